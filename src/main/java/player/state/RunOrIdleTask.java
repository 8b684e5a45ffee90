/*
 * Listener that loops the companion's run animation when the player state is 3 and its idle
 * animation in every other state. Unlike IdleRunAnimationTask, it always sets one of the two.
 */
package player.state;

import r3.AnimationController;

/** Plays the companion's run animation when running, otherwise idle. */
public final class RunOrIdleTask extends AnimationController.AnimationListener {

    public final PlayerState state;

    public RunOrIdleTask(PlayerState state) {
        this.state = state;
    }

    @Override
    public void run() {

        if (state.state == 3) {
        {
            state.getPlayerContext().companion.constraintSolver.setAnimation("run", true);
        }
        } else {
            state.getPlayerContext().companion.constraintSolver.setAnimation("idle", true);
        }
    }
}
