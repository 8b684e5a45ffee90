/*
 * Clears BossShootAttack.attacking and sets canShoot, so the next notifyTarget restarts run_shoot
 * with a new target.
 */
package enemy;

import util.Scheduler;

public final class ResetShootStateTask extends Scheduler.Task {
    public final BossShootAttack owner;

    public ResetShootStateTask(BossShootAttack owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.attacking = false;
        owner.canShoot = true;
    }
}
