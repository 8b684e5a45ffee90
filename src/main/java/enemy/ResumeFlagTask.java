/*
 * Scheduled task whose only effect is setting the given boss's launchPending flag when it runs.
 */
package enemy;

import timing.Scheduler.Task;

public final class ResumeFlagTask extends Task {
    public final BossController boss;

    public ResumeFlagTask(BossController boss) {
        super();
        this.boss = boss;
    }

    @Override
    public final void run() {
        this.boss.launchPending = true;
    }
}
