/*
 * Scheduled task for ConfusionBoss that moves the level's checkpoints to (x, y), plays a sound,
 * starts a screen shake and marks the boss as casting. It does nothing if either coordinate is
 * zero, so (0, 3) has no effect.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class ImpulseTask extends Scheduler.Task {
    public final ConfusionBoss boss;
    public final float x;
    public final float y;

    public ImpulseTask(ConfusionBoss confusionBoss, float x, float y) {
        this.boss = confusionBoss;
        this.x = x;
        this.y = y;
    }

    @Override // util.Scheduler.Task
    public final void run() {
        float impulseX = this.x;
        if (impulseX != 0.0f) {
            float impulseY = this.y;
            if (impulseY != 0.0f) {
                ConfusionBoss confusionBoss = this.boss;
                confusionBoss.level.checkpoints.moveTo(impulseX, impulseY);
                GameLevel gameLevel = this.boss.level;
                gameLevel.game.overlay.playSound(28);
                this.boss.level.startShake(0.03f);
                this.boss.casting = true;
            }
        }
    }
}
