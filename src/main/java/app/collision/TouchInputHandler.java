/*
 * Turns a touch into a jump, a double jump, a bubble release or a slide jump for the level held by
 * the MountController. The player actor acts when isReadyToStart is false, and the companion acts
 * when it is true. touchDown also completes the rope and move tutorials, and touchUp puts the same
 * actor back into state 0. Follow-up work goes to Scheduler as TimeScaleTask, ControlsUpdateTask
 * or TimeScaleResetTask.
 */
package app.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.jalnetor.game.AndroidLauncher;
import game.level.GameLevel;
import easing.Ease;
import geom.Vec3;
import app.scene.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import timing.Scheduler;
import app.level.Stage;

public final class TouchInputHandler extends ClickListener {
    public final MountController controller;

    public TouchInputHandler(MountController handler) {
        this.controller = handler;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        MountController mountController = this.controller;
        // While paused, no actor acts, but the tutorial check below still runs and the touch is
        // still consumed.
        if (!mountController.isPaused) {
            if (!mountController.player.isReadyToStart()) {
                if (mountController.player.getPlayerActor() != null && !mountController.player.flagged) {
                    // State 5 with a bubble set: the actor is moved to the bubble, and the bubble
                    // and state 5 are cleared. With no bubble, the touch does nothing in this
                    // branch.
                    if (mountController.player.getPlayerActor().hasState(5)) {
                        if (mountController.player.getBubbleGroup().bubble != null) {
                            mountController.player.game.overlay.playSound(70);
                            mountController.player.game.levelScreen.fadingIn = true;
                            Body body = mountController.player.getPlayerActor().body;
                            if (body != null) {
                                Vec3 position = mountController.player.getBubbleGroup().getPosition();
                                float bubbleX = mountController.player.getBubbleGroup().bubble.x2;
                                float centerX = androidx.activity.result.d_2.g(mountController.player.getBubbleGroup().bubble, 0.5f, bubbleX);
                                position.set(centerX, mountController.player.getBubbleGroup().bubble.getHeight() * 0.5f + mountController.player.getBubbleGroup().bubble.y2, 0.0f);
                                // Velocity is zeroed before the move so the body does not keep its
                                // old motion. setTransform takes the bubble coordinates divided by
                                // 100, so a bubble with y2 300 and height 80 gives a y of 3.4.
                                mountController.player.getPlayerActor().body.setLinearVelocity(0.0f, 0.0f);
                                mountController.player.getPlayerActor().body.setTransform(Ease.bodyX(mountController.player.getBubbleGroup().bubble, 0.5f, mountController.player.getBubbleGroup().bubble.x2, 100.0f), (mountController.player.getBubbleGroup().bubble.getHeight() * 0.5f + mountController.player.getBubbleGroup().bubble.y2) / 100.0f, 0.0f);
                            }
                            mountController.player.getPlayerActor().applyBodyOffset(0.0f, 0.0f, 1.0f, true);
                            // Clearing the bubble and state 5 sends a second touch to the jump
                            // branches instead of repeating this move.
                            mountController.player.getBubbleGroup().bubble = null;
                            mountController.player.getPlayerActor().setState(5, false);
                            mountController.player.scale = 1.0f;
                            mountController.player.updateCamera(false);
                            mountController.player.getBuffState().reset();
                            Scheduler.schedule(new TimeScaleTask(mountController), 0.2f);
                        }
                    } else if (mountController.player.getPlayerActor().hasState(3)) {
                        if (!mountController.player.getPlayerActor().hasState(4)) {
                            mountController.player.getPlayerActor().setState(3, false);
                            mountController.player.getPlayerActor().setState(4, true);
                            mountController.player.getPlayerActor().body.setLinearVelocity(0.0f, 0.0f);
                            mountController.player.getJumpControl().endSlide(true);
                            mountController.player.getJumpControl().startJump();
                            Scheduler.schedule(new ControlsUpdateTask(mountController), mountController.slowMotionScale);
                        }
                    } else if (mountController.player.getJumpControl().canJumpNow() && !mountController.player.getPlayerActor().hasState(1)) {
                        mountController.player.getJumpControl().startJump();
                        mountController.player.getJumpControl().lockTimer = 1;
                    } else if (mountController.player.getJumpControl().isAirborne() && !mountController.player.getPlayerActor().hasState(1)) {
                        mountController.player.getJumpControl().jump();
                        mountController.player.getJumpControl().lockTimer = 2;
                    }
                }
                // Runs after every unpaused touch while isReadyToStart is false, even when the
                // actor is missing or the level is flagged. checkRopeTutorial itself ignores the
                // touch unless the rope tutorial is active in mode 2.
                mountController.checkRopeTutorial();
            } else {
                Actor companion = mountController.player.companion;
                if (companion != null && !mountController.player.flagged) {
                    // The companion path mirrors the player path but has no camera update and no
                    // state 1 check. It sets the companion to state 0 before a ground jump and
                    // schedules TimeScaleResetTask instead.
                    if (companion.hasState(5)) {
                        if (mountController.player.getBubbleGroup().bubble != null) {
                            mountController.player.game.overlay.playSound(70);
                            mountController.player.game.levelScreen.fadingIn = true;
                            Body body2 = mountController.player.companion.body;
                            if (body2 != null) {
                                body2.setLinearVelocity(0.0f, 0.0f);
                                mountController.player.companion.body.setTransform(Ease.bodyX(mountController.player.getBubbleGroup().bubble, 0.5f, mountController.player.getBubbleGroup().bubble.x2, 100.0f), (mountController.player.getBubbleGroup().bubble.getHeight() * 0.5f + mountController.player.getBubbleGroup().bubble.y2) / 100.0f, 0.0f);
                            }
                            mountController.player.companion.applyBodyOffset(0.0f, 0.0f, 1.0f, true);
                            mountController.player.getBubbleGroup().bubble = null;
                            mountController.player.companion.setState(5, false);
                            mountController.player.scale = 1.0f;
                            mountController.player.getBuffState().reset();
                            Scheduler.schedule(new TimeScaleResetTask(mountController), 0.2f);
                        }
                    } else if (mountController.player.getJumpControl().canJumpNow()) {
                        mountController.player.companion.setState(0, false);
                        mountController.player.getJumpControl().startJump();
                    } else if (mountController.player.getJumpControl().isAirborne()) {
                        mountController.player.getJumpControl().jump();
                    }
                }
            }
        }
        // The move tutorial completes on a touch in mode 2 or 3 when the level's stage number
        // equals Stage.tuto.number. This clears grappling, lifts the static Actor.paused flag and
        // logs a jump or double-jump event depending on the mode.
        Stage mode = mountController.player.tutorial;
        if (mode != null) {
            int tutorialId = Stage.tuto.number;
            if (mode.number == tutorialId && (mountController.player.isMode(2) || mountController.player.isMode(3))) {
                mountController.player.grappling = false;
                Actor.paused = false;
                if (mountController.player.isMode(2)) {
                    ((AndroidLauncher) mountController.player.game.activity).logItemEvent("tutorial", "move", "ControlManager", "move_jump_completed");
                } else {
                    ((AndroidLauncher) mountController.player.game.activity).logItemEvent("tutorial", "move", "ControlManager", "move_double_jump_completed");
                }
            }
        }
        // Returning true claims the touch, so ClickListener delivers the matching touchUp.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        MountController mountController = this.controller;
        // Chooses the actor the same way as touchDown. A flagged level or a missing actor leaves
        // the state unchanged, and the pause flag is not checked here.
        if (!mountController.player.isReadyToStart()) {
            if (mountController.player.getPlayerActor() != null) {
                GameLevel level = mountController.player;
                if (!level.flagged) {
                    level.getPlayerActor().setState(0, false);
                    return;
                }
                return;
            }
            return;
        }
        GameLevel level = mountController.player;
        Actor companion = level.companion;
        if (companion != null && !level.flagged) {
            companion.setState(0, false);
        }
    }
}
