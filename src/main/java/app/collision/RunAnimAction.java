/*
 * Animation end listener that switches to the looping run animation and sets the controller's time
 * scale to 1. Run then plays at normal speed whatever scale the finished animation used.
 */
package app.collision;

import r3.AnimationController;

public final class RunAnimAction extends AnimationController.AnimationListener {
      public final AnimationController controller;

      public RunAnimAction(AnimationController animationController) {
            this.controller = animationController;
      }

      @Override
      public final void onAnimationEnd() {
            AnimationController animationController = this.controller;
            animationController.setAnimation("run", true);
            animationController.timeScale = 1.0f;
      }
}
