/*
 * Timed action that, when finished, stops everything on the game overlay and asks the launcher
 * activity to show an interstitial.
 */
package app.dailyreward;

import com.jalnetor.game.AndroidLauncher;
import game.level.GameScreen2;
import game.level.TimedAction;

public final class ExitHandler extends TimedAction {

    public ExitHandler(GameScreen2 game) {
        super(game);
    }

    @Override
    public final void onFinished(GameScreen2 game) {
        game.overlay.stopAll();
        ((AndroidLauncher) game.activity).showInterstitial(5);
    }

}
