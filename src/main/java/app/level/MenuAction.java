package app.level;

import app.input.ClickAction;

/**
 * Menu button click action for the level screen.
 */
public final class MenuAction extends ClickAction {

    public final LevelScreen host;

    /**
     * Constructs a new {@code MenuAction}.
     *
     * @param screen the enclosing level screen
     */
    public MenuAction(LevelScreen screen) {
        host = screen;
    }

    /**
     * Plays sound 47 and opens the menu.
     */
    @Override
    public final void onClick() {
        LevelScreen screen = this.host;
        screen.game.overlay.playSound(47);
        // Goes through the game's levelScreen rather than calling openMenu on host directly.
        screen.game.levelScreen.showSettings();
    }
}
