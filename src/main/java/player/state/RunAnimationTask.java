package player.state;

import r3.AnimationController;

/** Resumes the looping run animation after a run attack. */
public final class RunAnimationTask extends AnimationController.AnimationListener {

    public final PlayerState state;

    public RunAnimationTask(PlayerState state) {
        this.state = state;
    }

    @Override
    public void run() {

        // Set as the run_atack listener in updateRun. It restarts run as a loop.
        state.animator.setAnimation("run", true);
    }
}
