/*
 * Scheduled task that returns a ConfusionBoss to its starting state: it clears engaged and
 * motionLocked, sets all four ready flags and re-enables the given actor.
 */
package enemy;

import app.scene.SkeletonActor;
import util.Scheduler;

public final class BossResetTask extends Scheduler.Task {
	public final ConfusionBoss boss;
	public final SkeletonActor actor;

	public BossResetTask(ConfusionBoss boss, SkeletonActor actor) {
		this.boss = boss;
		this.actor = actor;
	}

	@Override
	public final void run() {
		ConfusionBoss boss = this.boss;
		boss.engaged = false;
		boss.ready0 = true;
		boss.ready1 = true;
		boss.ready2 = true;
		boss.ready3 = true;
		boss.motionLocked = false;
		this.actor.enabled = true;
	}
}
