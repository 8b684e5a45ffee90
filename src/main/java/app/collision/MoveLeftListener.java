/*
 * Handles the move-left button. On press, when not paused, it faces the player and companion left,
 * pushes a held rope leftward and sets leftPressed on the shared MountController. In mode 1 during
 * the tutorial stage it also unpauses actors and logs the completed step. On release it clears
 * leftPressed and the player actor's flag 0.
 */
package app.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.AndroidLauncher;

import game.level.GameConfig;
import game.level.GameLevel;

import app.level.Stage;

import app.scene.Actor;

public final class MoveLeftListener extends ClickListener {
      public final MountController screen;

      public MoveLeftListener(MountController controlsScreen) {
            this.screen = controlsScreen;
      }

      @Override
      public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            MountController controlsScreen = this.screen;
            if (!controlsScreen.isPaused) {
                  if (controlsScreen.player.getPlayerActor() != null) {
                        controlsScreen.player.getPlayerActor().flipX = true;
                  }
                  GameLevel level = controlsScreen.player;
                  Actor actor = level.companion;
                  if (actor != null) {
                        actor.flipX = true;
                  }
                  // The push needs player flag 3, GameConfig.wrapAround and a target body; that
                  // body's user data is taken as the actor owning the list of links.
                  if (level.getPlayerActor() != null && controlsScreen.player.getPlayerActor().isFlagSet(3) && GameConfig.wrapAround && controlsScreen.player.getPlayerActor().targetBody != null) {
                        controlsScreen.secondaryMount = (Actor) controlsScreen.player.getPlayerActor().targetBody.getUserData();
                        // swing the rope by pushing a segment three links above the one the player holds
                        int segmentIndex = controlsScreen.secondaryMount.getBodies().indexOf(controlsScreen.player.getPlayerActor().targetBody, true) - 3;
                        // The link three above the held one is pushed when its index is above 0;
                        // otherwise the held body itself is pushed. For example, held index 5
                        // pushes link 2, while held index 3 gives 0 and falls back. A body not in
                        // the list gives indexOf -1, so -4, and also falls back.
                        if (segmentIndex > 0) {
                              Body body = (Body) controlsScreen.secondaryMount.getBodies().get(segmentIndex);
                              controlsScreen.player.getPlayerState();
                              // The force is horizontal only, -dragFactor × 1280 × force scale,
                              // applied at the center with wake set.
                              body.applyForceToCenter(-GameConfig.dragFactor * 1280.0f * GameConfig.getForceScale(), 0.0f, true);
                        } else {
                              Body physicsBody = controlsScreen.player.getPlayerActor().targetBody;
                              controlsScreen.player.getPlayerState();
                              physicsBody.applyForceToCenter(-GameConfig.dragFactor * 1280.0f * GameConfig.getForceScale(), 0.0f, true);
                        }
                  }
                  controlsScreen.leftPressed = true;
            }
            // This check runs even when isPaused is true, so the tutorial step can complete from a
            // paused state.
            if (controlsScreen.player.isMode(1)) {
                  GameLevel gameLevel = controlsScreen.player;
                  Stage stage = gameLevel.tutorial;
                  if (stage != null && stage.number == Stage.tuto.number) {
                        gameLevel.grappling = false;
                        Actor.paused = false;
                        ((AndroidLauncher) gameLevel.game.activity).logItemEvent("tutorial", "move", "ControlManager", "move_left_completed");
                  }
            }
            return true;
      }

      @Override
      public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            MountController controlsScreen = this.screen;
            // Release clears the flag without a pause check, so a button lifted while paused does
            // not stay held.
            controlsScreen.leftPressed = false;
            if (controlsScreen.player.getPlayerActor() != null) {
                  controlsScreen.player.getPlayerActor().setFlag(0, false);
            }
      }
}
