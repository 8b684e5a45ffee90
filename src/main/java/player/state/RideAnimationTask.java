package player.state;

import r3.AnimationController;

/** Returns to the ride animation after a ride attack while running. */
public final class RideAnimationTask extends AnimationController.AnimationListener {

    public final PlayerState state;

    public RideAnimationTask(PlayerState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Set for the ride attack from state 3. ride plays once, not looping.
        state.animator.setAnimation("ride", false);
    }
}
