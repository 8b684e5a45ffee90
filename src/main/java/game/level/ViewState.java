package game.level;

import app.collision.AdLoadState;

/**
 * Because this extends AdLoadState, it can be assigned as AdManager.listener.
 */
public final class ViewState extends AdLoadState {
    public final GameContext state;

    public ViewState(GameContext state) {
        this.state = state;
    }

}
