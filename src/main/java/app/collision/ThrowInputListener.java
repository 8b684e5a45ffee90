/*
 * Handles a throw button held on one pointer. On press, when unpaused, not in state 9 and a mount
 * exists, it marks the menu panel grounded, zeroes aimAngle and records the pointer. On release it
 * clears that pointer and, under the same conditions, resets the panel; if mount flag 1 is set it
 * launches the body at aimAngle. A release on a completed level in the tutorial stage also ends
 * the throw step.
 */
package app.collision;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.AndroidLauncher;

import game.level.GameLevel;

import app.level.Stage;

import app.scene.Actor;

public final class ThrowInputListener extends ClickListener {
      public final MountController screen;

      public ThrowInputListener(MountController controlsScreen) {
            this.screen = controlsScreen;
      }

      @Override
      public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            MountController controlsScreen = this.screen;
            if (!controlsScreen.isPaused) {
                  GameLevel gameLevel = controlsScreen.player;
                  gameLevel.getPlayerState();
                  if (!gameLevel.getPlayerState().isState(9) && gameLevel.getMount() != null) {
                        gameLevel.getMenuPanel().grounded = true;
                        controlsScreen.aimAngle = 0.0f;
                        controlsScreen.activePointer = pointer;
                  }
            }
            return true;
      }

      @Override
      public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            MountController controlsScreen = this.screen;
            // activePointer is cleared first and without a pause check, so a release while paused
            // still frees the pointer.
            controlsScreen.activePointer = -1;
            if (!controlsScreen.isPaused) {
                  GameLevel gameLevel = controlsScreen.player;
                  gameLevel.getPlayerState();
                  if (!gameLevel.getPlayerState().isState(9) && gameLevel.getMount() != null) {
                        gameLevel.getMenuPanel().grounded = false;
                        gameLevel.getMenuPanel().speedX = 0.0f;
                        gameLevel.getMenuPanel().active = false;
                        controlsScreen.activePointer = -1;
                        // Only with mount flag 1 set does the throw happen. Mount flag 2 is
                        // cleared, the player state takes its attack step, the "bome" attachment
                        // is removed from the player skeleton and the body is launched.
                        if (gameLevel.getMount().isFlagSet(1)) {
                              gameLevel.getMount().setFlag(2, false);
                              gameLevel.getPlayerState().attackStep();
                              gameLevel.getPlayerActor().skeleton.setAttachment("bome", null);
                              gameLevel.getMenuPanel().launchBody(controlsScreen.aimAngle);
                        }
                  }
            }
            // This tutorial block runs even when paused; it also detaches the rope and sets the
            // controls to 0.6 transparency.
            GameLevel gameLevel2 = controlsScreen.player;
            if (gameLevel2.isCompleted) {
                  Stage stage = gameLevel2.tutorial;
                  if (stage != null && stage.number == Stage.tuto.number) {
                        gameLevel2.grappling = false;
                        Actor.paused = false;
                        gameLevel2.setRopeAttached(false);
                        controlsScreen.setTransparency(0.6f);
                        ((AndroidLauncher) gameLevel2.game.activity).logItemEvent("tutorial", "move", "ControlManager", "move_trow_completed");
                  }
            }
      }
}
