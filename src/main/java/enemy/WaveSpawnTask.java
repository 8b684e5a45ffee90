/*
 * Scheduled by BossController two seconds after the HUD slot count reaches zero.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class WaveSpawnTask extends Scheduler.Task {
	public final BossController controller;

	public WaveSpawnTask(BossController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		EnemyBase controller = this.controller;
		GameLevel level = controller.level;
		// Passes the tutorial flag, 3, life reserve, elapsed time, bone count and score to the
		// result screen.
		level.game.levelScreen.showResult(level.tutorial, 3, level.getHud().getLifeGauge().reserve, controller.level.getHud().timer.getTime(), controller.level.getHud().bones.count, controller.level.getHud().score.value);
	}
}
