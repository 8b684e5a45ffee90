package app.level;

import com.jalnetor.game.AndroidLauncher;

/**
 * Runnable executed when the player confirms the exit popup opened by {@link ExitAction}.
 * Hands control over to the {@link AndroidLauncher}.
 */
public final class ConfirmExitRunnable implements Runnable {

    /** The action that opened the exit popup. */
    public final ExitAction owner;

    /**
     * Constructs a new {@code ConfirmExitRunnable}.
     *
     * @param exitAction the action that opened the exit popup
     */
    public ConfirmExitRunnable(ExitAction exitAction) {
        owner = exitAction;
    }

    /**
     * Reaches the launcher through owner.host.game; the cast throws ClassCastException if the
     * game's activity is not an AndroidLauncher.
     */
    @Override
    public final void run() {
        ((AndroidLauncher) owner.host.game.activity).postToHandler();
    }
}
