/*
 * Player movement state machine for GameScreen2: an integer state code plus the jumping, sliding,
 * grounded and lockTimer flags choose which transition each action takes. Most actions branch on
 * getPlayerContext().isReadyToStart(). When it is false they drive the player's own body
 * (physicsHolder) and animator; when it is true they drive the companion's body and play ride
 * animations on the companion and the player actor. Listeners such as AttackTwoEndTask and
 * SlideAimEndTask keep a reference to this object and finish transitions later through its fields
 * or endSlide.
 */
package player.state;

import app.collision.AppUtils;
import app.effects2.FlameTrail;
import app.scene.SkeletonActor;
import com.badlogic.gdx.math.Vector2;
import n3.Scheduler;
import r3.AnimationController;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.Hud;

/** Holds the player's movement flags, counters and animations for {@link GameScreen2}.
 */
public final class PlayerState extends GameConfig {

    public final GameScreen2 gameCore;

    /**
     * Like animator, this is left unset by the constructor, so it must be assigned before any
     * action runs. Body flag 0 blocks running and body flag 1 blocks canJumpNow.
     */
    public SkeletonActor physicsHolder;
    public AnimationController animator;
    /** The player skeleton's animation state, whose mix times LevelEnterHandler sets on each level. */
    public AnimationController playerAnimator;

    public PlayerStateStub animationName;

    public float slideSpeed = 0f;

    /**
     * Set true only by the startJump hop out of a slide or aim state; canSlide refuses while it is
     * set.
     */
    public boolean sliding = false;


    /**
     * Set by the on-foot air jump until ClearJumpFlagTask clears it; while it is true, updateRun
     * and endSlide don't switch to the run or idle animation.
     */
    public boolean jumping = false;

    /**
     * 0 - idle
     * 1 - jump
     * 2 - air
     * 3 - run
     * 4 - slide
     * 6 - attack
     * 7 - sl_aim
     * 8 - sl_aim_at
     * 11 - hang
     */
    public int state = 0;

    /**
     * Must be 0 before a regular jump can start
     */
    public int lockTimer = 0;

    /**
     * Must be true before a regular jump can start
     */
    public boolean grounded = true;

    public PlayerState(GameScreen2 gl) {

        gameCore = gl;
        animationName = new PlayerStateStub();
    }

    public static float getGravity() {
        return dragFactor;
    }

    public GameLevel getPlayerContext() {
        return gameCore.levelScreen.gameManager;
    }

    /**
     * True outside states 0, 2, 3, 4 and 5; for example 1 and 11 give true, while 2 gives false.
     */
    public boolean isAirborne() {
        return state != 2 && state != 0 && state != 4 && state != 3 && state != 5;
    }

    /** if true, player can initiate a regular jump */
    public boolean canJumpNow() {
        // Also needs lockTimer 0, grounded set and body flag 1 clear. startJump sets lockTimer to
        // 1, so another jump waits for resetLocks(true) or setLockTimer(0).
        return (state == 4 || state == 0 || state == 7 || state == 9 || state == 8 || state == 3 ||
            state == 6) && lockTimer == 0 && grounded && state != 2 && !physicsHolder.isFlagSet(1);
    }

    /** Checks if Player state matches */
    public boolean isState(int s) {
        return state == s;
    }

    // Other files' names: isDoing, isInState and isInMode for isState; canMove for canSlide (the
    // same states block sideways moves); wake for updateRun; setMoving for endSlide.
    public boolean isDoing(int s) { return isState(s); }

    public boolean isInState(int s) { return isState(s); }

    public boolean isInMode(int s) { return isState(s); }

    public boolean canMove() { return canSlide(); }

    public void wake() { updateRun(); }

    public void setMoving(boolean force) { endSlide(force); }

    public void setState(int s) { state = s; }

    /** if true, player can begin a slide motion */
    public boolean canSlide() {
        // Refused in states 4, 7 and 8, and while sliding is set.
        return state != 4 && state != 8 && state != 7 && !sliding;
    }

