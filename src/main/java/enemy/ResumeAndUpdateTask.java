/*
 * Task that IdleTask schedules four seconds after its animation ends: it reaches the boss through
 * that listener, sets launchPending and calls clearMinions.
 */
package enemy;

import timing.Scheduler.Task;

public final class ResumeAndUpdateTask extends Task {
    public final IdleTask idleTask;


    public ResumeAndUpdateTask(IdleTask idleTask) {
        super();
        this.idleTask = idleTask;
    }


    @Override
    public final void run() {
        BossController boss = this.idleTask.owner;
        boss.launchPending = true;
        boss.clearMinions();
    }
}
