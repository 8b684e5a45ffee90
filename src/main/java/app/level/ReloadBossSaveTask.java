package app.level;

import n2.ConfigHolder;
import z6.App;

public final class ReloadBossSaveTask implements Runnable {

    public final BossGateAction action;

    public ReloadBossSaveTask(BossGateAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.levelScreen.finishing = false;
        ((ConfigHolder) App.config).apply(action.levelScreen.pendingEntry);
    }
}
