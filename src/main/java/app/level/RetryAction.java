/*
 * Opens the garage view on tap, after a click sound. When showRank is on and settings are
 * unlocked, playCount is counted up per tap; once it has reached rankCount, the tap resets it to 1
 * and goes to screen 9.
 */
package app.level;

import game.level.GameConfig;
import app.input.ClickAction;

public final class RetryAction extends ClickAction {

    public final LevelScreen levelScreen;

    public RetryAction(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    @Override
    public final void onClick() {
        levelScreen.game.overlay.playSound(47);
        if(GameConfig.showRank && !levelScreen.game.getPlayerData().getSettings().locked) {
            if(levelScreen.playCount < GameConfig.rankCount) {
                levelScreen.playCount++;
                levelScreen.game.levelScreen.showGarage();
            } else {
                levelScreen.playCount = 1;
                levelScreen.game.levelScreen.switchScreen(9);
            }
        } else {
            levelScreen.game.levelScreen.showGarage();
        }
    }
}
