package player.state;

import r3.AnimationController;

/** Resumes the looping hang animation after a hang attack. */
public final class HangAnimationTask extends AnimationController.AnimationListener {

    public final PlayerState state;

    public HangAnimationTask(
            PlayerState state) {
        this.state = state;
    }

    @Override
    public void run() {

        // Restores normal speed, because attack() plays hang_atack at 1.1. It then blends into the
        // looping hang over 0.1.
        state.animator.timeScale = 1.0f;
        state.animator.setAnimationWithMix("hang", true, 0.1f);
    }
}
