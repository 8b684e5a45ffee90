package player.state;

import r3.AnimationController;

/** Clears the jump flag after an air attack and resumes the air animation. */
public final class JumpAirEndTask extends AnimationController.AnimationListener {

    public final PlayerState state;

    public JumpAirEndTask(PlayerState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.jumping = false;
        // jumping is always cleared. The air loop resumes only if still in 2, so another state
        // keeps its own animation.
        if (state.state == 2) {

            state.animator.setAnimationWithMix("jump_one_air", true, 0.1f);
        }
    }
}
