package app.level;

import n2.ConfigHolder;
import z6.App;

public final class ReloadSaveTask implements Runnable {

    public final LevelGateAction action;

    public ReloadSaveTask(LevelGateAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.levelScreen.finishing = false;
        ((ConfigHolder) App.config).apply(action.levelScreen.pendingEntry);
    }
}
