package player.state;

import r3.AnimationController;

/** Returns to the ride animation after a ride attack in the air. */
public final class RideAnimationTask3 extends AnimationController.AnimationListener {

    public final PlayerState state;

    public RideAnimationTask3(PlayerState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Set for the ride attack from state 2 (air). ride plays once, not looping.
        state.animator.setAnimation("ride", false);
    }
}