    /** Clears movement flags */
    public void resetLocks(boolean bl) {

        // lockTimer resets only when bl is true; every call in endSlide passes true.
        grounded = true;
        jumping = false;
        if (bl) {
            lockTimer = 0;
        }
    }

    public void setGrounded(boolean grounded) {
        this.grounded = grounded;
    }

    /** Resets Player state to default idle */
    public void resetState() {
        state = 0;
    }

    public void setLockTimer(int i) {
        this.lockTimer = i;
    }

    /**
     * Clears the jump flag and body flags 0 and 6.
     */
    public void clearJumpFlags() {

        jumping = false;
        physicsHolder.setFlag(0, false);
        physicsHolder.setFlag(6, false);
    }


    /**
     * Air jump. On foot it acts only in state 1: it moves to state 2, zeroes velocity, launches
     * upward and sets jumping. Riding, any state moves to 2 and the companion is launched instead.
     */
    public void jump() {

        if (!getPlayerContext().isReadyToStart()) {
            animator.timeScale = 1.0f;
            // Must come before the state 1 branch: it sets gravity scale to maxJumpImpulse, so the
            // gravity check below passes and the upward force is applied.
            stopHorizontal();
            if (state == 1) {
                state = 2;
                physicsHolder.body.setLinearVelocity(0.0f, 0.0f);
                getPlayerContext().getBuffState().getLeftNode = false;
                sliding = false;
                slideSpeed = 0.0f;
                if (physicsHolder.body.getGravityScale() == maxJumpImpulse) {
                    physicsHolder.body.applyForceToCenter(new Vector2(0.0f, frictionRoll * 720.0f * 1.1f * dragScale), true);
                }

                jumping = true;
                gameCore.overlay.playSound(56);
                // glowEnabled picks jump_double_start here, and a 0.3 mix instead of 0.7 into the
                // jump_one_air loop below.
                String anim = glowEnabled ? "jump_double_start" : "jump_start";

                // This listener schedules ClearJumpFlagTask through RunnableTask with a 0.1 delay,
                // so jumping stays true until then.
                animator.setAnimation(anim, false).listener =
                    new AnimationController.AnimationListener() {
                        @Override
                        public void run() {
                            final ClearJumpFlagTask clearJumpFlagTask = new ClearJumpFlagTask(PlayerState.this);
                            Scheduler.schedule(new RunnableTask(clearJumpFlagTask), 0.1f);
                        }
                    };
                if (state != 11) {
                    float mixTime = glowEnabled ? 0.3f : 0.7f;
                    animator.setAnimationWithMix("jump_one_air", false, mixTime);
                }
            }
        } else {
            animator.timeScale = 1.0f;
            state = 2;
            jumping = false;
            getPlayerContext().getBuffState().getLeftNode = false;
            gameCore.overlay.playSound(56);
            getPlayerContext().companion.constraintSolver.setAnimation("jump", false);
            getPlayerContext().getPlayerActor().constraintSolver.setAnimation("ride_jump", false);
            getPlayerContext().companion.body.setLinearVelocity(0.0f, 0.0f);
            getPlayerContext().companion.body.applyForceToCenter(new Vector2(0.0f, frictionAir * 720.0f * 1.1f * dragScale), true);
        }
    }

    /**
     * On foot, states 0, 4, 6, 7 and 8 ignore the call unless force is true; other states enter
     * slide state 4 with horizontal motion stopped. Riding only plays the slide animations and
     * keeps the current state.
     */
    public void slide(boolean force, boolean withMix) {

        if (!getPlayerContext().isReadyToStart()) {
            if (state == 4 || state == 0 || state == 7 || state == 6 || state == 8) {
                if (!force) return;
            }

            state = 4;
            sliding = false;
            jumping = false;
            slideSpeed = 0f;
            physicsHolder.body.setLinearVelocity(0.0f, physicsHolder.body.getLinearVelocity().y);

            if (state != 2) {
                if (withMix) {
                    animator.setAnimationWithMix("slide", false, 0.2f);
                } else {
                    animator.setAnimation("slide", false);
                }
            }

            // Gravity scale 0 holds the body's height during the slide. stopHorizontal skips state
            // 4, and updateRun restores maxJumpImpulse once vertical velocity is exactly 0.
            physicsHolder.body.setGravityScale(0.0f);
        } else {

            getPlayerContext().companion.constraintSolver.setAnimation("slide", false);
            getPlayerContext().getPlayerActor().constraintSolver.setAnimation("ride_slide", false);
        }
    }


