/*
 * Drives the player character's movement animations and jump physics from an integer state code
 * held in CURRENT_ANIMTION, which nearly every method reads to decide which transition is allowed.
 * Each action method checks that code, picks Spine clips on track 0 of the sprite's
 * AnimationState, and changes the sprite's Box2D body by zeroing velocity, applying a force or
 * switching gravity scale. When GamePlay reports the actor on a mount, most actions drive the
 * mount's body and animation instead. exportAnimations must run first because it binds the sprite,
 * state and mix data. Track-entry listeners and a Timer change flags later, and update must run
 * every frame to end slide jumps.
 */
package com.jalnetor.game.SWJAnimations;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.jalnetor.game.GamePlay;
import com.jalnetor.game.JalneTorGame;

public class AnimationActor extends OBGBasics {
    /**
     * Multiplied by getDefaultHeight() and getForceCorrection() to give the vertical jump force.
     * For example, a height of 100 with a correction of 1 gives an upward force of 44.
     */
    private final float jumpForce = 0.44f;
    /**
     * Gravity scale applied while sliding, so the body does not fall while a slide code is active.
     * calculateGravity leaves the scale untouched only in ANIMATION_SLIDE_DOWN.
     */
    private final float ACTOR_GRAVITY_SLIDE_DOWN = 0f;
    /**
     * Horizontal factor for a jump out of a slide. A default width of 50 with a correction of 1
     * gives a sideways force of 5.
     */
    private final float slideDownJumpForce = 0.1f;
    /**
     * Gravity scale chosen by calculateGravity when sprite flag 1 is set and flag 2 is not.
     * animationSwim also applies it.
     */
    public float ACTOR_GRAVITY_WATER = 0.5f;
    /**
     * animationDoubleJump compares the body's gravity scale to this value with exact float
     * equality before it adds the extra force. Changing this field after gravity was set makes
     * that check fail until calculateGravity runs again.
     */
    public float ACTOR_GRAVITY_NORMAL = 2f;
    /**
     * Holds one of the ANIMATION_ codes below. It decides every transition in this class and is
     * rewritten both directly and later by track-entry listeners. setCurrentAnimationFlag can set
     * it without playing anything.
     */
    public int CURRENT_ANIMTION = 0;
    public static final int ANIMATION_IDLE = 0;
    public static final int ANIMATION_JUMP = 1;
    public static final int ANIMATION_DOUBLE_JUMP = 2;
    public static final int ANIMATION_RUN = 3;
    /**
     * animationJump handles this code the same way as idle.
     */
    public static final int ANIMATION_NONE = 200;
    public static final int ANIMATION_SLIDE_DOWN = 4;
    public static final int ANIMATION_SLIDE_AIM = 7;
    public static final int ANIMATION_SLIDE_AIM_TRHOW = 8;
    /**
     * isDoubleJumpAllowed refuses a double jump while this code is current.
     */
    public static final int ANIMATION_TRANSIENT = 5;
    public static final int ANIMATION_THROW = 6;
    public static final int ANIMATION_RUN_PUSH = 9;
    public static final int ANIMATION_SWIM = 10;
    public static final int ANIMATION_HANG = 11;
    public static final int ANIMATION_RIDE = 12;

    /**
     * Null until exportAnimations binds a sprite, so every animation method depends on that call
     * having happened.
     */
    AnimationState state;
    AnimationStateData stateData;
    private GameSprite actor;
    JalneTorGame mgdx;

    /**
     * Returns the helper built in the constructor, and creates a new one only if the field is
     * null.
     */
    public AnimationDinos getAnimationDinos() {
        if (this.animationDinos == null) {
            this.animationDinos = new AnimationDinos(mgdx);
        }
        return this.animationDinos;
    }

    private AnimationDinos animationDinos;

    /**
     * Walks the game's window manager on every call instead of caching the result, so each action
     * sees whichever GamePlay is current at that moment.
     */
    private GamePlay getGamePlay() {
        return mgdx.getWindowsManager().getGamePlay();
    }

    /**
     * Set by a jump out of a slide. While it is true, update counts throwingSlideJumpCounter up
     * toward 0.35 and isXmoveAllowed blocks horizontal movement.
     */
    boolean throwingSlideJump = false;
    float throwingSlideJumpCounter = 0;
    /**
     * isJumpAllowed requires this flag. resetJumpState and reset set it back to true.
     */
    boolean jumpAllowed = true;
    boolean noJumpAllowed = false;
    /**
     * While this flag is true, the idle, run and run_push paths still change the state code but do
     * not replace the playing clip, so the double-jump clip is not cut off. touchGround, reset,
     * resetJumpState, the attack completion listeners and the delayed freeFlag task clear it.
     */
    boolean lockInDoubleJumpAnimation = false;
    /**
     * Set to 1 by every jump. isJumpAllowed requires 0, and only resetJumpState(true) or
     * setNumberOfJumps bring it back.
     */
    private int actorNumberOfJumps = 0;
    private boolean brickBlock = false;

