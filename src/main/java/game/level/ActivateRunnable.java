/*
 * Scheduler task that, when run, re-enables the level's companion actor and its body and marks it
 * stopped; when the level has no companion it does nothing.
 */
package game.level;

import app.scene.SkeletonActor;
import engine.Scheduler;

public final class ActivateRunnable extends Scheduler.Task {

    public final GameLevel level;

    public ActivateRunnable(GameLevel level) {
        this.level = level;
    }

    @Override
    public final void run() {
        GameLevel level = this.level;
        SkeletonActor tmp = level.companion;
        if (tmp != null) {
            tmp.enabled = true;
            tmp.body.setActive(true);
            level.companion.stopped = true;
        }
    }
}
