/*
 * Scheduler task that, when run, unpauses the level and writes fixed settings: LevelScreen's
 * shared static defaultFactor of 0.1, the level's scale of 0.08 and the level screen's bonusPlayed
 * flag.
 */
package game.level;

import engine.Scheduler;

public final class ConfigureRunnable extends Scheduler.Task {

    public final GameLevel level;

    public ConfigureRunnable(GameLevel level) {
        this.level = level;
    }

    @Override
    public final void run() {
        GameLevel level = this.level;
        level.paused = false;
        app.collision.LevelScreen.defaultFactor = 0.1f;
        int levelIndex = GameLevel.DEFAULT_STATE;
        level.scale = 0.08f;
        level.game.levelScreen.bonusPlayed = true;
    }
}