    /**
     * On foot, enters state 7 from any state except 7, 0 or 6, stopping horizontal motion and
     * switching gravity off as slide does; riding does nothing.
     */
    public void aim() {

        if (!getPlayerContext().isReadyToStart()) {
            if (state != 7 && state != 0 && state != 6) {
                state = 7;
                animator.setAnimation("slide_aim", false);
                physicsHolder.body.setLinearVelocity(0.0f, physicsHolder.body.getLinearVelocity().y);
                physicsHolder.body.setGravityScale(0.0f);
            }
        }
    }


    /**
     * On foot, enters hang state 11 unless already there. From attack state 6, hang_atack plays at
     * 1.1 speed and HangAnimationTask then loops hang at 1.0.
     */
    public void attack() {

        if (!getPlayerContext().isReadyToStart()) {
            if (state != 11) {

                if (state == 6) {

                    state = 11;
                    animator.timeScale = 1.1f;
                    animator.setAnimation("hang_atack", false).listener = new HangAnimationTask(this);
                } else {

                    state = 11;
                    animator.setAnimation("hang", true);
                }
            }
        }
    }

    /**
     * First jump. timeScale 2 and stopHorizontal apply even when the switch returns without
     * jumping (states 1, 2 and unlisted codes). States 0, 3, 6, 9, 11 and 200 fall through to the
     * normal jump below; states 4, 7 and 8 hop sideways.
     */
    public void startJump() {

        animator.timeScale = 2.0f;

        stopHorizontal();

        switch (state) {

            case 0:
            case 11:
            case 200:
            case 3:
            case 6:
            case 9:
            {
                break;
            }

            case 4: // jump out of a slide state
            case 7:
            case 8:
            {
                // lockTimer 1 blocks canJumpNow and sliding true blocks canSlide until they are
                // reset.
                lockTimer = 1;
                state = 1;
                physicsHolder.body.setLinearVelocity(0.0f, 0.0f);
                sliding = true;
                // Toggles flipX and pushes 128*dragScale toward the new facing: +x when flipX
                // becomes false, -x when it becomes true.
                if (physicsHolder.flipX) {
                    physicsHolder.flipX = false;
                    physicsHolder.body.applyForceToCenter(new Vector2(128.0f * dragScale, frictionWall * 720.0f * dragScale), true);
                } else {
                    physicsHolder.flipX = true;
                    physicsHolder.body.applyForceToCenter(new Vector2(-128.0f * dragScale, frictionWall * 720.0f * dragScale), true);
                }

                animator.setAnimation("jump_start", false);

                // The loop's start callback zeroes horizontal velocity while keeping vertical
                // velocity, which ends the sideways push.
                animator.setAnimationWithMix("jump_one_air", true, 0.7f).listener
                    = new AnimationController.AnimationListener() {
                    @Override
                    public void start() {
                        physicsHolder.body.setLinearVelocity(0.0f, physicsHolder.body.getLinearVelocity().y);
                    }
                };

                return;
            }

            case 1:
            case 2:
            default:
            return;
        }

        // On foot timeScale stays 2, so jump_start plays at double speed. Riding resets timeScale
        // to 1 and launches the companion instead of the player body.
        lockTimer = 1;
        state = 1;

        if (!getPlayerContext().isReadyToStart()) {

            animator.setAnimation("jump_start", false);

            physicsHolder.body.setLinearVelocity(0.0f, 0.0f);
            physicsHolder.body.applyForceToCenter(new Vector2(0.0f, frictionWall * 720.0f * dragScale), true);
            getPlayerContext().getBuffState().getLeftNode = false;

            gameCore.overlay.playSound(56);

        } else {

            animator.timeScale = 1.0f;

            getPlayerContext().companion.constraintSolver.setAnimation("jump", false);
            getPlayerContext().getPlayerActor().constraintSolver.setAnimation("ride_jump", false);
            getPlayerContext().companion.body.setLinearVelocity(0.0f, 0.0f);
            getPlayerContext().companion.body.applyForceToCenter(new Vector2(0.0f, frictionGround * 720.0f * dragScale), true);
            getPlayerContext().getBuffState().getLeftNode = false;
            gameCore.overlay.playSound(56);
        }
    }


