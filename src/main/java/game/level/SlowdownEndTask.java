/*
 * Timer task that lowers the level's scale to 0.08 when it fires, ending the 1.0 scale that
 * LevelEnterHandler sets just before scheduling it.
 */
package game.level;

import com.badlogic.gdx.utils.Timer;

public final class SlowdownEndTask extends Timer.Task {
    public final GameLevel level;

    public SlowdownEndTask(GameLevel gameLevel) {
        this.level = gameLevel;
    }

    @Override
    public final void run() {
        int state = GameLevel.DEFAULT_STATE;
        this.level.scale = 0.08f;
    }
}
