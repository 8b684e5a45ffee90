/*
 * Clears BossRunAttack.attacking and sets canRun, so the next notifyTarget moves the boss and
 * restarts its run.
 */
package enemy;

import util.Scheduler;

public final class ResetRunAttackTask extends Scheduler.Task {
    public final BossRunAttack owner;

    public ResetRunAttackTask(BossRunAttack owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.attacking = false;
        this.owner.canRun = true;
    }
}
