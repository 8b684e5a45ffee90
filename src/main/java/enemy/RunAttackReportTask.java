/*
 * Scheduler task that BossRunAttack.notifyTarget schedules 2.0 after defeat; it passes the
 * tutorial flag, the value 3, the life reserve, the HUD time, the bones and the score to the
 * result screen.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class RunAttackReportTask extends Scheduler.Task {
    public final BossRunAttack owner;

    public RunAttackReportTask(BossRunAttack owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EnemyBase owner = this.owner;
        GameLevel level = owner.level;
        // The values come from the HUD as it stands when the task runs.
        level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve,
                owner.level.getHud().timer.getTime(), owner.level.getHud().bones.count,
                owner.level.getHud().score.value);
    }
}
