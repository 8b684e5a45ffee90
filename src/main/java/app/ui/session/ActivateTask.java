package app.ui.session;

import app.input.ClickAction;

import game.level.GameScreen2;

/** Starts the session once and schedules a {@link ResumeAction} on the level screen. */
public final class ActivateTask extends ClickAction {
    /** Session state controlled by this task. */
    public final Session session;

    public ActivateTask(final Session session) { this.session = session; }

    @Override
    public final void onClick() {
        final Session layer = this.session;
        // The latch stays set until ResumeAction or ResetAction clears it, so clicks before then
        // dispatch nothing.
        if (!layer.started) {
            layer.started = true;
            final GameScreen2 screen = layer.host;
            screen.overlay.trigger(47);
            screen.levelScreen.scheduleAction(new ResumeAction(this));
        }
    }
}
