// Stand-in for libGDX's Timer (com.badlogic.gdx.utils.Timer) under the invented name n3.Scheduler: schedules on the real Timer.
package n3;

import com.badlogic.gdx.utils.Timer;

public final class Scheduler {
    private Scheduler() {
    }

    /** Timer.schedule(task, delaySeconds) */
    public static Timer.Task schedule(Timer.Task task, float delaySeconds) {
        return Timer.schedule(task, delaySeconds);
    }

    /** Stand-in for Timer.Task. */
    public abstract static class Task extends Timer.Task {
    }
}
