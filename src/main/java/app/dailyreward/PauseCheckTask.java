/*
 * Timer task that resets a MemoryGameScene only if the level screen is still in the WINDOW_MEMORY
 * state when it fires; otherwise it does nothing.
 */
package app.dailyreward;

import app.collision.GameScreen;
import com.badlogic.gdx.utils.Timer;

public final class PauseCheckTask extends Timer.Task {
    public final MemoryGameScene screen;

    public PauseCheckTask(MemoryGameScene screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.game.levelScreen.isInState(GameScreen.WINDOW_MEMORY)) {
            screen.reset();
        }
    }
}
