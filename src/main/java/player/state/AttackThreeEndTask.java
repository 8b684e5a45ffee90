/*
 * Listener for the ride_atack that attackStep plays in ride mode from states without their own
 * case. It only clears a set jump flag, or else calls endSlide(true) unless the state is 1.
 */
package player.state;

import r3.AnimationController;

/** Ends a ride attack: clears the jump flag or returns to idle. */
public final class AttackThreeEndTask extends AnimationController.AnimationListener {

    public final PlayerState state;

    public final Runnable endAction;

    public AttackThreeEndTask(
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
