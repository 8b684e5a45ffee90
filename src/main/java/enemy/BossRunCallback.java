/*
 * Animation listener that, once its animation completes, puts the actor's controller back on a
 * looping run at time scale 1 and releases the boss's motion lock.
 */
package enemy;

import r3.AnimationController;
import app.scene.SkeletonActor;

public final class BossRunCallback extends AnimationController.AnimationListener {
	public final ConfusionBoss boss;
	public final SkeletonActor actor;

	public BossRunCallback(ConfusionBoss boss, SkeletonActor actor) {
		this.boss = boss;
		this.actor = actor;
	}

	@Override
	public final void onComplete() {
		AnimationController controller = this.actor.constraintSolver;
		controller.timeScale = 1.0F;
		controller.setAnimation("run", true);
		this.boss.motionLocked = false;
	}
}
