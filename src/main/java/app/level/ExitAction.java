package app.level;

import app.input.ClickAction;

/**
 * Exit click action for the level screen. Shows a confirmation popup asking
 * the user if they want to exit.
 *
 * @see ConfirmExitRunnable Runnable that runs once the exit is confirmed
 */
public final class ExitAction extends ClickAction {

    /**
     * ConfirmExitRunnable reads this to reach the game's activity.
     */
    public final LevelScreen host;

    /**
     * Constructs a new {@code ExitAction}.
     *
     * @param screen the enclosing level screen
     */
    public ExitAction(LevelScreen screen) {
        host = screen;
    }

    /** Plays sound 47 and shows a confirmation popup asking the user if they want to exit. */
    @Override
    public final void onClick() {
        LevelScreen screen = this.host;
        screen.game.overlay.playSound(47);
        // The confirm runnable gets this action, not the screen, so it can reach the launcher
        // through host later.
        LevelScreen.showPopup(screen, screen.game.lookupText("TEXT_ARE_YOU_SURE"), screen.game.lookupText("TEXT_WOULD_EXIT"), screen.game.lookupText("BUTTON_LABEL_EXIT"), new ConfirmExitRunnable(this), false);
    }
}
