package app.ui.session;

import app.action.GameAction;

import app.collision.GameScreen;

import game.level.GameConfig;
import game.level.GameScreen2;

/** Action scheduled by {@link ActivateTask}: starts the game and resets the session state. */
public final class ResumeAction extends GameAction {
    /** Task that scheduled this action. */
    public final ActivateTask owner;

    public ResumeAction(final ActivateTask owner) { this.owner = owner; }

    @Override
    public final void run(final GameScreen2 screen) {
        final ActivateTask action = this.owner;
        final Session layer = action.session;
        final GameScreen gameScreen = layer.host.levelScreen;
        final float worldScale = GameConfig.scaleFactor;
        // The game starts first, and the session is reset only after startGame returns.
        gameScreen.startGame();
        layer.scaleX = 1;
        layer.scaleY = 1;
        layer.scaleZ = 1;
        // Clearing the latch lets the next click on ActivateTask schedule another start.
        layer.started = false;
    }
}
