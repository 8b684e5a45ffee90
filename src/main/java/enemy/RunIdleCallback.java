/*
 * Animation listener that, on completion, loops run at normal speed on the given body and clears
 * the ConfusionBoss motionLocked flag so motion is no longer held.
 */
package enemy;

import r3.AnimationController;
import app.scene.SkeletonActor;

public final class RunIdleCallback extends AnimationController.AnimationListener {
    public final ConfusionBoss owner;
    public final SkeletonActor body;

    public RunIdleCallback(ConfusionBoss owner, SkeletonActor body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public final void onComplete() {
        AnimationController controller = body.constraintSolver;
        controller.timeScale = 1.0f;
        controller.setAnimation("run", true);
        owner.motionLocked = false;
    }
}
