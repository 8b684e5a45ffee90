/*
 * Handles a tap on the boss gate. After a click sound it opens the memory view directly, unless
 * GameConfig.defaultFlag is on and the first boss is not yet beaten. In that case it shows a popup
 * naming that requirement, with ReloadBossSaveTask as its callback.
 */
package app.level;

import game.level.GameConfig;
import app.input.ClickAction;

public final class BossGateAction extends ClickAction {

    public final LevelScreen levelScreen;

    public BossGateAction(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    @Override
    public final void onClick() {
        levelScreen.game.overlay.playSound(47);
        if(GameConfig.defaultFlag) {
            if(levelScreen.game.getPlayerData().getProgress().bossDefeated1) {
                levelScreen.game.levelScreen.showMemory();
            } else {
                // The shared fontRenderer buffer is emptied first so the title holds only BOSS 1
                // and the required label.
                levelScreen.fontRenderer.length = 0;
                levelScreen.fontRenderer.append(levelScreen.game.lookupText("BOSS"));
                levelScreen.fontRenderer.append(" 1 ");
                levelScreen.fontRenderer.append(levelScreen.game.lookupText("LABEL_REQUIRED"));

                LevelScreen.showPopup(levelScreen, levelScreen.fontRenderer.toString(), levelScreen.game.lookupText("TEXT_AT_LEAST_BOSS") + ' ' +  levelScreen.game.lookupText("BOSS") + " 1" , levelScreen.game.lookupText("BUTTON_CLOSE"), new ReloadBossSaveTask(this), true);
            }
        } else {
            levelScreen.game.levelScreen.showMemory();
        }
    }
}
