/*
 * Builds the on-screen touch buttons on a scene2d Stage. On each call to processControls it turns
 * those touches, or keyboard polling on desktop, into walking, jumps, rope pushes, mount toggles
 * and boomerang aiming for the GamePlay's actor or its mount. Button listeners mostly record state
 * in shared fields (move_left/move_right, drag_shooter_index, angToShoot, the mount-swap counters)
 * or fire one-off actions. processControls reads that state and moves bodies by shifting their x
 * position directly. createPhysicalControls has to run before processControls or loadMountButtons,
 * because those two use the buttons without null checks. blockControls gates most input.
 */
package com.jalnetor.game.Managers;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Timer;
import com.jalnetor.game.GamePlay;

/**
 * getDefaultWidth, getDeviceDefaultWidth/Height, getDeltaTimeCorrection and getForceCorrection
 * used throughout are not declared here, so they come from OBGBasics.
 */
public class ControlManager extends OBGBasics {


    /**
     * Every actor, mount, animation, camera and manager call goes through this reference, so it
     * must be set before any listener or per-call method runs.
     */
    GamePlay gp;
    private Stage s;
    /**
     * Applied as the alpha of all six buttons at the end of createPhysicalControls and exposed
     * through getControlTransparency.
     */
    private final float controlTransparency = 0.6f;

    private Button left;
    private Button right;
    private Button up;
    private Button demount;
    private Button mount;
    private Button boomerangBt;
    public static final float aimDisplayPressTime = 0.2f;

    /**
     * Seconds before actor flag 4 is cleared after a release from flag 3; while flag 4 is set, a
     * further release press does nothing.
     */
    private final float ropeHangAgainTimeout = 0.5f;
    /**
     * Holds the sprite found through the anchor body's user data on the latest rope push; it is
     * reassigned on every push.
     */
    private GameSprite rope;
    private final String currentAnimation = "";

    /**
     * When true, touchDown handlers ignore presses, and processControls skips speed selection,
     * movement and aiming. The touchUp handlers of left, right and up still clear their flags.
     */
    public boolean isBlockControls() {
        return blockControls;
    }

    public void setBlockControls(boolean blockControls) {
        this.blockControls = blockControls;
    }

    /**
     * Reports move_right, which the right button sets on mobile and the D key sets on desktop.
     */
    public boolean isMovingRight() {
        return move_right;
    }

    public boolean isMovingLeft() {
        return move_left;
    }

    /**
     * Set by processControls from currentSpeed: 1 for GROUND_SPEED and 1.35 for
     * GROUND_SPEED_WHITE_BUFF. It keeps 1.25 until the first unblocked call.
     */
    public float getWalkingAnimationSpeed() { return walkingAnimationSpeed;}

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * Only GROUND_SPEED and GROUND_SPEED_WHITE_BUFF are handled in processControls' switch; any
     * other value leaves the last speed_move_ground and walkingAnimationSpeed in place.
     */
    public void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public static final int GROUND_SPEED = 0;
    public static final int GROUND_SPEED_WHITE_BUFF = 1;

    /**
     * Instance field initializers run before this body even though they are declared below it. The
     * two multiplications therefore scale 0.00005 and 0.000025 by the default width; with a width
     * of 1280 that gives 0.064 and 0.032. The ground value is overwritten by processControls on
     * its first unblocked call, but the water value is never changed again.
     */
    public ControlManager(GamePlay gp) {
        this.gp=gp;
        this.speed_move_ground *=getDefaultWidth();
        this.speed_move_water *= getDefaultWidth();
    }

    /**
     * Limit the shared hideMount counter must reach before the mount and demount buttons swap
     * visibility.
     */
    private final float hideMountTimeOut = 0.3f;
    int currentSpeed = GROUND_SPEED; // 0 ground
    float valS = 0.0f;

    /**
     * Keeps the stage so cancelFlags can cancel its touch focus. All sizes and positions are
     * fractions of the device default width and height.
     */
    public void createPhysicalControls(Stage s) {

        this.s=s;

        left = new Button(this.gp.getMgdx().getBsPadLeft());
        // The pad is 0.045 × 2.75 × 1.5 ≈ 0.186 of the width and 0.075 × 2.75 × 2 = 0.4125 of the
        // height; with 1280 × 720 that is about 238 × 297.
        left.setSize(getDeviceDefaultWidth() * .045f * 2.75f * 1.5f, getDeviceDefaultHeight() * .075f * 2.75f * 2);
        left.setX(getDeviceDefaultWidth() * .0f);
        // The negative Y places the pad's lower part below the stage's bottom edge.
        left.setY(getDeviceDefaultHeight() * (-.075f));
        left.addListener(new InputListener() {
            // Not gated by blockControls, so lifting the finger always stops left movement, even
            // while controls are blocked.
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                move_left=false;

                if(gp.getActor()!=null)
                    gp.getActor().setBoolean(0, false);

            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(!blockControls) {

                    if (gp.getActor() != null) {
                        // With actor flag 3 set and an anchor body present, the press turns the
                        // actor and pushes the rope sideways instead of walking.
                        if (gp.getActor().getBoolean(3) && gp.getActor().getAnchor() != null ) {
                            gp.getActor().flipx(true);
                            rope = (GameSprite) gp.getActor().getAnchor().getUserData();
                            // The force goes to the body three places before the anchor in the
                            // rope's list when that index is above zero. For example, anchor at 5
                            // pushes body 2, while anchor at 3 gives 0 and pushes the anchor
                            // itself. A missing anchor gives -1, then -4, so the anchor is pushed
                            // too.
                            int index = rope.getBodies().indexOf(gp.getActor().getAnchor(), true);
                            index -= 3;//collims number
                            if (index > 0)
                                ((Body) rope.getBodies().get(index)).applyForceToCenter(-gp.getAnimationActor().getRopeForce() * getDefaultWidth() * getForceCorrection(), 0, true);
                            else
                                gp.getActor().getAnchor().applyForceToCenter(-gp.getAnimationActor().getRopeForce() * getDefaultWidth() *  getForceCorrection(), 0, true);
                        }
                    }

                    // Set even after a rope push; process_actor_controls_mobile ignores it while
                    // flag 3 is set, so walking starts only once that flag clears.
                    move_left = true;
                }
                // Returning true is what makes scene2d deliver the matching touchUp to this
                // listener.
                return true;}
        });

