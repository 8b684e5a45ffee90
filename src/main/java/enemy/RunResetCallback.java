/*
 * Animation listener that, on completion, loops idle at normal speed on the given body, clears the
 * ConfusionBoss motionLocked flag and restarts its stateTimer from zero.
 */
package enemy;

import r3.AnimationController;
import app.scene.SkeletonActor;

public final class RunResetCallback extends AnimationController.AnimationListener {
    public final ConfusionBoss owner;
    public final SkeletonActor body;

    public RunResetCallback(ConfusionBoss owner, SkeletonActor body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public final void onComplete() {
        AnimationController controller = body.constraintSolver;
        controller.timeScale = 1.0f;
        controller.setAnimation("idle", true);
        owner.motionLocked = false;
        owner.stateTimer = 0.0f;
    }
}
