/*
 * Listener that, when an animation on the ConfusionBoss body completes, sets the playback speed
 * back to 1 and loops idle.
 */
package enemy;

import r3.AnimationController;

public final class IdleAnimCallback extends AnimationController.AnimationListener {
    public final ConfusionBoss owner;

    public IdleAnimCallback(ConfusionBoss owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        AnimationController controller = owner.body.constraintSolver;
        controller.timeScale = 1.0f;
        controller.setAnimation("idle", true);
    }
}
