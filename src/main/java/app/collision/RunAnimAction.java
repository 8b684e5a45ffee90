package app.collision;

import anim.AnimationController;

public final class RunAnimAction extends AnimationController.AnimationListener {
      public final AnimationController controller;

      public RunAnimAction(AnimationController animationController) {
            this.controller = animationController;
      }

      @Override
      public final void onAnimationEnd() {
            AnimationController animationController = this.controller;
            animationController.setAnimation("run", true);
            animationController.speed = 1.0f;
      }
}
