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
import app.scene.PlayerActor;

import assets.GameAssets;

import game.level.DelayedMountTask;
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
                        gameScreen.getPlayerData().getProfile().rideType = gameLevel.rideType;
                        gameLevel.setRiding(true);
                        if (gameLevel.companion != null) {
                              // place the companion next to the player, on the side the player faces
                              float playerX = gameLevel.getPlayerActor().x2;
                              float width;
                              float factor;
                              if (gameLevel.getPlayerActor().flipX) {
                                    width = gameLevel.getPlayerActor().getScaledWidth();
                                    factor = 0.4f;
                              } else {
                                    width = gameLevel.getPlayerActor().getScaledWidth();
                                    factor = 0.665f;
                              }
                              float targetX = width * factor + playerX;
                              Body companionBody = gameLevel.companion.body;
                              float playerBodyY = gameLevel.getPlayerActor().body.i().y;
                              companionBody.setTransform(targetX / 100.0f, gameLevel.getPlayerActor().getBounds().height * 1.5f / 100.0f + playerBodyY, 0.0f);
                              gameLevel.companion.resetPose(0.0f, 0.0f, 1.0f, GameConfig.rollEnabled);
                              Array queue = gameLevel.companion.eventBus.queue;
                              r3.e_2 rootAnimation;
                              if (queue.size == 0) {
                                    rootAnimation = null;
                              } else {
                                    rootAnimation = (r3.e_2) queue.first();
                              }
                              gameLevel.getPlayerActor().body.setLinearVelocity(0.0f, 0.0f);
                              gameLevel.getPlayerActor().body.q(0.0f);
                              PlayerActor companion = gameLevel.companion;
                              float seatX = companion.flipX ? u0.l(companion, 0.13f, rootAnimation.u) : androidx.activity.result.d_2.g(companion, 0.13f, rootAnimation.u);
                              Vector2 position = gameLevel.getPlayerActor().body.i();
                              float animationX = rootAnimation.x;
                              float seatY = (gameLevel.companion.getScale() * gameLevel.activeBonus.bonusY + animationX) / 100.0f;
                              position.x = seatX / 100.0f;
                              position.y = seatY;
                              gameLevel.getMenuPanel().release();
                              gameLevel.getPlayerActor().setRolling(GameConfig.rollEnabled);
                              gameLevel.companion.setRolling(GameConfig.rollEnabled);
                              PlayerActor rolledCompanion = gameLevel.companion;
                              boolean rollEnabled = GameConfig.rollEnabled;
                              rolledCompanion.applyEffect(GameAssets.effects.mountEffect, rollEnabled);
                              gameLevel.onMounted();
                              Actor mounted = gameLevel.companion;
                              mounted.drawable = true;
                              mounted.flipX = gameLevel.getPlayerActor().flipX;
                              gameLevel.hud.setVisible(false);
                        }
                        PuffSkill progressTracker = gameLevel.getProgressTracker();
                        float companionX = gameLevel.companion.getBounds().x;
                        float centeredY = FileEntryAdapter.computeCenteredY(gameLevel, 2.0f, gameLevel.companion.getBounds().width / 2.0f + companionX);
                        PlayerActor mountActor = gameLevel.companion;
                        n_2.k(gameLevel, 2.0f, androidx.datastore.preferences.protobuf.e_2.g(mountActor, 0.5f, mountActor.y2), progressTracker, centeredY);
                        MountController levelController = gameLevel.levelController;
                        if (!levelController.buttonRight && !levelController.buttonLeft) {
                              gameLevel.companion.constraintSolver.setAnimation("idle", true);
                        } else {
                              gameLevel.companion.constraintSolver.setAnimation("run", true);
                        }
                        gameLevel.stepWorld();
                        Timer.schedule(new DelayedMountTask(gameLevel), 0.05f);
                  }
                  controlsScreen.holdTime = 0.0f;
                  controlsScreen.wasHolding = true;
                  controlsScreen.isHolding = false;
                  controlsScreen.riderSprite.visible = false;
                  controlsScreen.mountSprite.visible = false;
            }
      }
}
