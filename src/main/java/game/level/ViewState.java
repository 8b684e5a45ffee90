/*
 * An AdLoadState that can serve as AdManager.listener while keeping a reference to its
 * GameScreen2.
 */
package game.level;

import app.collision.AdLoadState;

public final class ViewState extends AdLoadState {
    public final GameScreen2 game;

    public ViewState(GameScreen2 game) {
        this.game = game;
    }

}
