/*
 * Callback for the boss gate popup: it clears the screen's finishing flag, then re-applies
 * App.config, cast to GameInput, to its inputHub.
 */
package app.level;

import backend.GameInput;
import core.App;

public final class ReloadBossSaveTask implements Runnable {

    public final BossGateAction action;

    public ReloadBossSaveTask(BossGateAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.levelScreen.finishing = false;
        ((GameInput) App.config).apply(action.levelScreen.inputHub);
    }
}
