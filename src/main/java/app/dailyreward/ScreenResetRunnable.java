/*
 * Runnable that clears a MemoryGameScene's closing, exiting and busy flags, then hands Gdx input
 * back to that scene's stage.
 */
package app.dailyreward;

import com.badlogic.gdx.Gdx;

public final class ScreenResetRunnable implements Runnable {
    public final MemoryGameScene screen;

    public ScreenResetRunnable(MemoryGameScene screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.closing = false;
        screen.exiting = false;
        screen.busy = false;
        Gdx.input.setInputProcessor(screen.getStage());
    }
}