    /** Switches to the run state when the current state allows it. */
    public void updateRun() {
        if (!getPlayerContext().isReadyToStart()) {

            // On foot, states 1, 2, 3, 4, 7, 8, 10, 11 or body flag 0 block running. Only state 4
            // at vertical velocity exactly 0 acts: it restores gravity and goes idle through the
            // default case of endSlide(false).
            if (state == 3 || state == 1 || state == 2 || state == 4 || state == 11 || state == 8 ||
                physicsHolder.isFlagSet(0) || state == 7 || state == 10) {
                if (state != 7 && state != 10 && state == 4 &&
                    state != 1 && state != 2 && state != 11 &&
                    physicsHolder.body.getLinearVelocity().y == 0.0f) {
                    physicsHolder.body.setGravityScale(maxJumpImpulse);
                    endSlide(false);
                }
            } else {

                animator.timeScale = gameCore.levelScreen.gameManager.getLayoutState().speedScale;

                // From attack state 6, run_atack plays once and RunAnimationTask then loops run.
                // From other states run loops at once unless jumping or body flag 0 is set.
                if (state == 6) {

                    state = 3;
                    animator.setAnimation("run_atack", false).listener = new RunAnimationTask(this);
                } else {

                    state = 3;
                    if (!jumping) {

                        if (!physicsHolder.isFlagSet(0)) {

                            animator.setAnimation("run", true);
                        }
                    }
                }
            }
        } else if (!(state == 3 || state == 1 || state == 2 || state == 4 || state == 11 || state == 8 ||
            physicsHolder.isFlagSet(0))) {
            // Ride mode blocks the same states; any other state becomes 3, with run loops on the
            // companion and the player actor.
            if (state != 7 && state != 10) {

                state = 3;
                if (animationName == null) animationName = new PlayerStateStub();
                if (!animationName.equals("run")) {
                    getPlayerContext().companion.constraintSolver.setAnimation("run", true);
                    getPlayerContext().getPlayerActor().constraintSolver.setAnimation("ride_run", true);
                }
            }
        }
    }

    /** endSlide
     *
     * @param unlocked if true, returns to idle immediately
     */
    public void endSlide(boolean unlocked) {
        if (!getPlayerContext().isReadyToStart()) {
            if (physicsHolder == null) return;
            if (unlocked) {

                stopHorizontal();

                animator.timeScale = 1.0f;
                state = 0;

                if (!jumping) physicsHolder.constraintSolver.setAnimation("idle", true);

                resetLocks(true);
                clearJumpFlags();

            } else {

                animator.timeScale = 1.0f;

                // Without unlocking, state 1 lands only while falling (vertical velocity below 0)
                // and keeps lockTimer and grounded. State 2 lands only at vertical velocity
                // exactly 0, state 0 stays, and any other state, for example 4, goes idle at once.
                switch (state) {
                    case 1: {
                        if (physicsHolder.body.getLinearVelocity().y < 0.0f) {
                            stopHorizontal();
                            animator.timeScale = 1.0f;
                            state = 0;
                            if (!jumping) animator.setAnimationWithMix("idle", true, 0.1f);
                            clearJumpFlags();
                        }
                        break;
                    }
                    case 2: {
                        if (state != 11) {
                            if (physicsHolder.body.getLinearVelocity().y == 0.0f) {
                                stopHorizontal();
                                state = 0;
                                if (!jumping) animator.setAnimationWithMix("idle", true, 0.1f);
                                resetLocks(true);
                                clearJumpFlags();
                            }
                        }
                        break;
                    }
                    case 0: {
                        break;
                    }
                    default: {
                        state = 0;
                        if (!jumping) physicsHolder.constraintSolver.setAnimation("idle", true);
                        resetLocks(true);
                        clearJumpFlags();
                    }
                }
            }
        } else if (state != 0) {

            // Ride mode acts only outside state 0. The player actor loops ride, the companion goes
            // idle unless track 0 already plays idle, and state, locks and jump flags are reset.
            animator.timeScale = 1.0f;

            physicsHolder.constraintSolver.setAnimation("ride", true);

            // Each link down to track 0's animation name is null-checked; a missing link leaves
            // the name unmatched, so idle is set.
            String animationNameStr = "";
                if (getPlayerContext().companion != null) {
                    if (getPlayerContext().companion.constraintSolver != null) {
                        if (getPlayerContext().companion.constraintSolver.getTrack(0) != null) {
                            if (getPlayerContext().companion.constraintSolver.getTrack(0).animation != null) {
                                animationNameStr =
                                    getPlayerContext().companion.constraintSolver.getTrack(0).animation
                                        .name;
                            }
                        }
                    }
                }

            if (!animationNameStr.equals("idle")) {

                getPlayerContext().companion.constraintSolver.setAnimation("idle", true);
            }

            state = 0;

            resetLocks(true);
            clearJumpFlags();
        }
    }

