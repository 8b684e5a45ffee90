/*
 * Scheduler task that, when run, moves the owning Slasher level's checkpoints to the stored
 * impulse point, plays overlay item 28 and starts a 0.03 shake.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class ApplyImpulseTask extends Scheduler.Task {
    public final Slasher owner;
    public final float impulseX;
    public final float impulseY;

    public ApplyImpulseTask(Slasher owner, float x, float y) {
        this.owner = owner;
        this.impulseX = x;
        this.impulseY = y;
    }

    @Override
    public final void run() {
        // Both components must be non-zero, so a point such as (0, 5) skips the move, the sound
        // and the shake.
        if (impulseX != 0.0f && impulseY != 0.0f) {
            EnemyBase owner = this.owner;
            owner.level.checkpoints.moveTo(impulseX, impulseY);
            GameLevel level = owner.level;
            level.game.overlay.play(28);
            level.startShake(0.03f);
        }
    }
}
