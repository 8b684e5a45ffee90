/*
 * Handles a tap on the level gate. With GameConfig.defaultBoxed on, players whose unlocked level
 * is below GameConfig.startLevel get a popup naming the level needed, wired to ReloadSaveTask.
 * Otherwise, and whenever the gate is off, the tap goes through a counter on the LevelScreen. The
 * counter sends most taps to the vault view and switches to screen 10 instead on every
 * rankCount-th tap after a reset.
 */
package app.level;

import game.level.GameConfig;
import app.input.ClickAction;

public final class LevelGateAction extends ClickAction {

    public final LevelScreen levelScreen;

    public LevelGateAction(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    @Override
    public final void onClick() {
        levelScreen.game.overlay.playSound(47);
        if(GameConfig.defaultBoxed) {
            if(levelScreen.game.getPlayerData().getProgress().unlockedLevel >= GameConfig.startLevel) {
                if(GameConfig.showRank && !levelScreen.game.getPlayerData().getSettings().locked) {
                    // Example with rankCount 3 and playCount at 1: the first two taps go to the
                    // vault and leave playCount at 2 and then 3, and the next tap resets it to 1
                    // and switches screens. The counting is skipped when showRank is off or the
                    // player's settings are locked.
                    if(levelScreen.playCount < GameConfig.rankCount) {
                        levelScreen.playCount++;
                        levelScreen.game.levelScreen.showVault();
                    } else {
                        levelScreen.playCount = 1;
                        levelScreen.game.levelScreen.switchScreen(10);
                    }
                } else {
                    levelScreen.game.levelScreen.showVault();
                }
            } else {
                levelScreen.fontRenderer.length = 0;
                levelScreen.fontRenderer.append(levelScreen.game.lookupText("LABEL_LEVEL"));
                levelScreen.fontRenderer.append(" ");
                levelScreen.fontRenderer.append(GameConfig.startLevel);
                levelScreen.fontRenderer.append(" ");
                levelScreen.fontRenderer.append(levelScreen.game.lookupText("LABEL_REQUIRED"));
                LevelScreen.showPopup(levelScreen, levelScreen.fontRenderer.toString(), levelScreen.game.lookupText("TEXT_AT_LEAST") + " " + GameConfig.startLevel, levelScreen.game.lookupText("BUTTON_CLOSE"), new ReloadSaveTask(this), true);
            }
        } else {
            if(GameConfig.showRank && !levelScreen.game.getPlayerData().getSettings().locked) {
                if(levelScreen.playCount < GameConfig.rankCount) {
                    levelScreen.playCount++;
                    levelScreen.game.levelScreen.showVault();
                } else {
                    levelScreen.playCount = 1;
                    levelScreen.game.levelScreen.switchScreen(10);
                }
            } else {
                levelScreen.game.levelScreen.showVault();
            }
        }
    }
}
