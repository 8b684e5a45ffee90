/*
 * Game action that hides the overlay, then has the AndroidLauncher activity open page 6; any other
 * activity type fails the cast.
 */
package app.collision;

import com.jalnetor.game.AndroidLauncher;

import app.action.GameAction;

import game.level.GameScreen2;

public final class OpenPageSixAction extends GameAction {
    @Override // actions.GameAction
    public final void run(GameScreen2 gameScreen2) {
        gameScreen2.overlay.hide();
        ((AndroidLauncher) gameScreen2.activity).openPage(6);
    }
}