    /**
     * Does not bind a sprite. exportAnimations has to be called before any animation method,
     * because those methods use state and actor.
     */
    public AnimationActor(JalneTorGame mgdx) {
        this.mgdx = mgdx;
        this.animationDinos = new AnimationDinos(mgdx);
    }

    /**
     * Doubles playback speed and dispatches on the current code. From any slide state it performs
     * a wall jump. From idle, hang, none, run, throw or run_push it performs a plain jump through
     * jumpCommon. In every other state nothing moves, but the time scale and gravity are still
     * updated.
     */
    public void animationJump() {
        state.setTimeScale(2f);
        // Runs while the code is still the old one. When called from ANIMATION_SLIDE_DOWN,
        // calculateGravity therefore skips and the slide gravity scale stays on the body during
        // the jump.
        calculateGravity();
        switch (this.CURRENT_ANIMTION) {
            case ANIMATION_SLIDE_DOWN:
            case ANIMATION_SLIDE_AIM:
            case ANIMATION_SLIDE_AIM_TRHOW:
                this.actorNumberOfJumps = 1;
                this.CURRENT_ANIMTION = ANIMATION_JUMP;
                // Clears all motion so the force below starts from rest, and the jump height does
                // not depend on earlier sliding speed.
                actor.getBody().setLinearVelocity(0f, 0f);
                this.throwingSlideJump = true;
                // Pushes away from the current facing and flips the sprite. If it was flipped, it
                // is unflipped and pushed toward +x. Otherwise it is flipped and pushed toward -x.
                if (actor.isXFlipped()) {
                    actor.flipx(false);
                    this.actor.getBody().applyForceToCenter(new Vector2(getDefaultWidth() * slideDownJumpForce * getForceCorrection(), getDefaultHeight() * jumpForce * getForceCorrection()), true);
                } else {
                    actor.flipx(true);
                    this.actor.getBody().applyForceToCenter(new Vector2(-getDefaultWidth() * slideDownJumpForce * getForceCorrection(), getDefaultHeight() * jumpForce * getForceCorrection()), true);
                }
                state.setAnimation(0, "jump_start", false);
                // Queues the looping air clip behind jump_start. When that entry starts, its
                // listener keeps the vertical velocity but clears the sideways drift of the wall
                // jump.
                state.addAnimation(0, "jump_one_air", true, 0.7f).setListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void start(AnimationState.TrackEntry entry) {
                        super.start(entry);
                        actor.getBody().setLinearVelocity(0f, actor.getBody().getLinearVelocity().y);
                    }
                });

                break;
            case ANIMATION_IDLE:
            case ANIMATION_HANG:
            case ANIMATION_NONE:
            case ANIMATION_RUN:
                jumpCommon(true, null);
                break;

