/*
 * On release, when not paused, mounts the player onto the companion. If the level is active and
 * not grappling, it shows overlay 48, makes the attached body the player actor, saves the ride
 * type as the mount id and turns riding on. With a companion present, it places the companion
 * beside the player, updates and steps the world, and loops idle or run from the shared left/right
 * flags. It then schedules an ActivateRunnable after 0.05 s.
 */
package app.collision;

import androidx.fragment.app.u0;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import app.effects.FileEntryAdapter;


import app.scene.Actor;
import app.scene.SkeletonActor;

import assets.GameAssets;

import game.level.ActivateRunnable;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;

import a0.n_2;

import app.effects2.PuffSkill;

public final class ShootReleaseListener extends ClickListener {
      public final MountController screen;

      public ShootReleaseListener(MountController controlsScreen) {
            this.screen = controlsScreen;
      }

      @Override
      public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            MountController controlsScreen = this.screen;
            if (!controlsScreen.isPaused) {
                  GameLevel gameLevel = controlsScreen.player;
                  if (gameLevel.active && !gameLevel.grappling) {
                        GameScreen2 gameScreen = gameLevel.game;
                        gameScreen.overlay.show(48);
                        gameLevel.playerActor = gameLevel.attachedBody;
                        gameScreen.getPlayerData().getProgress().mountId = gameLevel.rideType;
                        gameLevel.setRiding(true);
                        if (gameLevel.companion != null) {
                              // place the companion next to the player, on the side the player faces
                              float playerX = gameLevel.getPlayerActor().x2;
                              float width;
                              float factor;
                              // Facing left (flipX) offsets by 0.4 of the player's scaled width
                              // and facing right by 0.665. For example, x2 500 and width 200
                              // facing right give targetX 500 + 133 = 633.
                              if (gameLevel.getPlayerActor().flipX) {
                                    width = gameLevel.getPlayerActor().getScaledWidth();
                                    factor = 0.4f;
                              } else {
                                    width = gameLevel.getPlayerActor().getScaledWidth();
                                    factor = 0.665f;
                              }
                              float targetX = width * factor + playerX;
                              Body companionBody = gameLevel.companion.body;
                              float playerBodyY = gameLevel.getPlayerActor().body.getPosition().y;
                              // Pixel values are divided by 100 for world units. The companion's y
                              // is the player body y plus 1.5 × player bounds height / 100, so a
                              // height of 80 adds 1.2.
                              companionBody.setTransform(targetX / 100.0f, gameLevel.getPlayerActor().getBounds().height * 1.5f / 100.0f + playerBodyY, 0.0f);
                              gameLevel.companion.applyBodyOffset(0.0f, 0.0f, 1.0f, GameConfig.rollEnabled);
                              n3.a_2 queue = gameLevel.companion.skeleton.bones;
                              r3.e_2 rootAnimation;
                              // rootAnimation is the first entry of the companion skeleton's
                              // bones, or null when that list is empty.
                              if (queue.size == 0) {
                                    rootAnimation = null;
                              } else {
                                    rootAnimation = (r3.e_2) queue.first();
                              }
                              // Zero velocity and zero gravity scale keep the player body from
                              // moving or falling while the mount is set up.
                              gameLevel.getPlayerActor().body.setLinearVelocity(0.0f, 0.0f);
                              gameLevel.getPlayerActor().body.setGravityScale(0.0f);
                              SkeletonActor companion = gameLevel.companion;
                              float seatX = companion.flipX ? u0.l(companion, 0.13f, rootAnimation.u) : androidx.activity.result.d_2.g(companion, 0.13f, rootAnimation.u);
                              Vector2 position = gameLevel.getPlayerActor().body.getPosition();
                              float animationX = rootAnimation.x;
                              // seatY adds the companion height scaled by the active bonus's
                              // bonusY to rootAnimation.x, then divides by 100 for world units.
                              float seatY = (gameLevel.companion.getHeight() * gameLevel.activeBonus.bonusY + animationX) / 100.0f;
                              position.x = seatX / 100.0f;
                              position.y = seatY;
                              gameLevel.getMenuPanel().updateRigs();
                              // Both actors and the companion skeleton, with the mount effect, are
                              // updated with the roll setting before the world is stepped.
                              gameLevel.getPlayerActor().update(GameConfig.rollEnabled);
                              gameLevel.companion.update(GameConfig.rollEnabled);
                              SkeletonActor rolledCompanion = gameLevel.companion;
                              boolean rollEnabled = GameConfig.rollEnabled;
                              rolledCompanion.updateSkeleton(GameAssets.effects.mountEffect, rollEnabled);
                              gameLevel.stepWorld();
                              Actor mounted = gameLevel.companion;
                              // The companion becomes drawable and faces the same way as the
                              // player, and the separate mount button sprite is hidden.
                              mounted.drawable = true;
                              mounted.flipX = gameLevel.getPlayerActor().flipX;
                              gameLevel.levelController.mountSprite.setVisible(false);
                              PuffSkill progressTracker = gameLevel.getProgressTracker();
                              float companionX = gameLevel.companion.getBounds().x;
                              // centeredY is computed at the horizontal middle of the companion
                              // bounds; for example, x 300 and width 120 give 360.
                              float centeredY = FileEntryAdapter.computeCenteredY(gameLevel, 2.0f, gameLevel.companion.getBounds().width / 2.0f + companionX);
                              SkeletonActor mountActor = gameLevel.companion;
                              n_2.k(gameLevel, 2.0f, androidx.datastore.preferences.protobuf.e_2.g(mountActor, 0.5f, mountActor.y2), progressTracker, centeredY);
                              MountController levelController = gameLevel.levelController;
                              // With neither move button held the mount loops "idle"; otherwise it
                              // loops "run".
                              if (!levelController.rightPressed && !levelController.leftPressed) {
                                    gameLevel.companion.constraintSolver.setAnimation("idle", true);
                              } else {
                                    gameLevel.companion.constraintSolver.setAnimation("run", true);
                              }
                        }
                        // The world is stepped here even without a companion, and activation is
                        // deferred by 0.05 s through the timer.
                        gameLevel.stepWorld();
                        Timer.schedule(new ActivateRunnable(gameLevel), 0.05f);
                  }
                  // These swap resets run on every unpaused release, even when the level is
                  // inactive or grappling. The timer restarts, the release swap is armed instead
                  // of grab, and the rider and mount sprites hide, the mirror of the cancel
                  // button's reset.
                  controlsScreen.swapTimer = 0.0f;
                  controlsScreen.swapToRelease = true;
                  controlsScreen.swapToGrab = false;
                  controlsScreen.riderSprite.visible = false;
                  controlsScreen.mountSprite.visible = false;
            }
      }
}
