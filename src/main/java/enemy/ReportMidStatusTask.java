/*
 * Scheduler task that, for its StageBoss owner, shows the level result screen with the tutorial
 * flag, the value 3, the life reserve, the HUD time, the bone count and the score.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class ReportMidStatusTask extends Scheduler.Task {
    public final StageBoss owner;

    public ReportMidStatusTask(StageBoss owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EnemyBase owner = this.owner;
        GameLevel level = owner.level;
        // All values are read when the task runs, not when it is scheduled.
        level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve,
                owner.level.getHud().timer.getTime(), owner.level.getHud().bones.count,
                owner.level.getHud().score.value);
    }
}
