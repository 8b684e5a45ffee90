/*
 * Animation listener that returns a ConfusionBoss's actor to a looping idle at normal speed,
 * unlocks the boss's motion and restarts its state timer.
 */
package enemy;

import r3.AnimationController;
import app.scene.SkeletonActor;

public final class ResetIdleTask extends AnimationController.AnimationListener {
    public final ConfusionBoss owner;
    public final SkeletonActor actor;

    public ResetIdleTask(ConfusionBoss owner, SkeletonActor actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public final void onComplete() {
        AnimationController anim = actor.constraintSolver;
        // timeScale is set back to 1 first, so idle does not inherit the finished animation's
        // scale.
        anim.timeScale = 1.0F;
        anim.setAnimation("idle", true);
        ConfusionBoss boss = owner;
        boss.motionLocked = false;
        boss.stateTimer = 0.0F;
    }
}
