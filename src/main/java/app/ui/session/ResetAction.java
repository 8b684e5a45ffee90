package app.ui.session;

import app.action.GameAction;

import app.collision.GameScreen;

import game.level.GameConfig;
import game.level.GameScreen2;

/** Action that resets the session state and then starts the game. */
public final class ResetAction extends GameAction {
    /** Session state being reset. */
    public final Session session;

    public ResetAction(final Session session) { this.session = session; }

    @Override
    public final void run(final GameScreen2 screen) {
        final Session layer = this.session;
        layer.scaleX = 1;
        layer.scaleY = 1;
        layer.scaleZ = 1;
        // Unlike ResumeAction, the reset happens before startGame, so startGame already sees unit
        // scales and a cleared latch.
        layer.started = false;
        final GameScreen gameScreen = layer.host.levelScreen;
        final float worldScale = GameConfig.scaleFactor;
        gameScreen.startGame();
    }
}
