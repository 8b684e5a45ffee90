/*
 * Animation-complete listener that returns the ConfusionBoss body to a looping "idle" animation at
 * normal speed.
 */
package enemy;

import r3.AnimationController;

public final class IdleAnimationTask extends AnimationController.AnimationListener {
    public final ConfusionBoss boss;

    public IdleAnimationTask(ConfusionBoss boss) {
        this.boss = boss;
    }

    @Override // anim.AnimationController.AnimationListener
    public final void onComplete() {
        AnimationController ca = boss.body.constraintSolver;
        ca.timeScale = 1.0F;
        ca.setAnimation("idle", true);
    }
}
