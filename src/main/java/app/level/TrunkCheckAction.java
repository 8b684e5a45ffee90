/*
 * Ignores taps silently unless wheelButtonPla is set. Otherwise it plays the click sound and, when
 * the screen isn't reserved and settings aren't locked, resets the game's timedAction if one
 * exists. In the other cases it shows the wheel view.
 */
package app.level;

import game.level.TimedAction;
import app.input.ClickAction;

public final class TrunkCheckAction extends ClickAction {

    public final LevelScreen levelScreen;

    public TrunkCheckAction(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    @Override
    public final void onClick() {
        if(!levelScreen.wheelButtonPla) {
            return;
        }
        levelScreen.game.overlay.playSound(47);
        if(!levelScreen.reserved && !levelScreen.game.getPlayerData().getSettings().locked) {
            TimedAction action = levelScreen.game.levelScreen.timedAction;
            if (action != null) {
                action.reset();
            }
        } else {
            levelScreen.game.levelScreen.showWheel();
        }
    }
}
