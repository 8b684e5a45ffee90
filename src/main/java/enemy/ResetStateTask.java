/*
 * Scheduled task that returns a ConfusionBoss to ready: it clears engaged and motionLocked, sets
 * ready0 and re-enables the stored body.
 */
package enemy;

import app.scene.SkeletonActor;
import util.Scheduler;

public final class ResetStateTask extends Scheduler.Task {
	public final ConfusionBoss boss;
	public final SkeletonActor body;

	public ResetStateTask(ConfusionBoss boss, SkeletonActor body) {
		this.boss = boss;
		this.body = body;
	}

	@Override
	public final void run() {
		ConfusionBoss boss = this.boss;
		boss.engaged = false;
		boss.ready0 = true;
		boss.motionLocked = false;
		this.body.enabled = true;
	}
}
