package player.state;

import r3.AnimationController;

/** Returns to the ride animation after a ride attack while jumping. */
public final class RideAnimationTask2 extends AnimationController.AnimationListener {

    public final PlayerState state;

    public RideAnimationTask2(PlayerState state) {
        this.state = state;
    }

    @Override
    public void run() {

        // Set for the ride attack from state 1. ride plays once, unlike endSlide's looping ride.
        state.animator.setAnimation("ride", false);
    }
}
