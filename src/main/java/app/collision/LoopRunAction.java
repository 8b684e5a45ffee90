/*
 * Animation end listener that switches its controller to the looping run animation once the
 * current animation finishes.
 */
package app.collision;

import r3.AnimationController;

public final class LoopRunAction extends AnimationController.AnimationListener {
      public final AnimationController controller;

      public LoopRunAction(AnimationController animationController) {
            this.controller = animationController;
      }

      @Override
      public final void onAnimationEnd() {
            this.controller.setAnimation("run", true);
      }
}
