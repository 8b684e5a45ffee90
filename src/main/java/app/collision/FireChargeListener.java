/*
 * Turns a press and release of the flame button into a shot. touchDown records the press time only
 * when flame is available and no press is pending. touchUp measures the hold, decides whether the
 * shot is full power and starts a fire animation on the companion. It then resets the press and
 * charge-cue flags on the shared MountController.
 */
package app.collision;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.level.EffectDesc;
import game.level.GameLevel;

import player.state.IdleRunAnimationTask;
import player.state.PlayerState;
import player.state.RunOrIdleTask;

public final class FireChargeListener extends ClickListener {
      public final MountController screen;

      public FireChargeListener(MountController controlsScreen) {
            this.screen = controlsScreen;
      }

      @Override
      public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            MountController controlsScreen = this.screen;
            // Skipping when pressed is already true keeps the earliest press time if a second
            // touch arrives before release.
            if (controlsScreen.isFlameAvailable() && !controlsScreen.pressed) {
                  controlsScreen.pressed = true;
                  controlsScreen.lastTouchTime = System.currentTimeMillis();
            }
            return true;
      }

      @Override
      public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            int longPress;
            int heldLongEnough;
            MountController controlsScreen = this.screen;
            if (controlsScreen.isFlameAvailable()) {
                  GameLevel gameLevel = controlsScreen.player;
                  if (!controlsScreen.isPaused) {
                        gameLevel.getPlayerState();
                        if (!gameLevel.getPlayerState().isState(9)) {
                              // Without a recorded press the shot is never long. For example, a
                              // release 1200 ms after the press gives longPress 1, while one after
                              // 999 ms gives 0.
                              if (controlsScreen.pressed) {
                                    // a press of at least one second counts as a charged shot
                                    if ((((float) (System.currentTimeMillis() - controlsScreen.lastTouchTime)) >= 1000.0f)) {
                                          heldLongEnough = 1;
                                    } else {
                                          heldLongEnough = 0;
                                    }
                                    longPress = heldLongEnough;
                              } else {
                                    longPress = 0;
                              }
                              boolean hasBuff = gameLevel.hasBuff(EffectDesc.BUFF_SUPER_FLAME);
                              TikiController menuPanel = gameLevel.getMenuPanel();
                              // superFire needs both the long hold and the super flame buff;
                              // either one alone gives a normal shot.
                              boolean superFire = longPress != 0 && hasBuff;
                              GameLevel gameLevel2 = menuPanel.player;
                              // While the drum is active nothing fires, yet the recharge timer
                              // below is still reset.
                              if (!gameLevel2.drum.active) {
                                    PlayerState playerState = gameLevel2.getPlayerState();
                                    boolean fullPower = false;
                                    // Full power also needs the HUD flame meter at 3 or more
                                    // charges and at charge level 3 or more; when superFire is
                                    // false the meter is not read.
                                    if (superFire && gameLevel2.getHud().flameMeter.charges >= 3 && gameLevel2.getHud().flameMeter.chargeLevel >= 3) {
                                          fullPower = true;
                                    }
                                    int currentState = playerState.state;
                                    // States 3 and 9 play "run_fire" once with an
                                    // IdleRunAnimationTask end listener, and other states play
                                    // "idle_fire" with a RunOrIdleTask. Both branches then apply
                                    // the ride frame with the same power flag.
                                    if (currentState == 3 || currentState == 9) {
                                          playerState.getPlayerContext().companion.constraintSolver.setAnimation("run_fire", false).listener = new IdleRunAnimationTask(playerState);
                                          playerState.applyRideFrame(fullPower);
                                    } else {
                                          playerState.getPlayerContext().companion.constraintSolver.setAnimation("idle_fire", false).listener = new RunOrIdleTask(playerState);
                                          playerState.applyRideFrame(fullPower);
                                    }
                              }
                              controlsScreen.rechargeTimer = 0.0f;
                        }
                  }
                  // These resets run whenever flame is available, even when paused or in state 9.
                  // So a paused release still drops a pending press and re-arms all three charge
                  // cues.
                  controlsScreen.pressed = false;
                  controlsScreen.charging = true;
                  controlsScreen.chargeCue1 = true;
                  controlsScreen.chargeCue2 = true;
                  controlsScreen.chargeCue3 = true;
            }
      }
}
