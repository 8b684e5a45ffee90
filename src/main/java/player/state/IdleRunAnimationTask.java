/*
 * Listener that loops the companion's run animation when the player state is 3 and its idle
 * animation when the state is 0. Any other state leaves the companion's animation as it is.
 */
package player.state;

import r3.AnimationController;

/** Plays the companion's run animation when running, idle when idle. */
public final class IdleRunAnimationTask extends AnimationController.AnimationListener {

    public final PlayerState state;

    public IdleRunAnimationTask(PlayerState state) {
        this.state = state;
    }

    @Override
    public void run() {

        if (state.state == 3) {
        {
            state.getPlayerContext().companion.constraintSolver.setAnimation("run", true);
        }
        } else if (state.state == 0) {
        {
            state.getPlayerContext().companion.constraintSolver.setAnimation("idle", true);
        }
        }
    }
}
