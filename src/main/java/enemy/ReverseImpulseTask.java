/*
 * Scheduled task for ConfusionBoss that strikes the level's second bumper at (x, y), plays a
 * sound, shakes the screen and marks the boss as casting. A zero x or y skips everything, so (4,
 * 0) has no effect.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class ReverseImpulseTask extends Scheduler.Task {
    public final ConfusionBoss boss;
    public final float x;
    public final float y;

    public ReverseImpulseTask(ConfusionBoss confusionBoss, float x, float y) {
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
                confusionBoss.level.bumperB.strike(impulseX, impulseY);
                GameLevel gameLevel = this.boss.level;
                gameLevel.game.overlay.playSound(27);
                this.boss.level.startShake(0.03f);
                this.boss.casting = true;
            }
        }
    }
}
