package state;

/**
 * Set, with the level's own flag, when a scene or tutorial is about to start.
 */
public final class GlobalState {
    public static boolean sceneModeChanged;

    private GlobalState() {
    }
}
