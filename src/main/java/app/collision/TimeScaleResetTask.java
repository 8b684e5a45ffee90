/*
 * Timer task that, when run, sets the level's scale field to 0.08 and resets its buff state. Both
 * steps run without any pause or active check.
 */
package app.collision;

import com.badlogic.gdx.utils.Timer;

import game.level.GameLevel;

public final class TimeScaleResetTask extends Timer.Task {
      public final MountController game;

      public TimeScaleResetTask(MountController controlsScreen) {
            this.game = controlsScreen;
      }

      @Override
      public final void run() {
            GameLevel gameLevel = this.game.player;
            gameLevel.scale = 0.08f;
            gameLevel.getBuffState().reset();
      }
}
