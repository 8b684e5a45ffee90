/*
 * Animation listener that, when an animation ends, plays overlay item 35, switches the
 * ConfusionBoss body to a looping run at timeScale 1, sets chasing and then calls
 * ConfusionBoss.restoreHiddenActors with the owner.
 */
package enemy;

import r3.AnimationController;

public final class StartRunAnimTask extends AnimationController.AnimationListener {
    public final ConfusionBoss owner;

    public StartRunAnimTask(ConfusionBoss owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        ConfusionBoss owner = this.owner;
        owner.level.game.overlay.play(35);
        AnimationController anim = owner.body.constraintSolver;
        anim.timeScale = 1.0F;
        anim.setAnimation("run", true);
        owner.chasing = true;
        ConfusionBoss.restoreHiddenActors(owner);
    }
}
