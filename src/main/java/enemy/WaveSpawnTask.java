package enemy;

import game.level.GameLevel;
import util.Scheduler;

/**
 * Delayed task that opens the level screen with the HUD totals once the boss is gone.
 */
public final class WaveSpawnTask extends Scheduler.Task {
	public final BossController controller;

	public WaveSpawnTask(BossController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		EnemyBase controller = this.controller;
		GameLevel level = controller.level;
		// Passes the same arguments as the inline task in BossController.onAction.
		level.game.levelScreen.show(level.tutorial, 3, level.getHud().stats().count, controller.level.getHud().timer.getFrameDuration(), controller.level.getHud().pool.value, controller.level.getHud().counter.total);
	}
}
