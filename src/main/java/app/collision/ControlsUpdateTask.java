/*
 * Timer task that clears flag 4 on the player actor on every run. Only while the level is active
 * does it also hide the rider and flame sprites and show the flame pad sprite. In that case it
 * shows the mount sprite too, unless the level is in its tutorial.
 */
package app.collision;

import com.badlogic.gdx.utils.Timer;

import game.level.GameLevel;

public final class ControlsUpdateTask extends Timer.Task {
      public final MountController game;

      public ControlsUpdateTask(MountController controlsScreen) {
            this.game = controlsScreen;
      }

      @Override
      public final void run() {
            MountController controlsScreen = this.game;
            controlsScreen.player.getPlayerActor().setFlag(4, false);
            GameLevel gameLevel = controlsScreen.player;
            boolean active = gameLevel.active;
            if (active) {
                  controlsScreen.riderSprite.visible = false;
                  controlsScreen.mountSprite.visible = active && !gameLevel.isInTutorial();
                  controlsScreen.flamePadSprite.visible = true;
                  controlsScreen.flameSprite.visible = false;
            }
      }
}
