/*
 * Animation end listener that returns its controller to the looping run animation. When an emitter
 * was given, it also clears the stopped flag on that emitter's mover; with a null emitter only the
 * animation switches.
 */
package app.collision;

import r3.AnimationController;

import app.motion.Emitter;

public final class RunAndReleaseAction extends AnimationController.AnimationListener {
      public final AnimationController controller;
      public final Emitter emitter;

      public RunAndReleaseAction(AnimationController animationController, Emitter emitter) {
            this.controller = animationController;
            this.emitter = emitter;
      }

      @Override
      public final void onAnimationEnd() {
            this.controller.setAnimation("run", true);
            Emitter emitter = this.emitter;
            if (emitter != null) {
                  emitter.mover.stopped = false;
            }
      }
}