    public void attackStep() {

        animator.timeScale = 1f;

        switch (state) {

            // Jump state 1 keeps its state. On foot atack_1 plays with no listener; riding,
            // RideAnimationTask2 restores ride afterwards.
            case 1: {
                if (!getPlayerContext().isReadyToStart()) {

                    animator.setAnimation("atack_1", false);

                } else {

                    animator.setAnimation("ride_atack", false).listener = new RideAnimationTask2(this);
                }
                break;
            }
            // Air state 2 on foot blends atack_1 over 0.2, and JumpAirEndTask then clears jumping
            // and resumes jump_one_air if the state is still 2.
            case 2: {
                if (!getPlayerContext().isReadyToStart()) {

                    animator.setAnimationWithMix("atack_1", false, 0.2f).listener =
                        new JumpAirEndTask(this);
                } else {

                    animator.setAnimation("ride_atack", false).listener = new RideAnimationTask3(this);
                }
                break;
            }
            // Running on foot moves to attack state 6 with no listener, and a later updateRun from
            // state 6 plays run_atack. Riding stays in state 3 and RideAnimationTask restores
            // ride.
            case 3: {
                if (!getPlayerContext().isReadyToStart()) {

                    state = 6;
                    animator.timeScale = 1f;
                    animator.setAnimation("atack_1", false);

                } else {

                    animator.setAnimation("ride_atack", false).listener = new RideAnimationTask(this);
                }
                break;
            }
            // Slide or aim on foot moves to state 8 at double speed, and SlideAimEndTask returns
            // it to 7; ride mode does nothing here.
            case 4:
            case 7: {
                if (!getPlayerContext().isReadyToStart()) {
                    if (state != 8) {
                        state = 8;
                        animator.timeScale = 2f;
                        animator.setAnimation("slide_aim_atack", false).listener =
                            new SlideAimEndTask(this);
                    }
                }
                break;
            }
            case 9: {
                break;
            }
            // In either mode, state 12 becomes 6 and plays ride_atack with timeScale 0, ended by
            // AttackEndTask.
            case 12: {
                state = 6;
                animator.timeScale = 0.0f;
                animator.setAnimation("ride_atack", false).listener = new AttackEndTask(this);
                break;
            }
            // Every other state, for example 0, 6, 8 or 11, becomes 6. AttackTwoEndTask on foot,
            // or AttackThreeEndTask riding, then clears jumping or, outside state 1, calls
            // endSlide(true).
            default: {
                state = 6;
                if (!getPlayerContext().isReadyToStart()) {

                    animator.setAnimation("atack_1", false).listener = new AttackTwoEndTask(this);

                } else {

                    animator.setAnimation("ride_atack", false).listener = new AttackThreeEndTask(this);

                }
            }
        }
    }

