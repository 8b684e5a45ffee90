/*
 * Listener that attackStep attaches to the ride_atack played from state 12. When it runs, a set
 * jump flag is only cleared; otherwise, unless the state is 1, endSlide(true) returns the player
 * to idle.
 */
package player.state;

import r3.AnimationController;

/** Ends an attack: clears the jump flag or returns to idle. */
public final class AttackEndTask extends AnimationController.AnimationListener {

    public final PlayerState state;

    public final Runnable endAction;

    public AttackEndTask(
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
