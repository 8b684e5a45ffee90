/*
 * On tap, outside level screen transitions, plays the click sound and calls initPlayGames on the
 * game's activity, cast to AndroidLauncher. A tap during a transition does nothing at all.
 */
package app.level;

import com.jalnetor.game.AndroidLauncher;
import app.input.ClickAction;

public final class ShowAdAction extends ClickAction {

    public final LevelScreen levelScreen;

    public ShowAdAction(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    @Override
    public final void onClick() {
        if(levelScreen.game.levelScreen.isTransitioning()) {
            return;
        }
        levelScreen.game.overlay.playSound(47);
        ((AndroidLauncher) levelScreen.game.activity).initPlayGames();
    }
}
