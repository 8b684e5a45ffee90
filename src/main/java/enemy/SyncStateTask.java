/*
 * Task that RunningEnemy schedules two seconds after its puff; it opens the level's result with 3
 * and the HUD values current when it runs.
 */
package enemy;

import timing.Scheduler.Task;
import game.level.GameLevel;

public final class SyncStateTask extends Task {
    public final RunningEnemy enemy;


    public SyncStateTask(RunningEnemy enemy) {
        super();
        this.enemy = enemy;
    }

    @Override
    public final void run() {
    	GameLevel level = enemy.level;
        level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve, level.getHud().timer.getTime(), level.getHud().bones.count, level.getHud().score.value);
    }
}
