/*
 * Release handler for the cancel button. Unless the game is paused, it dismounts the companion and
 * resets the swap state shared through MountController. That means restarting the swap timer,
 * arming the grab swap in place of the release swap, and hiding both the rider and mount sprites.
 */
package app.collision;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class CancelTouchListener extends ClickListener {
      public final MountController screen;

      public CancelTouchListener(MountController controlsScreen) {
            this.screen = controlsScreen;
      }

      @Override
      public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Returning true claims the touch, so touchUp is delivered for it.
            return true;
      }

      @Override
      public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            MountController controlsScreen = this.screen;
            if (!controlsScreen.isPaused) {
                  controlsScreen.player.dismountCompanion();
                  controlsScreen.swapTimer = 0.0f;
                  controlsScreen.swapToRelease = false;
                  controlsScreen.swapToGrab = true;
                  controlsScreen.riderSprite.visible = false;
                  controlsScreen.mountSprite.visible = false;
            }
      }
}