    /** Resets the active body's q() value unless sliding */
    public void stopHorizontal() {

        // Only gravity scale changes. On foot the player body gets maxJumpImpulse; riding, the
        // companion body gets bounceLimit, skipped if the companion or its body is null. State 4
        // is skipped so slides keep gravity 0.
        if (state != 4) {
            if (!getPlayerContext().isReadyToStart()) {

                physicsHolder.body.setGravityScale(maxJumpImpulse);
            }
            else if (getPlayerContext().companion == null || getPlayerContext().companion.body == null) {

            } else {

                getPlayerContext().companion.body.setGravityScale(bounceLimit);
            }
        }
    }

    /**
     * Sizes and places the flame effect beside the companion and lowers the charge bar count.
     */
    public void applyRideFrame(boolean needle) {

        FlameTrail drum = getPlayerContext().drum;
        SkeletonActor host = getPlayerContext().companion;
        // companion must be non-null; its flipX picks the flame's x offset and its rotation below.
        boolean bl = getPlayerContext().companion.flipX;

        drum.active = true;
        drum.hasHit = false;
        drum.target = host;
        drum.reverse = !needle;

        SkeletonActor comp = drum.flame;

        // reverse (not needle) makes the flame exactly half the needle size: 0.15703124 by
        // 0.53333336 against 0.31406248 by 1.0666667.
        if (drum.reverse) {
            comp.setSize(0.15703124f, 0.53333336f);
            comp.x = comp.getScaledWidth() / 2f;
            comp.y = comp.getScaledHeight() / 2f;
            drum.flameX = !bl ? drum.target.x2 // left
                : androidx.activity.result.d_2.g(drum.target, 0.8f,
                    drum.target.x2 - comp.getScaledHeight()); // right
        } else {

            comp.setSize(0.31406248f, 1.0666667f);
            comp.x = comp.getScaledWidth() / 2f;
            comp.y = comp.getScaledHeight() / 2f;
            drum.flameX = !bl ? androidx.activity.result.d_2.g(drum.target, 1.3f, drum.target.x2) // left
                : androidx.activity.result.d_2.g(drum.target, 0.8f,
                    drum.target.x2 - comp.getScaledHeight()); // right
        }

        float heightOffset = drum.target.y2;
        float flameY =
            AppUtils.computeOffset(comp, 0.5f,
                androidx.datastore.preferences.protobuf.e_2.g(drum.target, 0.65f, heightOffset));

        // The position passes through tmpPoint into the flame's x2 and y2, and stateTime goes back
        // to 0.
        drum.tmpPoint.set(drum.flameX, flameY, 0.f);
        comp.x2 = drum.tmpPoint.x;
        comp.y2 = drum.tmpPoint.y;
        comp.stateTime = 0f;
        // Rotation is 90 degrees when the companion is flipped and -90 otherwise.
        if (bl) {
            comp.x = comp.getScaledWidth() / 2f;
            comp.y = comp.getScaledHeight() / 2f;
            comp.setRotation(90f);
        } else {
            comp.x = comp.getScaledWidth() / 2f;
            comp.y = comp.getScaledHeight() / 2f;
            comp.setRotation(-90f);
        }
        // The meter is emptied and stops charging before the shot's cost is taken.
        getPlayerContext().getHud().flameMeter.chargeLevel = 0;
        getPlayerContext().getHud().flameMeter.charging = false;
        // A needle shot costs 3 charges and calls startShake(0.03); the other shot costs 1. Both
        // clamp at 0, so 5 charges leave 2 after a needle shot, but 2 charges leave 0.
        if (needle) {

            Hud.ChargeBar chargeBar = getPlayerContext().getHud().flameMeter;
            int count = chargeBar.charges - 3;
            if (count > 0) {
                chargeBar.charges = count;
            } else {
                chargeBar.charges = 0;
            }
            getPlayerContext().game.overlay.playSound(28);
            getPlayerContext().startShake(0.03f);
        } else {

            getPlayerContext().game.overlay.playSound(64);
            Hud.ChargeBar chargeBar = getPlayerContext().getHud().flameMeter;
            int count = chargeBar.charges - 1;
            if (count > 0) {
                chargeBar.charges = count;
            } else {
                chargeBar.charges = 0;
            }
        }
    }
}