            case ANIMATION_THROW:
            case ANIMATION_RUN_PUSH:
                jumpCommon(true, null);
                break;

        }
    }

    /**
     * Shared plain jump. It sets the jump count and code, clears brickBlock, and on foot zeroes
     * the actor's velocity and applies the vertical jump force. When the actor is mounted, only
     * the mount's body is launched and the mount plays "jump". animate=false skips the clips, and
     * a non-null adapter is attached to the jump_start entry.
     */
    private void jumpCommon(boolean animate, AnimationState.AnimationStateAdapter animationStateAdapter) {
        this.actorNumberOfJumps = 1;
        this.CURRENT_ANIMTION = ANIMATION_JUMP;
        this.setBrickBlock(false);
        if (!getGamePlay().isActorOnMount()) {
            if (animate) {
                if (animationStateAdapter != null) {
                    state.setAnimation(0, "jump_start", false).setListener(animationStateAdapter);
                } else {
                    state.setAnimation(0, "jump_start", false);
                }
            }
            actor.getBody().setLinearVelocity(0f, 0f);
            this.actor.getBody().applyForceToCenter(new Vector2(0f, getDefaultHeight() * jumpForce * getForceCorrection()), true);
        } else {
            if (animate) {
                getGamePlay().getMount().getAnimationState().setAnimation(0, "jump", false);
            }
            getGamePlay().getMount().getBody().setLinearVelocity(0f, 0f);
            getGamePlay().getMount().getBody().applyForceToCenter(new Vector2(0f, getDefaultHeight() * jumpForce * getForceCorrection()), true);
        }
    }


    /**
     * Plays an attack matching the current code. In JUMP and DOUBLE_JUMP the code is kept, so
     * landing logic still applies. onComplete runs only on the slide paths (through
     * animationAimThrow), the RIDE path and the default paths. JUMP, RUN and DOUBLE_JUMP ignore
     * onComplete, and RUN_PUSH ignores the request entirely.
     */
    public void animationThrow(Runnable onComplete) {
        state.setTimeScale(2f);
        switch (this.CURRENT_ANIMTION) {
            case ANIMATION_JUMP:
                if (!getGamePlay().isActorOnMount()) {
                    state.setAnimation(0, "atack_1", false);
                } else {
                    // After the mounted attack finishes, the rider returns to a single,
                    // non-looping play of "ride".
                    state.setAnimation(0, "ride_atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            state.setAnimation(0, "ride", false);

                        }
                    });
                }
                break;
            case ANIMATION_RUN:
                if (!getGamePlay().isActorOnMount()) {
                    // Setting THROW here makes the next animationMove play run_atack before run,
                    // and makes animationHang play hang_atack first.
                    this.CURRENT_ANIMTION = ANIMATION_THROW;
                    state.setTimeScale(1f);
                    state.setAnimation(0, "atack_1", false);
                } else {
                    state.setAnimation(0, "ride_atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            state.setAnimation(0, "ride", false);
                        }
                    });
                }
                break;

            case ANIMATION_DOUBLE_JUMP:
                if (!getGamePlay().isActorOnMount()) {
                    // Queues the attack 0.2 behind the double-jump clip. Its completion clears
                    // both flags, and it requeues the air loop only if the code is still
                    // DOUBLE_JUMP, so a landing that happened in between is not undone.
                    this.noJumpAllowed = true;
                    state.addAnimation(0, "atack_1", false, 0.2f).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            noJumpAllowed = false;
                            lockInDoubleJumpAnimation = false;
                            if (CURRENT_ANIMTION == ANIMATION_DOUBLE_JUMP) {
                                state.addAnimation(0, "jump_one_air", true, 0.1f);
                            }
                        }
                    });
                } else {
                    state.setAnimation(0, "ride_atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            state.setAnimation(0, "ride", false);
                        }
                    });
                }
                break;
            case ANIMATION_SLIDE_DOWN:
            case ANIMATION_SLIDE_AIM:
                animationAimThrow(onComplete);

                break;
            case ANIMATION_RUN_PUSH:
                break;
            // Mounted attack started from the ride code. It runs onComplete and then returns to
            // idle, the same way as the default branch.
            case ANIMATION_RIDE:
                this.CURRENT_ANIMTION = ANIMATION_THROW;
                state.setTimeScale(1f);
                state.setAnimation(0, "ride_atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {

                        if (onComplete != null) {
                            onComplete.run();
                        }
                        // If a double-jump lock is still set, completion only clears it. Otherwise
                        // the actor is forced to idle, unless a jump began while the attack
                        // played.
                        if (lockInDoubleJumpAnimation) {
                            lockInDoubleJumpAnimation = false;
                        } else if (CURRENT_ANIMTION != ANIMATION_JUMP) {
                            animationIdle(true);
                        }
                    }

                });

                break;
            // Reached for IDLE, TRANSIENT, THROW, SLIDE_AIM_TRHOW, SWIM, HANG, NONE and any
            // unknown code. Each of these becomes THROW until the attack completes.
            default:

                this.CURRENT_ANIMTION = ANIMATION_THROW;
                if (!getGamePlay().isActorOnMount()) {
                    state.setAnimation(0, "atack_1", false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {

                            if (onComplete != null) {
                                onComplete.run();
                            }
                            if (lockInDoubleJumpAnimation) {
                                lockInDoubleJumpAnimation = false;
                            } else if (CURRENT_ANIMTION != ANIMATION_JUMP) {
                                animationIdle(true);
                            }
                        }

                    });
                } else {
                    state.setAnimation(0, "ride_atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {

                            if (onComplete != null) {
                                onComplete.run();
                            }
                            if (lockInDoubleJumpAnimation) {
                                lockInDoubleJumpAnimation = false;
                            } else if (CURRENT_ANIMTION != ANIMATION_JUMP) {
                                animationIdle(true);
                            }
                        }

                    });
                }

                break;
        }

    }

    /**
     * Returns the name of the mount's current track-0 animation, or "" when the mount, its state,
     * the track entry or the animation is missing. "" never equals "idle" or "run", so callers
     * then set the clip.
     */
    private String getMountAnimation() {
        if (getGamePlay().getMount() == null || getGamePlay().getMount().getAnimationState() == null || getGamePlay().getMount().getAnimationState().getCurrent(0) == null || getGamePlay().getMount().getAnimationState().getCurrent(0).getAnimation() == null) {
            return "";
        }
        return getGamePlay().getMount().getAnimationState().getCurrent(0).getAnimation().getName();
    }

    /**
     * On foot it acts only when the code is JUMP. It zeroes velocity and, under normal gravity
     * only, applies 1.1 times the jump force. For example, a height of 100 with a correction of 1
     * gives 48.4. It also locks the double-jump clip until 0.1 s after jump_double_start
     * completes.
     */
    public void animationDoubleJump() {
        if (!getGamePlay().isActorOnMount()) {
            state.setTimeScale(1f);
            calculateGravity();
            if (this.CURRENT_ANIMTION == ANIMATION_JUMP) {
                this.CURRENT_ANIMTION = ANIMATION_DOUBLE_JUMP;
                actor.getBody().setLinearVelocity(0f, 0f);
                this.throwingSlideJump = false;
                this.throwingSlideJumpCounter = 0;
                // Exact comparison. Under water gravity no extra force is added, so the double
                // jump only restarts the animation from rest.
                if (actor.getBody().getGravityScale() == this.ACTOR_GRAVITY_NORMAL) {
                    this.actor.getBody().applyForceToCenter(new Vector2(0f, getDefaultHeight() * jumpForce * 1.1f * getForceCorrection()), true);
                }

                this.lockInDoubleJumpAnimation = true;
                state.setAnimation(0, "jump_double_start", false).setListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        // The lock is released 0.1 s later on the render thread rather than inside
                        // the completion callback.
                        freeFlag(new Runnable() {
                            @Override
                            public void run() {
                                lockInDoubleJumpAnimation = false;
                            }
                        }, 0.1f);

                    }
                });
                if (this.CURRENT_ANIMTION != ANIMATION_HANG) {
                    // Queued 0.3 behind jump_double_start and not looping, so the air pose holds
                    // its last frame.
                    state.addAnimation(0, "jump_one_air", false, 0.3f);
                }
            }
        } else {

            // The mounted branch has no state precondition, so each call relaunches the mount with
            // the 1.1 times force.
            this.CURRENT_ANIMTION = ANIMATION_DOUBLE_JUMP;
            this.lockInDoubleJumpAnimation = false;
            getGamePlay().getMount().getAnimationState().setAnimation(0, "jump", false);
            getGamePlay().getMount().getBody().setLinearVelocity(0f, 0f);
            getGamePlay().getMount().getBody().applyForceToCenter(new Vector2(0f, getDefaultHeight() * jumpForce * 1.1f * getForceCorrection()), true);
        }
    }

    /**
     * Delegates with needCleanTracks set to false.
     */
    public void animationIdle(boolean forceAnimation) {
        animationIdle(forceAnimation, false);
    }

    /**
     * The forced path always switches to idle immediately and resets the jump state. The unforced
     * path lands from JUMP only while falling (y velocity below 0), and from DOUBLE_JUMP only when
     * y velocity is exactly 0. IDLE does nothing, and any other code switches at once. When
     * mounted, the rider plays ride and the mount plays idle, unless the code is already IDLE.
     */
    public void animationIdle(boolean forceAnimation, boolean needCleanTracks) {


        if (!getGamePlay().isActorOnMount()) {
            if (actor != null) {
                if (forceAnimation) {
                    calculateGravity();
                    state.setTimeScale(1f);
                    this.CURRENT_ANIMTION = ANIMATION_IDLE;
                    if (!this.lockInDoubleJumpAnimation) {
                        // Replaces the track immediately. The landing branches instead queue idle
                        // 0.1 behind the current clip, so the jump clip can blend out.
                        actor.getAnimationState().setAnimation(0, "idle", true);
                    }
                    this.resetJumpState(true);
                    this.touchGround();

                } else {
                    state.setTimeScale(1f);
                    switch (this.CURRENT_ANIMTION) {


                        case ANIMATION_JUMP:
                            if (actor.getBody().getLinearVelocity().y < 0) {
                                calculateGravity();
                                state.setTimeScale(1f);
                                this.CURRENT_ANIMTION = ANIMATION_IDLE;
                                if (!this.lockInDoubleJumpAnimation) {
                                    state.addAnimation(0, "idle", true, 0.1f);
                                }
                                // Landing from a single jump calls touchGround but leaves the jump
                                // count at 1, so isJumpAllowed stays false until something resets
                                // the count.
                                this.touchGround();
                            }
                            break;
                        case ANIMATION_DOUBLE_JUMP:

                            if (this.CURRENT_ANIMTION != ANIMATION_HANG) {
                                if (actor.getBody().getLinearVelocity().y == 0) {
                                    calculateGravity();
                                    this.CURRENT_ANIMTION = ANIMATION_IDLE;
                                    if (!this.lockInDoubleJumpAnimation) {
                                        state.addAnimation(0, "idle", true, 0.1f);
                                    }
                                    this.resetJumpState(true);
                                    this.touchGround();
                                }
                            }
                            break;
                        case ANIMATION_IDLE:
                            break;
                        default:
                            this.CURRENT_ANIMTION = ANIMATION_IDLE;
                            if (!this.lockInDoubleJumpAnimation) {
                                actor.getAnimationState().setAnimation(0, "idle", true);
                            }


                            this.resetJumpState(true);

                            this.touchGround();
                            break;
                    }
                }
            }
        } else {
            if (this.CURRENT_ANIMTION != ANIMATION_IDLE) {
                state.setTimeScale(1f);
                actor.getAnimationState().setAnimation(0, "ride", true);
                // Restarts the mount's idle clip only if it is not already playing, so repeated
                // calls do not restart the loop.
                if (!getMountAnimation().equals("idle")) {

                    getGamePlay().getMount().getAnimationState().setAnimation(0, "idle", true);
                }
                this.CURRENT_ANIMTION = ANIMATION_IDLE;
                this.resetJumpState(true);

                this.touchGround();
            }
        }


    }

    public void setBrickBlock(boolean brickBlock) {
        this.brickBlock = brickBlock;
    }

    public int getCurrentAnimation() {
        return this.CURRENT_ANIMTION;
    }

    public boolean isThisCurrentAnimation(int animationCode) {
        return (this.CURRENT_ANIMTION == animationCode);
    }

    /**
     * Binds this controller to a sprite and fills in crossfade times. Each setMix sets the seconds
     * used to blend from the first named clip into the second. Pairs not listed use the mix data's
     * default. It then starts looping idle, registers this object as the sprite's animation
     * manager and clears sprite flag 0.
     */
    public void exportAnimations(GameSprite actorBody) {


        this.actor = actorBody;
        this.stateData = actorBody.getAnimationStateData();
        this.state = actorBody.getAnimationState();


        stateData.setMix("jump_start", "atack_1", 0.2f);
        stateData.setMix("jump_start", "idle", 0.2f);
        stateData.setMix("jump_start", "hang", 0.2f);
        stateData.setMix("jump_start", "run", 0.2f);

        stateData.setMix("atack_1", "jump_start", 0.2f);

        stateData.setMix("slide_aim", "slide_aim_atack", 0.2f);
        stateData.setMix("slide_aim", "slide", 0.2f);
        stateData.setMix("slide_aim", "atack_1", 0.2f);
        stateData.setMix("slide_aim", "idle", 0.2f);
        stateData.setMix("slide_aim", "jump_start", 0.2f);

        stateData.setMix("slide_aim_atack", "slide_aim", 0.2f);
        stateData.setMix("slide_aim_atack", "slide", 0.2f);
        stateData.setMix("slide_aim_atack", "jump_start", 0.2f);

        stateData.setMix("slide", "idle", 0.2f);
        stateData.setMix("slide", "slide_aim", 0.2f);
        stateData.setMix("slide", "atack_1", 0.2f);
        stateData.setMix("slide", "slide_aim_atack", 0.2f);
        stateData.setMix("slide", "jump_start", 0.2f);

        stateData.setMix("ride", "ride_atack", 0.2f);
        stateData.setMix("ride_atack", "ride", 0.2f);


        stateData.setMix("run", "jump_start", 0.2f);
        stateData.setMix("idle", "jump_start", 0.2f);


        stateData.setMix("jump_one_air", "idle", 0.2f);
        // Blends more slowly from the air loop back into a new jump start than the 0.2 used
        // elsewhere.
        stateData.setMix("jump_one_air", "jump_start", 0.4f);
        stateData.setMix("jump_double_end_air", "idle", 0.2f);
        stateData.setMix("jump_one_air", "run", 0.2f);
        stateData.setMix("jump_double_end_air", "run", 0.2f);

        stateData.setMix("idle", "jump_start", 0.2f);
        // A zero mix makes the attack snap in from idle with no crossfade. The same applies to run
        // into atack_1 below.
        stateData.setMix("idle", "atack_1", 0);
        stateData.setMix("jump_one_air", "atack_1", 0.2f);


        // 0.5 s blend from the attack back into the air loop, the longest mix set here.
        stateData.setMix("atack_1", "jump_one_air", 0.5f);
        stateData.setMix("atack_1", "run", 0.2f);
        stateData.setMix("run", "atack_1", 0);
        stateData.setMix("run", "run_push", 0.2f);

        stateData.setMix("run_push", "jump_start", 0.2f);
        stateData.setMix("run_push", "run", 0.2f);

        stateData.setMix("jump_double_start", "jump_one_air", 0.1f);

        stateData.setMix("run", "run_atack", 0.2f);
        stateData.setMix("jump_double_start", "idle", 0.1f);

        stateData.setMix("jump_one_air", "hang", 0.2f);
        stateData.setMix("jump_double_start", "hang", 0.2f);
        stateData.setMix("jump_double_end_air", "hang", 0.2f);

        stateData.setMix("hang", "hang_atack", 0.2f);
        stateData.setMix("hang_atack", "hang", 0.2f);


        //idle
        state.setAnimation(0, "idle", true);
        // Lets the sprite call back into this controller. After this, the sprite's flag 0 starts
        // cleared.
        actor.setAnimationManager(this);
        actor.setBoolean(0, false);
    }

    /**
     * On foot it starts running only from states outside the listed ones, and only while sprite
     * flag 0 is clear. Playback speed comes from the control manager's walking speed.
     * continueLastAnimation queues run 0.2 behind the current clip instead of replacing it. When
     * mounted, only the mount's run clip is started, and the rider's clip is left as is.
     */
    public void animationMove(boolean continueLastAnimation) {

        /**
         * Play continuous animation
         */
        if (!getGamePlay().isActorOnMount()) {
            if (this.CURRENT_ANIMTION != ANIMATION_RUN &&
                    this.CURRENT_ANIMTION != ANIMATION_JUMP &&
                    this.CURRENT_ANIMTION != ANIMATION_DOUBLE_JUMP &&
                    this.CURRENT_ANIMTION != ANIMATION_SLIDE_DOWN &&
                    this.CURRENT_ANIMTION != ANIMATION_HANG &&
                    this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM_TRHOW &&
                    !actor.getBoolean(0) &&
                    this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM &&
                    this.CURRENT_ANIMTION != ANIMATION_SWIM) {

                float walkingAnimationSpeed = mgdx.getWindowsManager().getGamePlay().getControlManager().getWalkingAnimationSpeed();
                state.setTimeScale(walkingAnimationSpeed);


                // Coming from THROW, it plays the running attack once and then loops run from its
                // completion listener.
                if (this.CURRENT_ANIMTION == ANIMATION_THROW) {
                    this.CURRENT_ANIMTION = ANIMATION_RUN;
                    state.setAnimation(0, "run_atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            state.setAnimation(0, "run", true);
                        }
                    });


                } else {
                    this.CURRENT_ANIMTION = ANIMATION_RUN;
                    // Sprite flag 0 is checked again here, alongside the double-jump lock.
                    if (!this.lockInDoubleJumpAnimation && !actor.getBoolean(0)) {
                        if (continueLastAnimation) {
                            state.addAnimation(0, "run", true, 0.2f);
                        } else {
                            state.setAnimation(0, "run", true);
                        }
                    }
                }

            }


            // Ends a slide once vertical velocity is exactly 0. It restores normal gravity, and
            // animationIdle(false) then sets IDLE through its default branch.
            if (this.CURRENT_ANIMTION == ANIMATION_SLIDE_DOWN && this.CURRENT_ANIMTION != ANIMATION_JUMP && this.CURRENT_ANIMTION != ANIMATION_DOUBLE_JUMP && this.CURRENT_ANIMTION != ANIMATION_HANG && actor.getBody().getLinearVelocity().y == 0) {
                actor.getBody().setGravityScale(this.ACTOR_GRAVITY_NORMAL);
                animationIdle(false);
            }
        } else {
            if (this.CURRENT_ANIMTION != ANIMATION_RUN &&
                    this.CURRENT_ANIMTION != ANIMATION_JUMP &&
                    this.CURRENT_ANIMTION != ANIMATION_DOUBLE_JUMP &&
                    this.CURRENT_ANIMTION != ANIMATION_SLIDE_DOWN &&
                    this.CURRENT_ANIMTION != ANIMATION_HANG &&
                    this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM_TRHOW &&
                    !actor.getBoolean(0) &&
                    this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM &&
                    this.CURRENT_ANIMTION != ANIMATION_SWIM) {
                this.CURRENT_ANIMTION = ANIMATION_RUN;

                // Avoids restarting the mount's run loop on every call.
                if (!getMountAnimation().equals("run")) {

                    getGamePlay().getMount().getAnimationState().setAnimation(0, "run", true);
                }
            }

        }


    }

    /**
     * Removes the listeners registered on the AnimationState itself and clears the slide-jump,
     * jump and lock flags. Listeners set on individual track entries are separate from these.
     */
    public void cleanListeners() {
        state.clearListeners();
        reset();
    }

    /**
     * Empties every track, so nothing plays until a clip is set again.
     */
    public void cleanTracks() {
        this.state.clearTracks();
    }

    /**
     * Case-insensitive comparison with the name of the clip currently on track 0.
     */
    public boolean isAnimationPlayingByID(String id) {
        return state.getCurrent(0).getAnimation().getName().equalsIgnoreCase(id);

    }

    /**
     * forceHang always restarts the hang loop. Otherwise an existing HANG is left alone. A THROW
     * plays hang_atack once at 1.1 speed and then queues hang, and any other code switches
     * straight to hang.
     */
    public void animationHang(boolean forceHang) {
        if (!getGamePlay().isActorOnMount()) {
            if (forceHang) {
                this.CURRENT_ANIMTION = ANIMATION_HANG;
                state.setAnimation(0, "hang", true);
            } else {
                switch (this.CURRENT_ANIMTION) {
                    case ANIMATION_HANG:

                        break;
                    default:
                        if (this.CURRENT_ANIMTION == ANIMATION_THROW) {
                            this.CURRENT_ANIMTION = ANIMATION_HANG;
                            state.setTimeScale(1.1f);
                            state.setAnimation(0, "hang_atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                                @Override
                                public void complete(AnimationState.TrackEntry entry) {
                                    state.setTimeScale(1f);
                                    state.addAnimation(0, "hang", true, 0.1f);
                                }
                            });
                        } else {
                            this.CURRENT_ANIMTION = ANIMATION_HANG;
                            state.setAnimation(0, "hang", true);
                        }
                        break;

                }

            }
        }
    }

    /**
     * Timer runs the task after `later` seconds on its own thread. postRunnable hands onDone to
     * the libGDX render thread, so flag changes do not race with frame updates. A null onDone does
     * nothing.
     */
    private void freeFlag(final Runnable onDone, float later) {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                if (onDone != null) {

                    Gdx.app.postRunnable(onDone);
                }

            }
        }, later);
    }

    /**
     * Because of operator precedence, forceAnimation alone bypasses the whole state check. Without
     * it, sliding starts only from codes other than slide, idle, aim, throw and aim-throw. It
     * clears jump flags, stops horizontal motion and sets slide gravity. needsConfirmingSound
     * queues slide 0.2 later instead of replacing the clip.
     */
    public void animationSlideDown(boolean forceAnimation, boolean needsConfirmingSound) {


        if (!getGamePlay().isActorOnMount()) {
            if (this.CURRENT_ANIMTION != ANIMATION_SLIDE_DOWN
                    && this.CURRENT_ANIMTION != ANIMATION_IDLE
                    && this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM
                    && this.CURRENT_ANIMTION != ANIMATION_THROW
                    && this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM_TRHOW
                    || forceAnimation) {

                this.CURRENT_ANIMTION = ANIMATION_SLIDE_DOWN;
                throwingSlideJump = false;
                this.lockInDoubleJumpAnimation = false;
                throwingSlideJumpCounter = 0;


                actor.getBody().setLinearVelocity(0f, actor.getBody().getLinearVelocity().y);
                if (this.CURRENT_ANIMTION != ANIMATION_DOUBLE_JUMP) {

                    if (needsConfirmingSound) {

                        state.addAnimation(0, "slide", false, 0.2f);
                    } else {
                        state.setAnimation(0, "slide", false);
                    }

                }
                actor.getBody().setGravityScale(this.ACTOR_GRAVITY_SLIDE_DOWN);

            }
        }

    }

    /**
     * Enters aiming from any code except aim, idle and throw. That includes SLIDE_DOWN and
     * SLIDE_AIM_TRHOW. Like sliding, it stops horizontal motion and applies slide gravity.
     */
    public void animationSlideDownAim() {
        if (!getGamePlay().isActorOnMount()) {
            if (this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM && this.CURRENT_ANIMTION != ANIMATION_IDLE && this.CURRENT_ANIMTION != ANIMATION_THROW) {

                this.CURRENT_ANIMTION = ANIMATION_SLIDE_AIM;
                state.setAnimation(0, "slide_aim", false);
                actor.getBody().setLinearVelocity(0f, actor.getBody().getLinearVelocity().y);
                actor.getBody().setGravityScale(this.ACTOR_GRAVITY_SLIDE_DOWN);
            }
        }
    }

    /**
     * The guard keeps a running aim attack from restarting. On completion it runs the callback
     * first, then returns to SLIDE_AIM, cancels any slide-jump window, stops horizontal motion,
     * queues slide_aim and reapplies slide gravity.
     */
    public void animationAimThrow(final Runnable runnable) {

        if (!getGamePlay().isActorOnMount()) {
            if (this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM_TRHOW) {


                this.CURRENT_ANIMTION = ANIMATION_SLIDE_AIM_TRHOW;
                state.setTimeScale(2f);
                state.setAnimation(0, "slide_aim_atack", false).setListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {

                        if (runnable != null) {
                            runnable.run();
                        }
                        CURRENT_ANIMTION = ANIMATION_SLIDE_AIM;
                        throwingSlideJump = false;
                        throwingSlideJumpCounter = 0;
                        actor.getBody().setLinearVelocity(0f, actor.getBody().getLinearVelocity().y);
                        state.addAnimation(0, "slide_aim", false, 0.2f);
                        actor.getBody().setGravityScale(ACTOR_GRAVITY_SLIDE_DOWN);
                    }
                });


            }
        }
    }

    /**
     * Starts looping run_push at 0.7 speed, except from push, slide or jump codes. Under the
     * double-jump lock the code changes but the clip does not.
     */
    public void animationRunPush(Runnable runnable) {
        if (!getGamePlay().isActorOnMount()) {
            if (this.CURRENT_ANIMTION != ANIMATION_RUN_PUSH
                    && this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM_TRHOW
                    && this.CURRENT_ANIMTION != ANIMATION_DOUBLE_JUMP
                    && this.CURRENT_ANIMTION != ANIMATION_SLIDE_DOWN
                    && this.CURRENT_ANIMTION != ANIMATION_JUMP
                    && this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM
            ) {

                this.CURRENT_ANIMTION = ANIMATION_RUN_PUSH;
                state.setTimeScale(0.7f);

                if (!this.lockInDoubleJumpAnimation) {
                    state.setAnimation(0, "run_push", true);
                }
            }
        }
    }

    /**
     * Entered once per stay in water. It applies water gravity and half-speed swim playback.
     */
    public void animationSwim() {
        if (!getGamePlay().isActorOnMount()) {
            if (this.CURRENT_ANIMTION != ANIMATION_SWIM) {
                this.CURRENT_ANIMTION = ANIMATION_SWIM;
                Gdx.app.log("Animation swim", "");
                state.setTimeScale(0.5f);
                actor.getBody().setGravityScale(this.ACTOR_GRAVITY_WATER);
                state.setAnimation(0, "swim", true);


            }
        }
    }

    /**
     * Must run once per frame. Each call adds about one 60 Hz frame (0.0167 s) scaled by
     * getDeltaTimeCorrection(). With a correction of 1, 21 calls reach 0.3507, and the 22nd call
     * ends the window and stops the body completely.
     */
    public void update() {
        if (throwingSlideJump) {
            if (throwingSlideJumpCounter < 0.35f) {
                throwingSlideJumpCounter += 0.0167f * getDeltaTimeCorrection();
            } else {
                throwingSlideJump = false;
                throwingSlideJumpCounter = 0;
                actor.getBody().setLinearVelocity(0f, 0f);
            }
        }

    }

    public int getNumberOfJumps() {
        return this.actorNumberOfJumps;
    }

    public void setNumberOfJumps(int actorNumberOfJumps) {
        this.actorNumberOfJumps = actorNumberOfJumps;
    }

    /**
     * Horizontal input is blocked in every slide code and during a slide-jump window.
     */
    public boolean isXmoveAllowed() {
        if (this.CURRENT_ANIMTION != ANIMATION_SLIDE_DOWN
                && this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM_TRHOW
                && this.CURRENT_ANIMTION != ANIMATION_SLIDE_AIM
                && !this.throwingSlideJump) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * A first jump needs a grounded or sliding code, a jump count of 0, jumpAllowed set and sprite
     * flag 1 clear.
     */
    public boolean isJumpAllowed() {


        if ((this.CURRENT_ANIMTION == ANIMATION_SLIDE_DOWN ||
                this.CURRENT_ANIMTION == ANIMATION_IDLE ||
                this.CURRENT_ANIMTION == ANIMATION_SLIDE_AIM ||
                this.CURRENT_ANIMTION == ANIMATION_RUN_PUSH ||
                this.CURRENT_ANIMTION == ANIMATION_SLIDE_AIM_TRHOW ||
                this.CURRENT_ANIMTION == ANIMATION_RUN ||
                this.CURRENT_ANIMTION == ANIMATION_THROW) && this.actorNumberOfJumps == 0 &&
                this.jumpAllowed &&

                this.CURRENT_ANIMTION != ANIMATION_DOUBLE_JUMP && !actor.getBoolean(1)) {


            return true;
        } else {
            return false;
        }

    }

    /**
     * Checks only the code, not the jump count. For example, JUMP, THROW, HANG, SWIM and the aim
     * codes all allow a double jump.
     */
    public boolean isDoubleJumpAllowed() {
        if (this.CURRENT_ANIMTION != ANIMATION_DOUBLE_JUMP &&
                this.CURRENT_ANIMTION != ANIMATION_IDLE &&
                this.CURRENT_ANIMTION != ANIMATION_SLIDE_DOWN &&
                this.CURRENT_ANIMTION != ANIMATION_RUN &&
                this.CURRENT_ANIMTION != ANIMATION_TRANSIENT) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSlideDown() {
        if (isThisCurrentAnimation(ANIMATION_SLIDE_AIM) || isThisCurrentAnimation(ANIMATION_SLIDE_DOWN) || isThisCurrentAnimation(ANIMATION_SLIDE_AIM_TRHOW)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected float pLerp(float source, float target, float ammount) {
        return (1 - ammount) * source + ammount * target;
    }


    /**
     * A partial reset re-enables jumping but keeps the jump count. Only fullReset zeroes the
     * count.
     */
    public void resetJumpState(boolean fullReset) {
        this.noJumpAllowed = false;
        this.jumpAllowed = true;
        this.lockInDoubleJumpAnimation = false;
        if (fullReset) {
            actorNumberOfJumps = 0;
        }


    }

    /**
     * Clears flags without touching the state code, the jump count or the slide-jump counter.
     */
    public void reset() {
        this.throwingSlideJump = false;
        this.jumpAllowed = true;
        this.noJumpAllowed = false;
        this.lockInDoubleJumpAnimation = false;
        this.brickBlock = false;

    }

    /**
     * Clears the double-jump lock and sprite flags 0 and 6. Sprite flag 0 also gates running in
     * animationMove.
     */
    public void touchGround() {
        this.lockInDoubleJumpAnimation = false;

        this.actor.setBoolean(0, false);
        this.actor.setBoolean(6, false);

    }

    /**
     * Chooses water gravity when sprite flag 1 is set and flag 2 is clear, and normal gravity
     * otherwise. It skips only SLIDE_DOWN, so slide gravity set by the aim states is replaced if
     * this runs while aiming.
     */
    public void calculateGravity() {

        if (this.CURRENT_ANIMTION != ANIMATION_SLIDE_DOWN) {
            if (actor.getBoolean(1) && !actor.getBoolean(2)) {
                actor.getBody().setGravityScale(this.ACTOR_GRAVITY_WATER);

            } else {
                actor.getBody().setGravityScale(this.ACTOR_GRAVITY_NORMAL);
            }
        }
    }

    /**
     * Changes the state code without playing any clip or touching physics.
     */
    public void setCurrentAnimationFlag(int flag) {
        this.CURRENT_ANIMTION = flag;
    }

    public boolean isLockInDoubleJumpAnimation() {
        return this.lockInDoubleJumpAnimation;
    }

    public void printJumpData() {
        Gdx.app.log("data: ", "numberOfJumps:" + getNumberOfJumps() + " currentAnimation: " + this.getCurrentAnimation());
    }

    /**
     * Sets noJumpAllowed. resetJumpState, reset and the double-jump attack's completion listener
     * clear it again.
     */
    public void blockJump() {
        this.noJumpAllowed = true;
    }

    /**
     * Fixed value that does not depend on any state in this class.
     */
    public float getRopeForce() {
        return 0.01f;
    }


}
