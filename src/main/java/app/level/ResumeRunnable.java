package app.level;

import j2.Target;
import backend.GameInput;
import com.badlogic.gdx.Input;
import core.App;

/**
 * Runnable that clears the level screen's finishing flag and hands its resume target
 * to the global {@link Config}.
 */
public final class ResumeRunnable implements Runnable {

    /** The level screen to resume. */
    public final LevelScreen host;

    /**
     * Constructs a new {@code ResumeRunnable}.
     *
     * @param screen the level screen to resume
     */
    public ResumeRunnable(LevelScreen screen) {
        host = screen;
    }

    @Override
    public final void run() {
        LevelScreen screen = this.host;
        // The flag is cleared before the target is handed over.
        screen.finishing = false;
        // App.settings is cast to Config below; any other Settings type throws ClassCastException.
        Input settings = App.settings;
        com.badlogic.gdx.InputProcessor transitionFx = screen.inputHub;
        ((GameInput) settings).setTarget(transitionFx);
    }
}
