/*
 * Timer task that sets the level's grappling flag and the static Actor.paused flag to true when it
 * fires; LevelEnterHandler schedules it 0.35 seconds into the tutorial stage.
 */
package game.level;

import app.scene.Actor;
import com.badlogic.gdx.utils.Timer;

public final class FlagResetTask extends Timer.Task {
    public final GameLevel level;

    public FlagResetTask(GameLevel gameLevel) {
        this.level = gameLevel;
    }

    @Override
    public final void run() {
        this.level.grappling = true;
        Actor.paused = true;
    }
}
