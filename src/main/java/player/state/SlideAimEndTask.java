/*
 * Listener that attackStep attaches when a slide-aim attack starts from state 4 or 7. When it runs
 * it sets state 7, clears sliding and slideSpeed, and stops horizontal motion while keeping
 * vertical velocity. It then blends back to slide_aim over 0.2 and switches gravity off.
 */
package player.state;

import r3.AnimationController;

/**
 * Returns to the slide aim pose after the slide aim attack.
 */
public final class SlideAimEndTask extends AnimationController.AnimationListener {

    public final PlayerState state;
    public final Runnable endAction;

    public SlideAimEndTask(
            PlayerState state) {
        this.state = state;
       this.endAction = null;
    }

    @Override
    public void run() {

        if (endAction != null) endAction.run();

        state.state = 7;
        state.sliding = false;
        state.slideSpeed = 0.0f;
        state.physicsHolder.body.setLinearVelocity(0.0f, state.physicsHolder.body.getLinearVelocity().y);
        {
            state.animator.setAnimationWithMix("slide_aim", false, 0.2f);
            state.physicsHolder.body.setGravityScale(0.0f);
        }
    }
}
