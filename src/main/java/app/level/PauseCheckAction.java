/*
 * Forwards a tap to the level screen's introHandler, ignoring taps while the game's level screen
 * is mid transition; no sound is played.
 */
package app.level;

import app.input.ClickAction;

public final class PauseCheckAction extends ClickAction {
    public final LevelScreen levelScreen;

    public PauseCheckAction(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    @Override
    public final void onClick() {
        if(levelScreen.game.levelScreen.isTransitioning()) {
            return;
        }
        levelScreen.introHandler.trigger();
    }
}
