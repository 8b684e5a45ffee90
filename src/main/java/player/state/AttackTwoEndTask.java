/*
 * Listener for the on-foot atack_1 that attackStep plays from states without their own case. It
 * only clears a set jump flag, or else calls endSlide(true) unless the state is 1.
 */
package player.state;

import r3.AnimationController;

/** Ends an attack: clears the jump flag or returns to idle. */
public final class AttackTwoEndTask extends AnimationController.AnimationListener {

    public final PlayerState state;

    public final Runnable endAction;

    public AttackTwoEndTask(
        PlayerState state) {
        this.state = state;
        this.endAction = null;
    }

    @Override
    public void run() {

        if (endAction != null) endAction.run();

        if (state.jumping) {

            state.jumping = false;
        } else {
            if (state.state != 1) {

                state.endSlide(true);
            }
        }
    }
}
