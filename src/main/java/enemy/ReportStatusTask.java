/*
 * Scheduler task that, for its Slasher owner, passes the tutorial flag, the value 3, the life
 * gauge reserve, the HUD timer, the bone count and the score to the result screen.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class ReportStatusTask extends Scheduler.Task {
    public final Slasher owner;

    public ReportStatusTask(Slasher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EnemyBase owner = this.owner;
        GameLevel level = owner.level;
        // Each figure is taken at the moment the task fires.
        level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve,
                owner.level.getHud().timer.getTime(), owner.level.getHud().bones.count,
                owner.level.getHud().score.value);
    }
}
