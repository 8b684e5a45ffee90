/*
 * Callback for the level gate popup, with the same steps as the boss one: clear finishing, then
 * apply App.config as GameInput to inputHub.
 */
package app.level;

import backend.GameInput;
import core.App;

public final class ReloadSaveTask implements Runnable {

    public final LevelGateAction action;

    public ReloadSaveTask(LevelGateAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.levelScreen.finishing = false;
        ((GameInput) App.config).apply(action.levelScreen.inputHub);
    }
}