        /*
         *     Right left buttons
         */

        right = new Button(this.gp.getMgdx().getBsPadRight());
        right.setSize(getDeviceDefaultWidth() * .045f * 2.75f * 1.5f, getDeviceDefaultHeight() * .075f * 2.75f * 2);
        // Placed flush against the left pad's right edge at the same height, so the two pads form
        // one strip.
        right.setX(left.getX() + left.getWidth() );
        right.setY(left.getY());
        right.addListener(new InputListener() {

            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                move_right=false;
                if(gp.getActor()!=null)
                    gp.getActor().setBoolean(0, false);
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if(!blockControls) {

                    if (gp.getActor() != null) {
                        if (gp.getActor().getBoolean(3) && gp.getActor().getAnchor() != null ) {
                            gp.getActor().flipx(false);
                            rope = (GameSprite) gp.getActor().getAnchor().getUserData();
                            int index = rope.getBodies().indexOf(gp.getActor().getAnchor(), true);
                            index -= 3;//collims number
                            if (index > 0)
                                ((Body) rope.getBodies().get(index)).applyForceToCenter(gp.getAnimationActor().getRopeForce() * getDefaultWidth()* getForceCorrection(), 0, true);
                            else
                                gp.getActor().getAnchor().applyForceToCenter(gp.getAnimationActor().getRopeForce() * getDefaultWidth() * getForceCorrection(), 0, true);
                        }
                    }


                    move_right = true;
                }
                return true;}
        });

        /*
         *     Up button jump
         */
        up = new Button(this.gp.getMgdx().getBsPadJump());
        up.setSize(getDeviceDefaultWidth() * .045f * 2.75f * 1.5f, getDeviceDefaultHeight() * .075f * 2.75f * 2);
        // Right edge sits at 0.92 of the width.
        up.setX(getDeviceDefaultWidth() * .92f - up.getWidth());
        up.setY(getDeviceDefaultHeight() * (-.075f));
        up.addListener(new InputListener() {
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Clears flag 0 on whichever body is being controlled, but not once a game-failed
                // request is pending.
                if (!gp.isActorOnMount()) {
                    if(gp.getActor()!=null && !gp.isRequestGameFailed())
                        gp.getActor().setBoolean(0, false);
                } else {
                    if(gp.getMount()!=null && !gp.isRequestGameFailed())
                        gp.getMount().setBoolean(0, false);
                }

            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Which jump routine runs is chosen per press from isActorOnMount.
                if(!blockControls)
                    if (!gp.isActorOnMount())
                        process_actor_android_jump();
                    else
                        process_mount_android_jump();

                return true;}
        });

        /*
         *     Boomerang
         */

        boomerangBt = new Button(this.gp.getMgdx().getBsPadAim());
        // Smaller button, 0.09 of the width by 0.15 of the height, with its right edge at 0.97 of
        // the width.
        boomerangBt.setSize(getDeviceDefaultWidth() * .045f * 1.f * 2, getDeviceDefaultHeight() * .075f * 2);
        boomerangBt.setX(getDeviceDefaultWidth() * .97f - boomerangBt.getWidth());
        // Starts at 0.32 of the height; processControls moves it to 0.3 once it runs unblocked and
        // unpaused with no drag in progress.
        boomerangBt.setY(getDeviceDefaultHeight() * .32f );
        boomerangBt.addListener(new InputListener() {
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!blockControls) {
                    // While animation 9 is current, releasing the button neither stops the aim nor
                    // throws.
                    if (!gp.getAnimationActor().isThisCurrentAnimation(9)) {
                        if (gp.getBome() != null) {
                            gp.getProcManager().setBoomerangAimTimerEnabled(false);
                            gp.getProcManager().setBoomerangAimTimer(0.0f);
                            gp.getProcManager().setBoomerangAimMoving(false);
                            // Clearing the pointer makes the next processControls call put the
                            // button back at 0.3 of the height and zero the aim rotation.
                            drag_shooter_index = -1;
                            // A throw happens only when boomerang flag 1 is set; otherwise the
                            // release just stops aiming.
                            if (gp.getBome().getBoolean(1)) {
                                gp.getBome().setBoolean(2, false);
                                gp.getAnimationActor().animationThrow(null);
                                gp.getActor().getSkeleton().setAttachment("bome", null);
                                // Throws at the last clamped angle from processControls, or 0 if
                                // the finger was not dragged since touchDown reset it.
                                gp.getProcManager().processBoomerangThrow(angToShoot);
                            }
                        }
                    }
                }
                super.touchUp(event, x, y, pointer, button);}
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if(!blockControls) {

                    if (!gp.getAnimationActor().isThisCurrentAnimation(9)) {
                        if (gp.getBome() != null) {
                            gp.getProcManager().setBoomerangAimTimerEnabled(true);
                            angToShoot = 0.0f;
                            // Storing the pointer lets processControls follow this finger with
                            // Gdx.input.getY(pointer) while other fingers hold the pads.
                            drag_shooter_index=pointer;
                        }
                    }
                }
                return true;
            }
        });

        /*
         *     Mount
         */

        mount = new Button(this.gp.getMgdx().getBsMount());
        mount.setSize(getDeviceDefaultWidth() * .045f * 1.f * 2, getDeviceDefaultHeight() * .075f * 2);
        // Sits just left of the jump button, separated by a gap of 0.001 of the width.
        mount.setX(up.getX() - getDeviceDefaultWidth() *.001f - mount.getWidth());
        mount.setY(getDeviceDefaultHeight() * .01f );
        mount.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!blockControls) {
                    // Both buttons are hidden right away. Setting countToHideUnmount makes
                    // processControls show demount once hideMount reaches hideMountTimeOut.
                    gp.mount();
                    hideMount = 0.f;
                    countToHideUnmount = true;
                    countToHideMount = false;
                    demount.setVisible(false);
                    mount.setVisible(false);
                }
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true;}
        });
        // Starts hidden; loadMountButtons decides which of mount and demount to show.
        mount.setVisible(false);

        /*
         *     DeMount
         */

        demount = new Button(this.gp.getMgdx().getBsDeMount());
        demount.setSize(getDeviceDefaultWidth() * .045f * 1.f * 2, getDeviceDefaultHeight() * .075f * 2);
        // Shares mount's slot. Only one of the two is meant to be visible at a time, and both have
        // the same width.
        demount.setX(up.getX() - getDeviceDefaultWidth() *.001f - mount.getWidth());
        demount.setY(getDeviceDefaultHeight() * .01f );
        demount.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!blockControls) {
                    gp.deMount();
                    hideMount = 0.f;
                    countToHideUnmount = false;
                    countToHideMount = true;
                    demount.setVisible(false);
                    mount.setVisible(false);
                }
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true;}
        });
        demount.setVisible(false);


        demount.setColor(1,1,1,controlTransparency);
        up.setColor(1,1,1,controlTransparency);
        mount.setColor(1,1,1,controlTransparency);
        left.setColor(1,1,1,controlTransparency);
        right.setColor(1,1,1,controlTransparency);
        boomerangBt.setColor(1,1,1,controlTransparency);

        // Stage actors added later are drawn above and hit-tested before earlier ones, so the pads
        // and boomerang button overlay the mount buttons.
        s.addActor(demount);
        s.addActor(mount);
        s.addActor(up);
        s.addActor(left);
        s.addActor(right);
        s.addActor(boomerangBt);

    }

    /**
     * Does nothing without an actor or once a game-failed request is pending. Flag 5 selects the
     * porta transfer; otherwise flag 3 selects a release, and any other state selects a normal or
     * double jump.
     */
    private void process_actor_android_jump() {
        if(gp.getActor()!=null && !gp.isRequestGameFailed()) {
            if (!gp.getActor().getBoolean(5)) {
                if (gp.getActor().getBoolean(3)) {
                    // Flag 4 stays set for ropeHangAgainTimeout after a release, so presses in
                    // that window are ignored.
                    if(!gp.getActor().getBoolean(4)) {
                        gp.getActor().setBoolean(3, false);
                        gp.getActor().setBoolean(4, true);
                        // Velocity is zeroed before the idle and jump animations, so the jump does
                        // not inherit the body's existing motion.
                        gp.getActor().getBody().setLinearVelocity(0,0);
                        gp.getAnimationActor().animationIdle( true);
                        gp.getAnimationActor().animationJump();

                        // After 0.5 s flag 4 is cleared and, when a mount is in use, the mount
                        // button is shown.
                        Timer.schedule(new Timer.Task(){
                            @Override
                            public void run() {
                                gp.getActor().setBoolean(4, false);
                                if(gp.isUsingMount()){
                                    demount.setVisible(false);
                                    mount.setVisible(true);
                                }
                            }
                        }, ropeHangAgainTimeout);
                    }
                } else {
                    // A first jump is tried before a double jump, and neither happens while actor
                    // flag 1 is set. The recorded jump count is 1 or 2 accordingly.
                    if(gp.getAnimationActor().isJumpAllowed() && !gp.getActor().getBoolean(1)) {
                        gp.getAnimationActor().animationJump();
                        gp.getAnimationActor().setNumberOfJumps(1);
                    } else {
                        if(gp.getAnimationActor().isDoubleJumpAllowed() && !gp.getActor().getBoolean(1)) {
                            gp.getAnimationActor().animationDoubleJump();
                            gp.getAnimationActor().setNumberOfJumps(2);
                        }
                    }

                }
            } else {
                // Without a porta nothing happens and flag 5 stays set, so the next press tries
                // again.
                if (gp.getCollManager().getPorta() == null) return;
                gp.getMgdx().getSoundManager().play(49);
                gp.getMgdx().getWindowsManager().fadeOut();
                if (gp.getActor().getBody() != null) {
                    gp.getActor().getBody().setLinearVelocity(0, 0);
                    // Moves the body to the porta's centre, divided by 100 to match body units.
                    // For example, x 400 and width 80 give (400 + 40) / 100 = 4.4.
                    gp.getActor().getBody().setTransform((gp.getCollManager().getPorta().getX() + gp.getCollManager().getPorta().getWidth() * .5f) / 100.0f, (gp.getCollManager().getPorta().getY() + gp.getCollManager().getPorta().getHeight() * .5f) / 100.0f, 0);
                }
                gp.getCollManager().setPorta(null);
                gp.getActor().setBoolean(5, false);
                // A smooth factor of 1 plus updateCamera makes the camera follow the jump at once.
                // The default factor is restored after 0.2 s, with a second preFrameBuffer.
                gp.setCamSmoothFactor(1.f);
                gp.updateCamera(false);
                gp.getFrameManager().preFrameBuffer();
                Timer.schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        gp.setCamSmoothFactor(GamePlay.DefaultSmoothFactor);
                        gp.getFrameManager().preFrameBuffer();
                    }
                }, 0.2f);
            }
        }
    }

    /**
     * Same as the actor routine but for the mount body, with no release branch and no jump count
     * or flag 1 check.
     */
    private void process_mount_android_jump() {
        if(gp.getMount()!=null && !gp.isRequestGameFailed()) {
            if (!gp.getMount().getBoolean(5)) {
                if(gp.getAnimationActor().isJumpAllowed()) {
                    // The mount's flag 0 is cleared only on a first jump, not on a double jump.
                    gp.getMount().setBoolean(0, false);
                    gp.getAnimationActor().animationJump();
                } else if(gp.getAnimationActor().isDoubleJumpAllowed()) {
                    gp.getAnimationActor().animationDoubleJump();
                }

            } else {
                if (gp.getCollManager().getPorta() == null) return;
                gp.getMgdx().getSoundManager().play(49);
                gp.getMgdx().getWindowsManager().fadeOut();
                if (gp.getMount().getBody() != null) {
                    gp.getMount().getBody().setLinearVelocity(0, 0);
                    gp.getMount().getBody().setTransform((gp.getCollManager().getPorta().getX() + gp.getCollManager().getPorta().getWidth() * .5f) / 100.0f, (gp.getCollManager().getPorta().getY() + gp.getCollManager().getPorta().getHeight() * .5f) / 100.0f, 0);
                }
                gp.getCollManager().setPorta(null);
                gp.getMount().setBoolean(5, false);
                gp.setCamSmoothFactor(1.f);
                gp.getFrameManager().preFrameBuffer();
                Timer.schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        gp.setCamSmoothFactor(GamePlay.DefaultSmoothFactor);
                        gp.getFrameManager().preFrameBuffer();
                    }
                }, 0.2f);
            }
        }
    }

    /**
     * One counter serves both countdowns. Each trigger resets it to 0, and setting one flag clears
     * the other.
     */
    private float hideMount = 0.0f;
    private boolean countToHideMount = false;
    private boolean countToHideUnmount = false;

    /**
     * Runs the mount-button countdown and the flag 3 hide even while controls are blocked or the
     * game is paused; movement and aiming run only when neither is the case.
     */
    public void processControls() {
        
        /*
         * Delayed swap of the mount and demount buttons
         */
        if(countToHideMount) {
            // If both flags were set, this branch runs first and clears the other, so the mount
            // button wins.
            countToHideUnmount=false;
            if (hideMount < hideMountTimeOut) {
                // With a correction of 1 per call, hideMount reaches 18 × 0.0167 ≈ 0.3006 on the
                // 18th call, and the swap happens on the 19th.
                hideMount += getDeltaTimeCorrection()*0.0167f;
            }  else {
                countToHideMount=false;
                hideMount=0.0f;
                demount.setVisible(false);
                mount.setVisible(true);
            }
        }

        if(countToHideUnmount) {
            countToHideMount=false;
            if (hideMount < hideMountTimeOut) {
                hideMount += getDeltaTimeCorrection()*0.0167f;
            }  else {
                countToHideUnmount=false;
                hideMount=0.0f;
                demount.setVisible(true);
                mount.setVisible(false);
            }
        }

        // While actor flag 3 is set, both mount buttons are hidden on every call, overriding any
        // swap that just happened.
        if( gp.getActor().getBoolean(3)) {
            demount.setVisible(false);
            mount.setVisible(false);
        }

        if(!blockControls) {

            // Recomputed on every unblocked call, so a setCurrentSpeed change takes effect on the
            // next call. With width 1280, ground speed is 0.0896, or 0.1088 with the buff.
            switch (currentSpeed) {
                case GROUND_SPEED:
                    speed_move_ground = getDefaultWidth() * 0.00007f;
                    walkingAnimationSpeed = 1.f;
                    break;
                case GROUND_SPEED_WHITE_BUFF:
                    speed_move_ground = getDefaultWidth() * 0.000085f;
                    walkingAnimationSpeed = 1.35f;
                    break;
            }


            if (!gp.isGamePaused()) {
                // Desktop reads keys and mount toggles; Android and iOS read the touch flags. Any
                // other application type gets no movement processing.
                if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                    process_commons_controls_desktop();
                    if (!gp.isActorOnMount())
                        process_actor_controls_desktop();
                    else
                        process_mount_controls_desktop();
                } else if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS){
                    if (!gp.isActorOnMount())
                        process_actor_controls_mobile();
                    else
                        process_mount_controls_mobile();
                }

                // The aim only follows a finger that went down on the boomerang button and only
                // while the proc manager reports aim movement.
                if (drag_shooter_index != -1) {
                    float boom_pos_min_y = (getDeviceDefaultHeight() * .3f) + boomerangBt.getHeight() * .5f;
                    // Gdx.input.getY counts from the top, so subtracting it from the height gives
                    // a bottom-up y. These values are the button's top and bottom edges if centred
                    // on the finger.
                    float boom_pos_max_y = getDeviceDefaultHeight() - Gdx.input.getY(drag_shooter_index) + boomerangBt.getHeight() / 2.f;
                    float boom_pos_min_y2 = getDeviceDefaultHeight() - Gdx.input.getY(drag_shooter_index) - boomerangBt.getHeight() / 2.f;
                    float boom_pos_max_y2 = (getDeviceDefaultHeight() * .7f);
                    float boom_pos_min_y3 = (getDeviceDefaultHeight() * .1f);

                    if (gp.getProcManager().isBoomerangAimMoving()) {
                        float y = getDeviceDefaultHeight() - Gdx.input.getY(drag_shooter_index);
                        // The button only follows while its bottom stays at or above 0.1 of the
                        // height and its top at or below 0.7.
                        if (boom_pos_min_y2 >= boom_pos_min_y3 && boom_pos_max_y <= boom_pos_max_y2) {
                            // The angle is the finger's height above the rest centre (0.3H + half
                            // the button height), clamped to ±90. With 720 high and a 108-pixel
                            // button, the rest centre is 270, so y 330 gives 60 and y 400 gives
                            // 90.
                            float angle = (y - boom_pos_min_y);
                            if (angle >= 90)
                                angle = 90;
                            if (angle <= -90)
                                angle = -90;
                            boomerangBt.setY(y - boomerangBt.getHeight() / 2);
                            gp.getAim().setRotation(angle);
                            angToShoot = angle;
                        }
                        }
                } else {
                    // With no drag, the button returns to its rest height and the aim is zeroed on
                    // every call.
                    float boomy_check = (getDeviceDefaultHeight() * .3f);
                    boomerangBt.setY(boomy_check);
                    gp.getAim().setRotation(0 );
                }
            }
        }
    }


    /**
     * Call after createPhysicalControls, since it uses the mount buttons without null checks. It
     * shows demount when mounted, mount when a mount is in use but not mounted, and neither
     * otherwise.
     */
    public void loadMountButtons() {
        if(gp.isUsingMount()) {
            if(gp.isActorMounted()) {
                demount.setVisible(true);
                mount.setVisible(false);
            } else {
                demount.setVisible(false);
                mount.setVisible(true);
            }
        } else {
            demount.setVisible(false);
            mount.setVisible(false);
        }
    }

    /**
     * -1 means no finger is aiming; otherwise it is the pointer index recorded in the boomerang
     * touchDown.
     */
    private int drag_shooter_index= -1;
    private boolean move_right=false;
    private boolean move_left=false;
    private float angToShoot=0.0f;
    /**
     * Per-call x step, multiplied by the delta-time correction when moving. The ground value is
     * replaced by processControls; the water value is the constructor's scaled value.
     */
    private float speed_move_ground = .00005f;
    private float speed_move_water=.000025f;
    private float walkingAnimationSpeed=1.25f;
    /**
     * Reset to 0 at the start of each movement routine, so getActorSpeed reads 0 when nothing
     * moved on the last call.
     */
    private float actorSpeed=0.0f;
    private float tempx=0.f;

    private boolean blockControls = false;

    /**
     * Nothing is done while actor flag 3 is set, leaving actorSpeed at 0.
     */
    private void process_actor_controls_mobile() {
        actorSpeed=0.0f;
        if (!gp.getActor().getBoolean(3)) {
            // Left is checked first, so holding both pads moves left.
            if (move_left) {
                gp.getAnimationActor().animationMove(false);
                if (!gp.getActor().isXFlipped() && gp.getAnimationActor().isXmoveAllowed())
                    gp.getActor().flipx(true);
                if (gp.getAnimationActor().isXmoveAllowed()) {
                    // Water speed is used while actor flag 1 is set, ground speed otherwise.
                    actorSpeed = !gp.getActor().getBoolean(1) ? speed_move_ground : speed_move_water;
                    tempx = gp.getActor().getBody().getPosition().x;
                    // The body is shifted by setTransform, keeping y and angle, rather than given
                    // a velocity. With a 0.0896 speed and a correction of 1, x drops by 0.0896.
                    tempx -= actorSpeed * getDeltaTimeCorrection();
                    gp.getActor().getBody().setTransform(tempx, gp.getActor().getBody().getPosition().y, gp.getActor().getBody().getAngle());
                }
            } else if (move_right) {
                gp.getAnimationActor().animationMove(false);
                if (gp.getActor().isXFlipped() && gp.getAnimationActor().isXmoveAllowed())
                    gp.getActor().flipx(false);
                if (gp.getAnimationActor().isXmoveAllowed()) {
                    actorSpeed = !gp.getActor().getBoolean(1) ? speed_move_ground : speed_move_water;
                    tempx = gp.getActor().getBody().getPosition().x;
                    tempx += actorSpeed * getDeltaTimeCorrection();
                    gp.getActor().getBody().setTransform(tempx, gp.getActor().getBody().getPosition().y, gp.getActor().getBody().getAngle());
                }
            } else {

                // Idle is forced only when none of animations 1, 2, 6 or 8 is current, so those
                // keep playing after the pads are released.
                if (!gp.getAnimationActor().isThisCurrentAnimation(1) && !gp.getAnimationActor().isThisCurrentAnimation(2) && !gp.getAnimationActor().isThisCurrentAnimation(6) && !gp.getAnimationActor().isThisCurrentAnimation(8)) {
                    gp.getAnimationActor().animationIdle(false);
                }

            }
        }
    }

    /**
     * Drives the mount body instead of the actor, always at ground speed. Nothing moves while
     * mount flag 3 is set.
     */
    private void process_mount_controls_mobile() {

        actorSpeed=0.0f;
        if (!gp.getMount().getBoolean(3)) {

            if (move_left) {
                gp.getAnimationActor().animationMove(false);
                // The mount is flipped when facing right and the actor when facing left, so each
                // is set to the value that matches its own artwork.
                if (gp.getMount().isXFlipped())
                    gp.getMount().flipx(false);
                if (!gp.getActor().isXFlipped())
                    gp.getActor().flipx(true);
                if (gp.getAnimationActor().isXmoveAllowed()) {
                    actorSpeed = speed_move_ground;
                    tempx = gp.getMount().getBody().getPosition().x;

                    tempx -= actorSpeed * getDeltaTimeCorrection();
                    gp.getMount().getBody().setTransform(tempx, gp.getMount().getBody().getPosition().y, gp.getMount().getBody().getAngle());
                }
            } else if (move_right) {
                gp.getAnimationActor().animationMove(false);
                if (!gp.getMount().isXFlipped())
                    gp.getMount().flipx(true);
                if (gp.getActor().isXFlipped())
                    gp.getActor().flipx(false);

                if (gp.getAnimationActor().isXmoveAllowed()) {
                    actorSpeed = speed_move_ground;
                    tempx = gp.getMount().getBody().getPosition().x;

                    tempx += actorSpeed * getDeltaTimeCorrection();
                    gp.getMount().getBody().setTransform(tempx, gp.getMount().getBody().getPosition().y, gp.getMount().getBody().getAngle());
                }
            } else {

                if (!gp.getAnimationActor().isThisCurrentAnimation(1) && !gp.getAnimationActor().isThisCurrentAnimation(2) && !gp.getAnimationActor().isThisCurrentAnimation(6) && !gp.getAnimationActor().isThisCurrentAnimation(8)) {
                    gp.getAnimationActor().animationIdle( false);
                }

            }
        }
    }

    /**
     * Returns the step size used on the last movement call, 0 if nothing moved.
     */
    public float getActorSpeed(){ return actorSpeed;}

    /**
     * With flag 3 set, only releases and single-press rope pushes are read; otherwise held A and D
     * keys walk. Jump or porta transfer follows in both cases.
     */
    private void process_actor_controls_desktop() {

        actorSpeed = 0.0f;
        if (gp.getActor().getBoolean(3)) {
            // Release without a jump animation here. Because SPACE is still just pressed in the
            // same frame, the jump block below can then make the actor jump.
            if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE) && !gp.getActor().getBoolean(4)) {
                gp.getActor().setBoolean(3, false);
                gp.getActor().setBoolean(4, true);
                gp.getActor().getBody().setLinearVelocity(0,0);
                gp.getAnimationActor().animationIdle( true);
                Timer.schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        gp.getActor().setBoolean(4, false);
                        if(gp.isUsingMount()){
                            demount.setVisible(false);
                            mount.setVisible(true);
                        }
                    }
                }, ropeHangAgainTimeout);

            }

            // isKeyJustPressed gives one push per key press, unlike the held-key walking below.
            // The index arithmetic matches the touch pads.
            if (Gdx.input.isKeyJustPressed(Input.Keys.D) && gp.getActor().getAnchor() != null) {
                gp.getActor().flipx(false);
                rope = (GameSprite) gp.getActor().getAnchor().getUserData();
                int index = rope.getBodies().indexOf(gp.getActor().getAnchor(), true);
                index -= 3;//collims number
                if (index > 0)
                    ((Body) rope.getBodies().get(index)).applyForceToCenter(gp.getAnimationActor().getRopeForce() *getDefaultWidth() * getForceCorrection(), 0, true);
                else
                    gp.getActor().getAnchor().applyForceToCenter(gp.getAnimationActor().getRopeForce() * getDefaultWidth() *getForceCorrection(), 0, true);

            }

            if (Gdx.input.isKeyJustPressed(Input.Keys.A) && gp.getActor().getAnchor() != null) {
                gp.getActor().flipx(true);
                rope = (GameSprite) gp.getActor().getAnchor().getUserData();
                int index = rope.getBodies().indexOf(gp.getActor().getAnchor(), true);

                index -= 3;//collims number
                if (index > 0)
                    ((Body) rope.getBodies().get(index)).applyForceToCenter(-gp.getAnimationActor().getRopeForce()  * getDefaultWidth() * getForceCorrection(), 0, true);
                else
                    gp.getActor().getAnchor().applyForceToCenter(-gp.getAnimationActor().getRopeForce()  * getDefaultWidth() * getForceCorrection(), 0, true);

            }
        } else {

            // D is checked before A, so holding both walks right. The move flags are set so
            // isMovingRight and isMovingLeft report keyboard movement too.
            if (Gdx.input.isKeyPressed(Input.Keys.D)) {
                move_right=true;
                move_left=false;
                gp.getAnimationActor().animationMove(false);
                if (gp.getActor().isXFlipped() && gp.getAnimationActor().isXmoveAllowed())
                    gp.getActor().flipx(false);
                if (gp.getAnimationActor().isXmoveAllowed()) {
                    actorSpeed = !gp.getActor().getBoolean(1) ? speed_move_ground : speed_move_water;
                    tempx = gp.getActor().getBody().getPosition().x;
                    tempx += actorSpeed * getDeltaTimeCorrection();
                    gp.getActor().getBody().setTransform(tempx, gp.getActor().getBody().getPosition().y, gp.getActor().getBody().getAngle());
                }
            } else if (Gdx.input.isKeyPressed(Input.Keys.A)) {
                move_right=false;
                move_left=true;
                gp.getAnimationActor().animationMove(false);
                if (!gp.getActor().isXFlipped() && gp.getAnimationActor().isXmoveAllowed())
                    gp.getActor().flipx(true);
                if (gp.getAnimationActor().isXmoveAllowed()) {
                    actorSpeed = !gp.getActor().getBoolean(1) ? speed_move_ground : speed_move_water;
                    tempx = gp.getActor().getBody().getPosition().x;
                    tempx -= actorSpeed * getDeltaTimeCorrection();
                    gp.getActor().getBody().setTransform(tempx, gp.getActor().getBody().getPosition().y, gp.getActor().getBody().getAngle());
                }
            } else {

                // The move flags are cleared only when idle is applied, so they stay set while
                // animation 1, 2, 6 or 8 is playing.
                if (!gp.getAnimationActor().isThisCurrentAnimation(1) && !gp.getAnimationActor().isThisCurrentAnimation(2) && !gp.getAnimationActor().isThisCurrentAnimation(6) && !gp.getAnimationActor().isThisCurrentAnimation(8)) {
                    gp.getAnimationActor().animationIdle(false);
                    move_right=false;
                    move_left=false;
                }

            }
        }

        // Unlike the touch path, this jump has no flag 1 check and does not record a jump count.
        if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE) && gp.getActor() != null) {

            if (!gp.getActor().getBoolean(5)) {
                if(gp.getAnimationActor().isJumpAllowed()) {
                    gp.getActor().setBoolean(0, false);
                    gp.getAnimationActor().animationJump();
                }
                else if(gp.getAnimationActor().isDoubleJumpAllowed())
                    gp.getAnimationActor().animationDoubleJump();
            } else {
                // Returns from the method; nothing else follows, so only the transfer is skipped.
                if (gp.getCollManager().getPorta() == null) return;
                gp.getMgdx().getSoundManager().play(49);
                gp.getMgdx().getWindowsManager().fadeOut();
                if (gp.getActor().getBody() != null) {
                    gp.getActor().getBody().setLinearVelocity(0, 0);
                    gp.getActor().getBody().setTransform((gp.getCollManager().getPorta().getX() + gp.getCollManager().getPorta().getWidth() * .5f) / 100.0f, (gp.getCollManager().getPorta().getY() + gp.getCollManager().getPorta().getHeight() * .5f) / 100.0f, 0);
                }
                gp.getCollManager().setPorta(null);
                gp.getActor().setBoolean(5, false);
                gp.setCamSmoothFactor(1.f);
                gp.getFrameManager().preFrameBuffer();
                Timer.schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        gp.setCamSmoothFactor(GamePlay.DefaultSmoothFactor);
                        gp.getFrameManager().preFrameBuffer();
                    }
                }, 0.2f);
            }
        }
    }

    /**
     * Walking always uses ground speed and the same flip pairing as the mobile mount routine.
     */
    private void process_mount_controls_desktop() {
        /*
         *   Process only jump and movement if on mount
         */
        if (Gdx.input.isKeyPressed(Input.Keys.D)) {
            move_right=true;
            move_left=false;
            gp.getAnimationActor().animationMove(false);
            if (!gp.getMount().isXFlipped())
                gp.getMount().flipx(true);
            if (gp.getActor().isXFlipped())
                gp.getActor().flipx(false);
            if (gp.getAnimationActor().isXmoveAllowed()) {
                actorSpeed = speed_move_ground;
                tempx = gp.getMount().getBody().getPosition().x;
                tempx += actorSpeed * getDeltaTimeCorrection();
                gp.getMount().getBody().setTransform(tempx, gp.getMount().getBody().getPosition().y, gp.getMount().getBody().getAngle());
            }
        } else if (Gdx.input.isKeyPressed(Input.Keys.A)) {
            move_right=false;
            move_left=true;
            gp.getAnimationActor().animationMove(false);
            if (gp.getMount().isXFlipped())
                gp.getMount().flipx(false);

            if (!gp.getActor().isXFlipped())
                gp.getActor().flipx(true);

            if (gp.getAnimationActor().isXmoveAllowed()) {
                actorSpeed = speed_move_ground;
                tempx = gp.getMount().getBody().getPosition().x;
                tempx -= actorSpeed * getDeltaTimeCorrection();
                gp.getMount().getBody().setTransform(tempx, gp.getMount().getBody().getPosition().y, gp.getMount().getBody().getAngle());
            }
        } else {
            if (!gp.getAnimationActor().isThisCurrentAnimation(1) && !gp.getAnimationActor().isThisCurrentAnimation(2) && !gp.getAnimationActor().isThisCurrentAnimation(6) && !gp.getAnimationActor().isThisCurrentAnimation(8)) {
                gp.getAnimationActor().animationIdle( false);
                move_right=false;
                move_left=false;
            }
        }

        // Same jump and porta logic as the actor, applied to the mount's flags and body.
        if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE) && gp.getMount() != null) {

            if (!gp.getMount().getBoolean(5)) {

                if(gp.getAnimationActor().isJumpAllowed()) {
                    gp.getMount().setBoolean(0, false);
                    gp.getAnimationActor().animationJump();
                } else if(gp.getAnimationActor().isDoubleJumpAllowed())
                    gp.getAnimationActor().animationDoubleJump();
            } else {
                if (gp.getCollManager().getPorta() == null) return;
                gp.getMgdx().getSoundManager().play(49);
                gp.getMgdx().getWindowsManager().fadeOut();
                if (gp.getMount().getBody() != null) {
                    gp.getMount().getBody().setLinearVelocity(0, 0);
                    gp.getMount().getBody().setTransform((gp.getCollManager().getPorta().getX() + gp.getCollManager().getPorta().getWidth() * .5f) / 100.0f, (gp.getCollManager().getPorta().getY() + gp.getCollManager().getPorta().getHeight() * .5f) / 100.0f, 0);
                }
                gp.getCollManager().setPorta(null);
                gp.getMount().setBoolean(5, false);
                gp.setCamSmoothFactor(1.f);
                gp.getFrameManager().preFrameBuffer();
                Timer.schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        gp.setCamSmoothFactor(GamePlay.DefaultSmoothFactor);
                        gp.getFrameManager().preFrameBuffer();
                    }
                }, 0.2f);
            }
        }
    }

    /**
     * C mounts only when not mounted and V demounts only when mounted. Both use the same countdown
     * as the buttons, so the matching button appears after hideMountTimeOut.
     */
    private void process_commons_controls_desktop() {
        /*
         *   Mount / De-Mount
         */
        if (Gdx.input.isKeyJustPressed(Input.Keys.C) && !blockControls && !gp.isActorMounted()) {
            gp.mount();
            hideMount = 0.f;
            countToHideUnmount = true;
            countToHideMount = false;
            demount.setVisible(false);
            mount.setVisible(false);
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.V) && !blockControls && gp.isActorMounted()) {
            gp.deMount();
            hideMount = 0.f;
            countToHideUnmount = false;
            countToHideMount = true;
            demount.setVisible(false);
            mount.setVisible(false);
        }

    }

    /**
     * Buttons not yet created are skipped. The mount and demount buttons are left as they are.
     */
    public void hideControls(){
        if (left!=null)  left.setVisible(false);
        if (right!=null) right.setVisible(false);
        if (up!=null)    up.setVisible(false);
        if (boomerangBt!=null) boomerangBt.setVisible(false);
    }

    public void showControls(){
        if (left!=null) left.setVisible(true);
        if (right!=null) right.setVisible(true);
        if (up!=null) up.setVisible(true);
        if (boomerangBt!=null) boomerangBt.setVisible(true);
    }

    public void dispose() {

    }

    /**
     * Clears the block, the move flags and actor flags 3 and 4, but not the aim pointer, the aim
     * angle or the mount countdown.
     */
    public void reset(){
        blockControls=false;
        move_left=false;
        move_right=false;
        if(gp.getActor()!=null){
            gp.getActor().setBoolean(3,false);
            gp.getActor().setBoolean(4,false);
        }
    }

    public float getControlTransparency() {
        return controlTransparency;
    }

    /**
     * Cancelling touch focus delivers touchUp to listeners holding a touch, such as the pads and
     * the boomerang button. The move flags are then cleared directly in case no pad held focus.
     */
    public void cancelFlags(){
        if(s!=null)
            s.cancelTouchFocus();
        move_left=false;
        move_right=false;
    }
}
