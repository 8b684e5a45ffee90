/*
 * Scheduled task that passes the level's current HUD values (life reserve, timer time, bone count
 * and score) to the level screen's showResult, with 3 as the second argument.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class HudUpdateTask extends Scheduler.Task {
	public final ConfuBoss boss;

	public HudUpdateTask(ConfuBoss boss) {
		this.boss = boss;
	}

	@Override
	public final void run() {
		EnemyBase enemy = this.boss;
		GameLevel level = enemy.level;
		level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve, enemy.level.getHud().timer.getTime(), enemy.level.getHud().bones.count, enemy.level.getHud().score.value);
	}
}
