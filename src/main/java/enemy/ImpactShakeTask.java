/*
 * Scheduled task that, only when both impulse components are nonzero, strikes the level's bumperB
 * with them, plays overlay cue 27 and starts a 0.03 level shake.
 */
package enemy;

import game.level.GameLevel;
import util.Scheduler;

public final class ImpactShakeTask extends Scheduler.Task {
	public final BasicSpawnerBoss boss;
	public final float impulseX;
	public final float impulseY;

	public ImpactShakeTask(BasicSpawnerBoss boss, float impulseX, float impulseY) {
		this.boss = boss;
		this.impulseX = impulseX;
		this.impulseY = impulseY;
	}

	@Override
	public final void run() {
		float impulseX = this.impulseX;
		if (impulseX != 0.0F) {
			float impulseY = this.impulseY;
			if (impulseY != 0.0F) {
				EnemyBase boss = this.boss;
				boss.level.bumperB.strike(impulseX, impulseY);
				GameLevel level = boss.level;
				level.game.overlay.play(27);
				level.startShake(0.03F);
			}
		}
	}
}
