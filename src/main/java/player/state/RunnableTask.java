package player.state;

import n3.Scheduler;
import core.App;

/** Scheduled task that posts its runnable to the app handler. */
public final class RunnableTask extends Scheduler.Task {

    public final Runnable task;

    public RunnableTask(ClearJumpFlagTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Hands the runnable to App.handler instead of running it inside the scheduler call.
        if (task != null) App.handler.post(task);
    }
}
