package game.level;

import actors.GameActor;
import engine.Scheduler;

public final class ActivateRunnable extends Scheduler.Task {

    public final GameLevel level;

    public ActivateRunnable(GameLevel level) {
        this.level = level;
    }

    @Override
    public final void run() {
        GameLevel level = this.level;
        // Does nothing while the level has no companion.
        GameActor tmp = level.companion;
        if (tmp != null) {
            tmp.triggered = true;
            tmp.body.setActive(true);
            level.companion.launched = true;
        }
    }
}
