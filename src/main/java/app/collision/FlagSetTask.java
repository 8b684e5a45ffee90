/*
 * Scheduler task that, when fired, sets the advancing flag on the tutorial scene of the screen it
 * was built with.
 */
package app.collision;

import timing.Scheduler;

public final class FlagSetTask extends Scheduler.Task {
    public final GameScreen screen;

    public FlagSetTask(GameScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override // timing.Scheduler.Task
    public final void run() {
        this.screen.tutorialScene.advancing = true;
    }
}
