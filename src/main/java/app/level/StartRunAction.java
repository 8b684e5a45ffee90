/*
 * Shows the skins view on tap. With showRank set and settings unlocked, it uses the same playCount
 * rotation as the other gate actions: below rankCount the count rises and skins open, and at
 * rankCount it returns to 1 and screen 13 opens.
 */
package app.level;

import game.level.GameConfig;
import app.input.ClickAction;

public final class StartRunAction extends ClickAction {

    public final LevelScreen levelScreen;

    public StartRunAction(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    @Override
    public final void onClick() {
        levelScreen.game.overlay.playSound(47);
        if(GameConfig.showRank && !levelScreen.game.getPlayerData().getSettings().locked) {
            if(levelScreen.playCount < GameConfig.rankCount) {
                levelScreen.playCount++;
                levelScreen.game.levelScreen.showSkins();
            } else {
                levelScreen.playCount = 1;
                levelScreen.game.levelScreen.switchScreen(13);
            }
        } else {
            levelScreen.game.levelScreen.showSkins();
        }
    }
}
