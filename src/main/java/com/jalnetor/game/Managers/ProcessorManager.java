/*
 * Runs the per-frame game logic for level sprites, the player actor, the aim marker and the thrown
 * boomerang, on top of Box2D bodies that map to screen pixels at 100 pixels per body unit.
 * processStaticSprites handles actor-wide work. processSprite handles one sprite per call: it
 * syncs the sprite with its body according to its tag mask, then runs logic chosen by its sprite
 * type, then hands boss sprites to one of twelve boss objects picked by the map type. Both skip
 * that logic while gamePlay reports a pause. The boomerang's timer, spin angle, start height and
 * draw flag are fields shared by processAim, processBoomerangThrow and processBoomerang.
 */
package com.jalnetor.game.Managers;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.jalnetor.game.Boss.Boss1;
import com.jalnetor.game.Boss.Boss10;
import com.jalnetor.game.Boss.Boss11;
import com.jalnetor.game.Boss.Boss12;
import com.jalnetor.game.Boss.Boss2;
import com.jalnetor.game.Boss.Boss3;
import com.jalnetor.game.Boss.Boss4;
import com.jalnetor.game.Boss.Boss5;
import com.jalnetor.game.Boss.Boss6;
import com.jalnetor.game.Boss.Boss7;
import com.jalnetor.game.Boss.Boss8;
import com.jalnetor.game.Boss.Boss9;
import com.jalnetor.game.GamePlay;
import com.jalnetor.game.Mounts;
import com.jalnetor.game.JalneTorGame;
import com.jalnetor.game.OBGSpritesID;
import com.jalnetor.game.OBGSpritesTag;
import com.jalnetor.game.SWJAnimations.AnimationActor;
import com.jalnetor.game.SpriteConstants.Hive;
import com.jalnetor.game.SpriteConstants.Spider;
import com.jalnetor.game.SpriteConstants.Tiki;

/**
 * Helpers called here without a qualifier and not declared in this class, such as maskContains,
 * pLerp, lerp2, getDeltaTimeCorrection, getSmoothMovementFactor and getSmoothAngleFactor, are
 * inherited from OBGBasics.
 */
public class ProcessorManager extends OBGBasics {
    /**
     * boomerangReturnSpeed is the base easing factor used while the boomerang flies back.
     * lockActorFluidCounterRestIn is the limit for the fluid-rest counter. actorMinimunValueY is
     * the fraction of the default height, scaled by camera zoom, below which the actor counts as
     * fallen.
     */
    private final float boomerangReturnSpeed = 0.18f, lockActorFluidCounterRestIn = 0f, actorMinimunValueY = -0.15f, fadeCounter = 1;
    private final boolean boomerangXLimitReached = false;
    private final boolean boomerangYLimitReached = false;
    /**
     * Fetched once in the constructor and read by every process method, so the windows manager
     * must already hold a GamePlay when this object is built.
     */
    private final GamePlay gamePlay;
    JalneTorGame mgdx;
    /**
     * Scratch value that processSprite overwrites on each call with the decoded sprite type. It is
     * null when the type code is not recognised.
     */
    private OBGSpritesID idSprite;
    /**
     * One boss controller per boss map type, 1 to 12. processSprite feeds each one the matching
     * sprite on every frame of its map.
     */
    private final Boss1 boss1;
    private final Boss2 boss2;
    private final Boss3 boss3;
    private final Boss4 boss4;
    private final Boss5 boss5;
    private final Boss6 boss6;
    private final Boss7 boss7;
    private final Boss8 boss8;
    private final Boss9 boss9;
    private final Boss10 boss10;
    private final Boss11 boss11;
    private final Boss12 boss12;
    /**
     * Set to true by processAim once the aim delay has run out, or directly by
     * setBoomerangAimMoving. It gates the repositioning of the aim marker.
     */
    private boolean boomerangAimMove = false;
    /**
     * tutorialBrickAng is the sine phase for TUTORIAL sprites. It is a single field, so every
     * TUTORIAL sprite advances the same phase. boomerangAimAngle is the boomerang body angle in
     * radians. boomerangTimer counts flight time in steps of 0.0167 per delta-corrected frame.
     */
    private float tutorialBrickAng, boomerangYLimitVal,
            boomerangAimAngle = 0, boomerangLerpX, boomerangLerpY, boomerangXLimitVal, boomerangSpeedCorrectionBasedOnActor, boomerangTimer = 0;
    /**
     * True from a successful throw until the boomerang overlaps the actor again. While it is true,
     * processBoomerang moves the boomerang body.
     */
    private boolean drawBoomerang = false;
    /**
     * Accumulates time while the actor's boolean slot 2 is set. It is cleared back to 0 whenever
     * that flag is released.
     */
    private float lockActorFluidCounter = 0;
    /**
     * When true, processAim counts boomerangAimCounter up to 0.2 before it lets the aim move.
     */
    private boolean boomerangAimTimer = false;
    /**
     * boomerangAimCounter reaches 0.2 after 12 steps of 0.0167 at a correction of 1. The two angle
     * fields are per-call scratch values for ROTSPIKE and SWING.
     */
    private float boomerangAimCounter = 0, rotSpikeAngTemp = 0, rotSwingAngTemp = 0;
    /**
     * Spawn height for the boomerang. processAim recomputes it while the aim moves, and
     * processBoomerangThrow recomputes it only for a zero angle.
     */
    private float boomerangStartY = 0;
    private final float smoothActorMovementSamplingTimeout = 0.1f;
    private final float smoothActorMovementSamplingCounter = 0;
    /**
     * Scratch reference to the walker being tested in the SLAB loop.
     */
    private GameSprite walking;
    /**
     * Scratch coordinates: the actor's x on its mount, and the pixel target the returning
     * boomerang eases toward.
     */
    float actorMontX, endToUseX = 0, endToUseY = 0;
    /**
     * Root bone of the mount skeleton, used to pin the actor's body while riding.
     */
    Bone ancor;

    /**
     * Builds all twelve boss controllers eagerly, whatever the map. reset() later resets these
     * same instances rather than replacing them.
     */
    public ProcessorManager(JalneTorGame mgdx) {
        this.mgdx = mgdx;
        this.gamePlay = mgdx.getWindowsManager().getGamePlay();
        boss1 = new Boss1(mgdx);
        boss2 = new Boss2(mgdx);
        boss3 = new Boss3(mgdx);
        boss4 = new Boss4(mgdx);
        boss5 = new Boss5(mgdx);
        boss6 = new Boss6(mgdx);
        boss7 = new Boss7(mgdx);
        boss8 = new Boss8(mgdx);
        boss9 = new Boss9(mgdx);
        boss10 = new Boss10(mgdx);
        boss11 = new Boss11(mgdx);
        boss12 = new Boss12(mgdx);
    }

    /**
     * Each boss getter returns the instance made in the constructor, so callers and processSprite
     * share one object per boss.
     */
    public Boss1 getBoss1() {
        return boss1;
    }

    public Boss2 getBoss2() {
        return boss2;
    }

    public Boss3 getBoss3() {
        return boss3;
    }

    public Boss4 getBoss4() {
        return boss4;
    }

    public Boss5 getBoss5() {
        return boss5;
    }

    public Boss6 getBoss6() {
        return boss6;
    }

    public Boss7 getBoss7() {
        return boss7;
    }

    public Boss8 getBoss8() {
        return boss8;
    }

    public Boss9 getBoss9() {
        return boss9;
    }

    public Boss10 getBoss10() {
        return boss10;
    }

    public Boss11 getBoss11() {
        return boss11;
    }

    public Boss12 getBoss12() {
        return boss12;
    }

    /**
     * Places baseBg so that its x lies one targetBg width left of the visible area's left edge.
     * With camera x 500, default width 800, zoom 1 and a target width 200, x = 500 - 400 - 200 =
     * -100. Nothing happens while the camera is null.
     */
    private void processSpritesBackgroundType(GameSprite baseBg, GameSprite targetBg) {
        if (gamePlay.getCam() != null) {
            baseBg.setX(gamePlay.getCam().position.x - (getDefaultWidth() * gamePlay.getCam().zoom) / 2f - targetBg.getWidth());
        }
    }

    /**
     * Runs in a fixed order on each unpaused frame: aim placement, boomerang flight, the
     * fluid-rest flag, the fall check and then the actor-sprite resync with rotation off. The fall
     * check reads the actor sprite's y before processActorBodyFixtures refreshes it from the body,
     * so it uses last frame's synced position.
     */
    public void processStaticSprites() {
        if (!gamePlay.isGamePaused()) {
            processAim();
            processBoomerang();
            processFluidRestFlagTimer();
            processActorFall();
            processActorBodyFixtures(false);
        }
    }

    /**
     * toActor starts as actor, and only the SPIDER case swaps it for the mount. The hang handling
     * at the end uses whichever one was chosen. The body-activation and hang steps after the
     * paused block also run while the game is paused.
     */
    public void processSprite(GameSprite sprite, GameSprite actor) {
        GameSprite toActor = actor;
        if (!gamePlay.isGamePaused()) {
            // actualiza el delta actual
            ManagerUtils.update(getDeltaTimeCorrection());
            // Tag and sprite-type handlers run only for map type 0. The chain of map types 1 to 12
            // below only drives boss logic, plus the winterball in map 2.
            if (gamePlay.isMapType(0)) {
                // FALL sprites are centred on their body: a body at (3.2, 1.5) with a 64x32 sprite
                // gives x = 320 - 32 = 288 and y = 150 - 16 = 134. Once boolean slot 0 is set, a
                // static body becomes dynamic so physics starts moving it. The switch happens only
                // once, because of the type check.
                if (maskContains(sprite.getMaskTag(), OBGSpritesTag.FALL.getId())) {
                    if (sprite.getBody() != null) {
                        sprite.setX(sprite.getBody().getPosition().x * 100f - sprite.getWidth() / 2f);
                        sprite.setY(sprite.getBody().getPosition().y * 100f - sprite.getHeight() / 2f);
                        if (sprite.getBoolean(0)) {
                            if (sprite.getBody().getType() == BodyDef.BodyType.StaticBody) {
                                sprite.getBody().setType(BodyDef.BodyType.DynamicBody);
                            }
                        }
                    }
                }
                // ZIGZAG uses the same centring as FALL but reads the body without a null check,
                // so such sprites require a body.
                if (maskContains(sprite.getMaskTag(), OBGSpritesTag.ZIGZAG.getId())) {
                    sprite.setX(sprite.getBody().getPosition().x * 100f - sprite.getWidth() / 2f);
                    sprite.setY(sprite.getBody().getPosition().y * 100f - sprite.getHeight() / 2f);
                }
                // Boolean slot 7 is a one-shot trigger. It is cleared before the scan, so each
                // trigger tests the upper-hit list once while timer1 has not expired. The walker's
                // bones are shifted left by 30% of its width for the test. Only the first
                // overlapping walker is destroyed, because of the break.
                if (maskContains(sprite.getMaskTag(), OBGSpritesTag.SLAB.getId())) {
                    if (sprite.getBoolean(7)) {
                        if (!sprite.isTimer1Expired()) {
                            sprite.setBoolean(7, false);
                            for (int i = 0; i < gamePlay.getFrameManager().getUpperHitCheckerOnFrameCounter(); i++) {
                                walking = mgdx.getBuilder().SPRITES.get(gamePlay.getFrameManager().getUpperHitCheck()[i]);
                                if (Intersector.overlaps(sprite.getBones(), walking.getBones(-walking.getWidth() * 0.3f, 0))) {
                                    walking.setDestroyed(true);
                                    // The shell effect starts at the walker's left x when it is
                                    // not flipped and at its middle when it is, vertically centred
                                    // on the walker, with a random horizontal value of -100 or 100
                                    // and 200 as the last argument.
                                    gamePlay.getShell().play(!walking.isXFlipped() ? walking.getX() : walking.getX() + walking.getWidth() * 0.5f, walking.getY() + walking.getHeight() / 2f - gamePlay.getShell().getHeight() / 2f, rnd.nextBoolean() ? -100 : 100, 200);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Clears only the vertical velocity every frame, so VY0 bodies keep their
                // horizontal motion but never rise or fall on their own.
                if (maskContains(sprite.getMaskTag(), OBGSpritesTag.VY0.getId())) {
                    sprite.getBody().setLinearVelocity(sprite.getBody().getLinearVelocity().x, 0);
                }
                // Re-pins the body centre to the original top-left plus half the bone size each
                // frame and keeps its current angle, so a BASCULA can tilt but never move. The
                // sprite angle then eases toward the body angle.
                if (maskContains(sprite.getMaskTag(), OBGSpritesTag.BASCULA.getId())) {
                    if (sprite.getBody() != null) {
                        sprite.getBody().setTransform((sprite.getOriginalX() + sprite.getBones().width * 0.5f) / 100f, (sprite.getOriginalY() + sprite.getBones().height * 0.5f) / 100f, sprite.getBody().getAngle());
                        sprite.updateSpriteAngleBasedOnBody(getSmoothAngleFactor());
                    }
                }
                // MOTION, WALK and live FLY1 sprites follow their body position with smoothing.
                // Only sprites without WALK or FLY1, in practice the MOTION ones, also copy the
                // body angle, so walkers and fliers stay upright.
                if (actor != null) {
                    if (maskContains(sprite.getMaskTag(), OBGSpritesTag.MOTION.getId()) || maskContains(sprite.getMaskTag(), OBGSpritesTag.WALK.getId()) || (maskContains(sprite.getMaskTag(), OBGSpritesTag.FLY1.getId()) && !sprite.getDestroyed())) {
                        sprite.updateSpriteBasedOnBody(100f, 0, 0, getSmoothMovementFactor());
                        if (!maskContains(sprite.getMaskTag(), OBGSpritesTag.WALK.getId()) && !maskContains(sprite.getMaskTag(), OBGSpritesTag.FLY1.getId())) {
                            sprite.updateSpriteAngleBasedOnBody(getSmoothAngleFactor());
                        }
                    }
                }
                // fromID returns null for an unrecognised type, and then the whole switch is
                // skipped for this sprite.
                idSprite = OBGSpritesID.fromID(sprite.getSpriteType());
                if (idSprite != null) {
                    switch (idSprite) {
                        // A FLYBLUE that is not yet valid for collision rises 0.1 body units,
                        // which is 10 pixels, per corrected frame. It is destroyed once its y
                        // passes two default heights above the camera centre.
                        case FLYBLUE: {
                            if (!sprite.isValidationForCollision() && !sprite.getDestroyed()) {
                                if (sprite.getBody() != null) {
                                    float nY = sprite.getBody().getPosition().y + 0.1f * getDeltaTimeCorrection();
                                    sprite.getBody().setTransform(sprite.getBody().getPosition().x, nY, sprite.getBody().getAngle());
                                    sprite.updateSpriteBasedOnBody(100f, 0, 0, getSmoothMovementFactor());
                                }
                                if (sprite.getY() > gamePlay.getCam().position.y + getDefaultHeight() * 2f) {
                                    sprite.setDestroyed(true);
                                }
                            }
                            break;
                        }
                        // The body is forced back to its original column every frame, so a PESO
                        // moves only vertically. Its sprite y uses the bone height rather than the
                        // sprite height for centring.
                        case PESO: {
                            if (sprite.getBody() != null) {
                                if (sprite.getBody().isActive()) {
                                    sprite.setX(sprite.getBody().getPosition().x * 100f - sprite.getWidth() / 2f);
                                    sprite.setY(sprite.getBody().getPosition().y * 100f - sprite.getBones().height * 0.5f);
                                    sprite.getBody().setTransform((sprite.getOriginalX() + sprite.getBones().width / 2f) / 100f, sprite.getBody().getPosition().y, 0);
                                    // After timer1 expires, gravity is switched off and the body
                                    // is lifted 0.03 units (3 px) per corrected frame. Lifting
                                    // stops once the sprite is within 3 px of its original y; then
                                    // gravity is restored, integer slot 0 is cleared and the body
                                    // snaps back to its origin. A 60 px drop therefore takes about
                                    // 20 frames to climb back.
                                    if (sprite.isTimer1Expired()) {
                                        float bodyY = sprite.getBody().getPosition().y;
                                        sprite.setOriginalBodyGravityScale(0);
                                        sprite.getBody().setGravityScale(0);
                                        // 3 pixeles detener la elevacion
                                        if (sprite.getOriginalY() - sprite.getY() < 3f) {
                                            sprite.stopTimer1();
                                            sprite.setOriginalBodyGravityScale(1);
                                            sprite.getBody().setGravityScale(1);
                                            sprite.setInteger(0, 0);
                                            sprite.getBody().setTransform((sprite.getOriginalX() + sprite.getBones().width / 2f) / 100f, (sprite.getOriginalY() + sprite.getBones().height / 2f) / 100f, 0);
                                        } else if (sprite.getBody().isActive()) {
                                            bodyY += 0.03f * getDeltaTimeCorrection();
                                            sprite.getBody().setTransform((sprite.getOriginalX() + sprite.getBones().width / 2f) / 100f, bodyY, 0);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // Animation 1 plays until isAnimationFinished(1, 0.9f) reports true, and
                        // then the sprite drops back to animation 0.
                        case MUSH: {
                            if (sprite.getCurrentAnimation() == 1) {
                                if (sprite.isAnimationFinished(1, 0.9f)) {
                                    sprite.setAnimation(0);
                                }
                            }
                            break;
                        }
                        // While animation 1 plays, timer1 is started once with 0.0167 and 4. When
                        // it expires, the snail returns to animation 0, replays its math
                        // animations, stops the timer and clears integer slot 0, so the next
                        // switch to animation 1 starts a fresh timer.
                        case SNAIL: {
                            if (sprite.getCurrentAnimation() == 1) {
                                if (!sprite.isTimer1Enabled()) {
                                    sprite.startTimer1(0.0167f, 4f);
                                }
                                if (sprite.isTimer1Expired()) {
                                    sprite.setAnimation(0);
                                    sprite.playMathAnimations();
                                    sprite.stopTimer1();
                                    sprite.setInteger(0, 0);
                                }
                            }
                            break;
                        }
                        // Boolean slot 6 marks a dino that has entered its die animation, and this
                        // whole block stops running for it after that. The body sync puts the
                        // sprite one width left and 1.05 heights below the body point, and the
                        // bone shift trims the hitbox inside that frame.
                        case VELOX:
                        case PINKDINO:
                        case REDDINO:
                        case REX: {
                            if (!sprite.getBoolean(6)) {
                                sprite.updateSpriteBasedOnBody(100f, -sprite.getWidth() * 1f, -sprite.getHeight() * 1.05f, getSmoothMovementFactor());
                                sprite.setBonesShift(sprite.getWidth() * 0.16f, sprite.getHeight() * 0.2f, -sprite.getWidth() * 0.32f, -sprite.getHeight() * 0.3f);
                                int lifes = sprite.getInteger(0);
                                // Any positive count in integer slot 0 triggers, only once thanks
                                // to boolean slot 1, a charge: speed times three (for example
                                // 0.004 to 0.012), timer1 started with 0.0167 and 3, and animation
                                // speed doubled.
                                if (lifes > 0) {
                                    if (!sprite.getBoolean(1)) {
                                        sprite.setFixedSpeed(sprite.getFixedSpeedX() * 3f, 0);
                                        sprite.setBoolean(1, true);
                                        sprite.resetTimer1Valute();
                                        sprite.startTimer1(0.0167f, 3f);
                                        sprite.getAnimationState().setTimeScale(2);
                                    }
                                }
                                // When the charge timer expires, the dino slows to 0.002, its tint
                                // is reset to white, and it plays "die" once at half speed.
                                // Setting boolean slot 6 then freezes its body sync.
                                if (sprite.getBoolean(1)) {
                                    if (sprite.isTimer1Expired()) {
                                        sprite.setFixedSpeed(0.002f, 0);
                                        sprite.setSpriteColor(new Color(1f, 1f, 1f, 1f));
                                        sprite.getAnimationState().setTimeScale(0.5f);
                                        sprite.getAnimationState().setAnimation(0, "die", false);
                                        sprite.setBoolean(6, true);
                                    }
                                }
                            }
                            break;
                        }
                        case TUTORIAL: {
                            // sube y baja siguiendo una onda seno hasta completar media vuelta
                            if (!sprite.isValidationForCollision()) {
                                // Since 0.2 is added per corrected frame until the phase reaches
                                // about pi, the bob lasts about 16 frames at a correction of 1,
                                // rising up to 50 px and returning. The phase then resets to 0 for
                                // the next tutorial sprite.
                                if (tutorialBrickAng < 3.1415) {
                                    tutorialBrickAng += 0.2 * getDeltaTimeCorrection();
                                    sprite.setY(sprite.getOriginalY() + (float) Math.sin(tutorialBrickAng) * 50f);
                                } else {
                                    // Completing the bob pauses play, opens the tutorial window
                                    // for this sprite and destroys it. Marking it valid for
                                    // collision first keeps the bob branch from running again.
                                    tutorialBrickAng = 0;
                                    sprite.setValidForCollision(true);
                                    sprite.reset();
                                    gamePlay.setPause(true);
                                    mgdx.getWindowsManager().showTutorial(sprite);
                                    sprite.setDestroyed(true);
                                    gamePlay.getPuffSmoke().play(sprite.getX() + sprite.getWidth() / 2 - sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2 - sprite.getHeight() / 2);
                                }
                            }
                            break;
                        }
                        case SCORPION: {
                            // When not blinking red, the scorpion gets slow movement (0.001),
                            // animation speed 1/30, a cleared integer slot 0 and collisions on.
                            // While blinking, collisions are off and it moves faster (0.005) with
                            // animation speed 1/60.
                            if (!sprite.isBlinkRed()) {
                                sprite.setFixedSpeed(0.001f, 0);
                                sprite.setAnimationSpeed(1f / 30f, 0);
                                sprite.setInteger(0, 0);
                                sprite.setValidForCollision(true);
                            } else {
                                sprite.setValidForCollision(false);
                                sprite.setFixedSpeed(0.005f, 0);
                                sprite.setAnimationSpeed(1f / 60f, 0);
                            }
                            break;
                        }
                        // PSPIKE follows its body with the body point a quarter of the sprite
                        // height above its bottom. Once a running timer1 expires, it puffs at its
                        // centre, plays sound 8 and is destroyed. The timer is stopped first, so
                        // this happens once.
                        case PSPIKE: {
                            if (sprite.getBody() != null) {
                                sprite.setX(sprite.getBody().getPosition().x * 100f - sprite.getWidth() / 2f);
                                sprite.setY(sprite.getBody().getPosition().y * 100f - sprite.getHeight() * 0.25f);
                            }
                            if (sprite.isTimer1Enabled()) {
                                if (sprite.isTimer1Expired()) {
                                    gamePlay.getPuffSmoke().play(sprite.getX() + sprite.getWidth() / 2f - gamePlay.getPuffSmoke().getWidth() / 2f, sprite.getY() + sprite.getHeight() / 2f - gamePlay.getPuffSmoke().getHeight() / 2f);
                                    sprite.stopTimer1();
                                    sprite.setDestroyed(true);
                                    gamePlay.getMgdx().getSoundManager().play(8);
                                }
                            }
                            break;
                        }
                        // The body angle, in radians, grows by fixedSpeedX per corrected frame, so
                        // 0.05 turns it by about 2.9 degrees a frame. With the VERTICAL tag the
                        // body keeps its current position and can be moved; otherwise it spins
                        // pinned at its original centre.
                        case ROTSPIKE: {
                            if (sprite.getBody() != null) {
                                rotSpikeAngTemp = sprite.getBody().getAngle();
                                rotSpikeAngTemp += sprite.getFixedSpeedX() * getDeltaTimeCorrection();
                                if (maskContains(sprite.getMaskTag(), OBGSpritesTag.VERTICAL.getId())) {
                                    sprite.getBody().setTransform(sprite.getBody().getPosition(), rotSpikeAngTemp);
                                } else {
                                    sprite.getBody().setTransform((sprite.getOriginalX() + sprite.getWidth() / 2f) / 100f, (sprite.getOriginalY() + sprite.getHeight() / 2f) / 100f, rotSpikeAngTemp);
                                }
                                sprite.updateSpriteAngleBasedOnBody(getSmoothAngleFactor());
                            }
                            break;
                        }
                        // Copies the body angle first and then the position, with no offset.
                        case WINTERBALL: {
                            if (sprite.getBody() != null) {
                                sprite.updateSpriteAngleBasedOnBody(getSmoothAngleFactor());
                                sprite.updateSpriteBasedOnBody(100f, 0, sprite.getHeight() * 0, getSmoothMovementFactor());
                            }
                            break;
                        }
                        // The bone shift and body sync apply to every TIKIONE that has a body. The
                        // skin branches below call getBody() without a check, so those skins need
                        // a body.
                        case TIKIONE: {
                            if (sprite.getBody() != null) {
                                sprite.setBonesShift(sprite.getWidth() * 0.37f, sprite.getHeight() * 0.2f, -sprite.getWidth() * 0.74f, -sprite.getHeight() * 0.2f);
                                sprite.updateSpriteBasedOnBody(100f, -sprite.getWidth() * 1f, -sprite.getHeight() * 1.1f, getSmoothMovementFactor());
                            }
                            // The cyan warrior stays fixed at its spawn point (40% of width, 50%
                            // of height, in body units) and turns toward whichever side holds the
                            // actor's bone centre. The detector rectangle sits on the facing side:
                            // it starts at the bone x when flipped, and 7.9 bone widths to the
                            // left otherwise.
                            if (sprite.getSkinID() == Tiki.SKIN_CYAN_WARRIOR_ID) {
                                sprite.getBody().setLinearVelocity(0, 0);
                                sprite.getBody().setTransform(((sprite.getOriginalX() + sprite.getWidth() * 0.4f) / 100), ((sprite.getOriginalY() + sprite.getHeight() * 0.5f) / 100), 0);
                                sprite.flipx(actor.getBones().x + actor.getBones().width * 0.5f > sprite.getBones().x + sprite.getBones().width * 0.5f);
                                if (sprite.isXFlipped()) {
                                    sprite.getCollider(Tiki.COLLIDER_DETECTOR).setX(sprite.getBones().x);
                                } else {
                                    sprite.getCollider(Tiki.COLLIDER_DETECTOR).setX(sprite.getBones().x - sprite.getBones().width * 7.9f);
                                }
                                // A dart fires only when the actor is inside the detector and
                                // timer1 has expired. The timer stays stopped until the "shoot"
                                // animation completes, and then the listener restarts it with the
                                // reset delay. The shot rate is therefore one animation plus
                                // ZARABATANA_RESET_TIMER.
                                if (Intersector.overlaps(actor.getBones(), sprite.getCollider(Tiki.COLLIDER_DETECTOR))) {
                                    if (sprite.isTimer1Expired()) {
                                        sprite.stopTimer1();
                                        if (sprite.getAnimationState() != null) {
                                            sprite.getAnimationState().setTimeScale(1.5f);
                                            mgdx.getWindowsManager().getGamePlay().getDart().play(sprite.isXFlipped() ? sprite.getBones().x + sprite.getBones().width : sprite.getBones().x, sprite.getY() + sprite.getHeight() * 0.65f, sprite.isXFlipped() ? 1 : -1, 0.01f);
                                            sprite.getAnimationState().setAnimation(0, "shoot", false).setListener(new AnimationState.AnimationStateAdapter() {
                                                @Override
                                                public void complete(AnimationState.TrackEntry entry) {
                                                    sprite.getAnimationState().setTimeScale(1f);
                                                    sprite.getAnimationState().setAnimation(0, "idle", true);
                                                    sprite.startTimer1(0.0167f, Tiki.ZARABATANA_RESET_TIMER);
                                                }
                                            });
                                        }
                                    }
                                }
                            } else if (sprite.getSkinID() == Tiki.SKIN_GREEN_WARRIOR_ID) {
                                sprite.getBody().setLinearVelocity(0, 0);
                                sprite.getBody().setTransform(((sprite.getOriginalX() + sprite.getWidth() * 0.4f) / 100), ((sprite.getOriginalY() + sprite.getHeight() * 0.5f) / 100), 0);
                                sprite.flipx(actor.getBones().x + actor.getBones().width * 0.5f > sprite.getBones().x + sprite.getBones().width * 0.5f);
                                if (Intersector.overlaps(actor.getBones(), sprite.getCollider(Tiki.COLLIDER_DETECTOR)) && !sprite.getDestroyed() && !gamePlay.getFrameManager().isFirePlaying()) {
                                    if (!gamePlay.getSkullDrop().isPlaying() && !gamePlay.isPlayingHurt()) {
                                        gamePlay.getCast1().play(actor.getBones().x + actor.getBones().width * 0.5f - sprite.getWidth() * 0.25f, actor.getBones().y).setColor(1, 1, 1, 0.5f);
                                    } else {
                                        gamePlay.getCast1().stop();
                                    }
                                    if (!gamePlay.isPlayingHurt()) {
                                        actor.setSpriteColor(0, 1f, 0, 1f);
                                    }
                                    // SKIN_GREEN_CASTING makes the start of a cast happen once per
                                    // entry: the vigente effect starts, "ssatack" loops at 0.8
                                    // speed and timer1 restarts with the cast duration.
                                    if (!sprite.getBoolean(Tiki.SKIN_GREEN_CASTING)) {
                                        gamePlay.playVigente();
                                        sprite.setBoolean(Tiki.SKIN_GREEN_CASTING, true);
                                        sprite.getAnimationState().setAnimation(0, "ssatack", true);
                                        sprite.getAnimationState().setTimeScale(0.8f);
                                        sprite.stopTimer1();
                                        sprite.startTimer1(0.0167f, Tiki.SKIN_GREEN_CASTING_DURATION);
                                    }
                                    // While the skull drop plays, it is re-placed on the actor
                                    // each frame. Each timer expiry plays sound 26, restarts the
                                    // timer and drops a new skull carrying
                                    // SKIN_GREEN_CASTING_DAMAGE.
                                    if (gamePlay.getSkullDrop().isPlaying()) {
                                        gamePlay.getSkullDrop().getSprite().setX(actor.getBones().x + actor.getBones().width * 0.5f - sprite.getWidth() * 0.3f);
                                        gamePlay.getSkullDrop().getSprite().setY(actor.getBones().y + actor.getBones().height * 0.5f - sprite.getHeight() * 0.3f);
                                    }
                                    if (sprite.isTimer1Expired()) {
                                        gamePlay.getMgdx().getSoundManager().play(26);
                                        sprite.stopTimer1();
                                        sprite.startTimer1(0.0167f, Tiki.SKIN_GREEN_CASTING_DURATION);
                                        gamePlay.getSkullDrop().play(actor.getBones().x + actor.getBones().width * 0.5f - sprite.getWidth() * 0.3f, actor.getBones().y + actor.getBones().height * 0.5f - sprite.getHeight() * 0.3f, true, Tiki.SKIN_GREEN_CASTING_DAMAGE);
                                    }
                                } else {
                                    if (sprite.getBoolean(Tiki.SKIN_GREEN_CASTING)) {
                                        sprite.setBoolean(Tiki.SKIN_GREEN_CASTING, false);
                                        sprite.getAnimationState().setAnimation(0, "idle", true);
                                        sprite.getAnimationState().setTimeScale(1);
                                        gamePlay.stopVigente();
                                        actor.setSpriteColor(1, 1f, 1f, 1f);
                                        gamePlay.getCast1().stop();
                                        gamePlay.getCast2().stop();
                                        sprite.stopTimer1();
                                    }
                                }
                            } else if (sprite.getSkinID() == Tiki.SKIN_ORANGE_WARRIOR_ID) {
                                sprite.getBody().setLinearVelocity(0, 0);
                                if (Intersector.overlaps(actor.getBones(), sprite.getCollider(Tiki.COLLIDER_DETECTOR))) {
                                    if (!sprite.isTimer1Enabled()) {
                                        sprite.startTimer1(0.0167f, Tiki.SKIN_ORANGE_CASTING_DURATION);
                                    }
                                    if (sprite.isTimer1Expired()) {
                                        sprite.resetTimer1Valute();
                                        float xToRelease = 0, yToRelease = 0;
                                        if (gamePlay.getActor().isXFlipped()) {
                                            xToRelease = gamePlay.getActor().getX() + gamePlay.getActor().getWidth() * 0.75f - gamePlay.getEnemyBolt().getWidth() * 0.5f;
                                        } else {
                                            xToRelease = gamePlay.getActor().getX() + gamePlay.getActor().getWidth() * 0.25f - gamePlay.getEnemyBolt().getWidth() * 0.5f;
                                        }
                                        yToRelease = gamePlay.getActor().getY() - gamePlay.getActor().getHeight() * 0.5f;
                                        // The target is copied into final locals so the listener
                                        // can use it. The bolt lands where the actor was when the
                                        // attack began, not where it is when "ssatack" completes,
                                        // and it does not fire if the warrior has been destroyed
                                        // by then.
                                        float finalXToRelease = xToRelease;
                                        float finalYToRelease = yToRelease;
                                        sprite.getAnimationState().setTimeScale(1.5f);
                                        sprite.getAnimationState().setAnimation(0, "ssatack", false).setListener(new AnimationState.AnimationStateAdapter() {
                                            @Override
                                            public void complete(AnimationState.TrackEntry entry) {
                                                super.complete(entry);
                                                sprite.getAnimationState().setTimeScale(1f);
                                                sprite.getAnimationState().setAnimation(0, "idle", true);
                                                if (!sprite.getDestroyed()) {
                                                    gamePlay.getEnemyBolt().play(finalXToRelease, finalYToRelease, false);
                                                    gamePlay.getMgdx().getSoundManager().play(27);
                                                    gamePlay.shake(5, 50, 0.03f);
                                                }
                                            }
                                        });
                                    }
                                }
                                sprite.getBody().setTransform(((sprite.getOriginalX() + sprite.getWidth() * 0.4f) / 100), ((sprite.getOriginalY() + sprite.getHeight() * 0.5f) / 100), 0);
                                sprite.flipx(actor.getBones().x + actor.getBones().width * 0.5f > sprite.getBones().x + sprite.getBones().width * 0.5f);
                                // Bolt damage is checked every frame for this skin. It hits once
                                // the bolt animation has completed and its unprotected bones,
                                // offset by -0.5, overlap the actor, unless a fire effect plays or
                                // the actor is not valid for collision.
                                if (!gamePlay.getFrameManager().isFirePlaying()) {
                                    if (gamePlay.getActor().isValidationForCollision()) {
                                        if (gamePlay.getEnemyBolt().isPlaying()) {
                                            if (gamePlay.getEnemyBolt().isBoltAnimationCompleted()) {
                                                if (Intersector.overlaps(gamePlay.getActor().getBones(), gamePlay.getEnemyBolt().getUnprotectedBones(0, -0.5f, 0, 0))) {
                                                    gamePlay.hitActor(1, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (sprite.getSkinID() == Tiki.SKIN_RED_WARRIOR_ID) {
                                sprite.getBody().setLinearVelocity(0, 0);
                                if (Intersector.overlaps(actor.getBones(), sprite.getCollider(Tiki.COLLIDER_DETECTOR))) {
                                    if (!sprite.isTimer1Enabled()) {
                                        sprite.startTimer1(0.0167f, Tiki.SKIN_RED_CASTING_DURATION);
                                    }
                                    if (sprite.isTimer1Expired()) {
                                        sprite.resetTimer1Valute();
                                        float xToRelease = 0, yToRelease = 0;
                                        if (gamePlay.getActor().isXFlipped()) {
                                            xToRelease = gamePlay.getActor().getX() + gamePlay.getActor().getWidth() * 0.75f - gamePlay.getFlame().getWidth() * 0.5f;
                                        } else {
                                            xToRelease = gamePlay.getActor().getX() + gamePlay.getActor().getWidth() * 0.25f - gamePlay.getFlame().getWidth() * 0.5f;
                                        }
                                        yToRelease = gamePlay.getActor().getY() + gamePlay.getActor().getHeight() * 2f - gamePlay.getFlame().getHeight();
                                        float finalXToRelease = xToRelease;
                                        float finalYToRelease = yToRelease;
                                        sprite.getAnimationState().setTimeScale(1.5f);
                                        sprite.getAnimationState().setAnimation(0, "ssatack", false).setListener(new AnimationState.AnimationStateAdapter() {
                                            @Override
                                            public void complete(AnimationState.TrackEntry entry) {
                                                super.complete(entry);
                                                sprite.getAnimationState().setTimeScale(1f);
                                                sprite.getAnimationState().setAnimation(0, "idle", true);
                                                if (!sprite.getDestroyed()) {
                                                    gamePlay.getFlame().play(finalXToRelease, finalYToRelease, false);
                                                    gamePlay.getMgdx().getSoundManager().play(28);
                                                    gamePlay.shake(5, 50, 0.03f);
                                                }
                                            }
                                        });
                                    }
                                }
                                sprite.getBody().setTransform(((sprite.getOriginalX() + sprite.getWidth() * 0.4f) / 100), ((sprite.getOriginalY() + sprite.getHeight() * 0.5f) / 100), 0);
                                sprite.flipx(actor.getBones().x + actor.getBones().width * 0.5f > sprite.getBones().x + sprite.getBones().width * 0.5f);
                                if (!gamePlay.getFrameManager().isFirePlaying()) {
                                    if (gamePlay.getActor().isValidationForCollision()) {
                                        if (gamePlay.getFlame().isPlaying()) {
                                            if (gamePlay.getFlame().isFlameActive()) {
                                                if (Intersector.overlaps(gamePlay.getActor().getBones(), gamePlay.getFlame().getFlameBone())) {
                                                    gamePlay.hitActor(1, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (sprite.getSkinID() == Tiki.SKIN_WHITE_WARRIOR_ID) {
                                sprite.getBody().setLinearVelocity(0, 0);
                                sprite.getBody().setTransform(((sprite.getOriginalX() + sprite.getWidth() * 0.4f) / 100), ((sprite.getOriginalY() + sprite.getHeight() * 0.5f) / 100), 0);
                                sprite.flipx(actor.getBones().x + actor.getBones().width * 0.5f > sprite.getBones().x + sprite.getBones().width * 0.5f);
                                if (Intersector.overlaps(actor.getBones(), sprite.getCollider(Tiki.COLLIDER_DETECTOR))) {
                                    if (!sprite.isTimer1Enabled()) {
                                        sprite.startTimer1(0.0167f, Tiki.SKIN_WHITE_CASTING_DURATION);
                                    }
                                    if (sprite.isTimer1Expired()) {
                                        sprite.resetTimer1Valute();
                                        float xToRelease = 0, yToRelease = 0;
                                        if (gamePlay.getActor().isXFlipped()) {
                                            xToRelease = gamePlay.getActor().getX() + gamePlay.getActor().getWidth() * 0.75f - gamePlay.getIceBomb().getWidth() * 0.5f;
                                        } else {
                                            xToRelease = gamePlay.getActor().getX() + gamePlay.getActor().getWidth() * 0.25f - gamePlay.getIceBomb().getWidth() * 0.5f;
                                        }
                                        yToRelease = gamePlay.getActor().getY() + gamePlay.getActor().getHeight() * 0.3f - gamePlay.getIceBomb().getHeight() * 0.5f;
                                        float finalXToRelease = xToRelease;
                                        float finalYToRelease = yToRelease;
                                        sprite.getAnimationState().setTimeScale(1.5f);
                                        sprite.getAnimationState().setAnimation(0, "ssatack", false).setListener(new AnimationState.AnimationStateAdapter() {
                                            @Override
                                            public void complete(AnimationState.TrackEntry entry) {
                                                super.complete(entry);
                                                sprite.getAnimationState().setTimeScale(1f);
                                                sprite.getAnimationState().setAnimation(0, "idle", true);
                                                if (!sprite.getDestroyed()) {
                                                    gamePlay.getIceBomb().play(finalXToRelease, finalYToRelease, false);
                                                    gamePlay.getMgdx().getSoundManager().play(33);
                                                    gamePlay.shake(5, 50, 0.03f);
                                                }
                                            }
                                        });
                                    }
                                }
                                if (!gamePlay.getFrameManager().isFirePlaying()) {
                                    if (gamePlay.getActor().isValidationForCollision()) {
                                        if (gamePlay.getIceBomb().isPlaying()) {
                                            if (gamePlay.getIceBomb().isFlameActive()) {
                                                if (Intersector.overlaps(gamePlay.getActor().getBones(), gamePlay.getIceBomb().getBombBone())) {
                                                    gamePlay.hitActor(1, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // The sprite rotation is eased in degrees toward the body angle. When a
                        // running timer1 expires, the body gets one angular kick of 10 and the
                        // timer is stopped, so the push is not repeated.
                        case SWING: {
                            if (sprite.getBody() != null) {
                                // leer el angulo del cuerpo
                                rotSwingAngTemp = (float) Math.toDegrees(sprite.getBody().getAngle());
                                sprite.setRotation(lerp2(sprite.getRotation(), rotSwingAngTemp, getSmoothAngleFactor()));
                                if (sprite.isTimer1Expired()) {
                                    if (sprite.isTimer1Enabled()) {
                                        sprite.stopTimer1();
                                        sprite.getBody().setAngularVelocity(10f);
                                    }
                                }
                            }
                            break;
                        }
                        // Same bone trim and offset sync as the TIKIONE sprites, applied only when
                        // a body exists.
                        case BLUEDINO: {
                            if (sprite.getBody() != null) {
                                sprite.setBonesShift(sprite.getWidth() * 0.37f, sprite.getHeight() * 0.2f, -sprite.getWidth() * 0.74f, -sprite.getHeight() * 0.2f);
                                sprite.updateSpriteBasedOnBody(100f, -sprite.getWidth() * 1f, -sprite.getHeight() * 1.1f, getSmoothMovementFactor());
                            }
                            break;
                        }
                        // When riding a mount (all four mount checks true), the mount's bones are
                        // tested, and the GREEN mount is immune. Otherwise the actor's bones are
                        // tested. A playing fire effect blocks the hit in both cases.
                        case CELINGSPIKE:
                        case ICEBORDER: {
                            if (gamePlay.isUsingMount() && gamePlay.isActorMounted() && gamePlay.getCurrentMount() != null && gamePlay.getMount() != null) {
                                if (gamePlay.getCurrentMount().getId() != Mounts.GREEN.getId()) {
                                    if (!gamePlay.getFrameManager().isFirePlaying()) {
                                        if (Intersector.overlaps(gamePlay.getMount().getBones(), sprite.getBones())) {
                                            if (gamePlay.getMount().isValidationForCollision()) {
                                                gamePlay.hitActor(1, false);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (!gamePlay.getFrameManager().isFirePlaying()) {
                                    if (Intersector.overlaps(actor.getBones(), sprite.getBones())) {
                                        if (actor.isValidationForCollision()) {
                                            gamePlay.hitActor(1, false);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // Skipped entirely while riding DEP. While the actor is in the Hive
                        // detector, the sprite eases by pLerp with 0.08 toward a point 40% of a
                        // width left and 35% of a height below the actor. Otherwise it eases back
                        // to its original spot.
                        case CAIXA: {
                            if (!(gamePlay.isActorMounted() && isMountEquals(Mounts.DEP.getId()))) {
                                if (!sprite.getDestroyed()) {
                                    if (Intersector.overlaps(actor.getBones(), sprite.getCollider(Hive.COLLIDER_DETECTOR))) {
                                        float lerpSpeed = 0.08f;
                                        float xAnchor = actor.getX() - actor.getWidth() * 0.4f;
                                        float yAnchor = actor.getY() - actor.getHeight() * 0.35f;
                                        float nX = pLerp(sprite.getX(), xAnchor, lerpSpeed), nY = pLerp(sprite.getY(), yAnchor, lerpSpeed);
                                        sprite.setX(nX);
                                        sprite.setY(nY);
                                    } else {
                                        float lerpSpeed = 0.08f;
                                        float xAnchor = sprite.getOriginalX();
                                        float yAnchor = sprite.getOriginalY();
                                        float nX = pLerp(sprite.getX(), xAnchor, lerpSpeed), nY = pLerp(sprite.getY(), yAnchor, lerpSpeed);
                                        sprite.setX(nX);
                                        sprite.setY(nY);
                                    }
                                    // Touching the actor while it is valid for collision and no
                                    // fire effect plays costs 2 when riding REX and 1 otherwise.
                                    if (Intersector.overlaps(actor.getBones(), sprite.getBones())) {
                                        if (actor.isValidationForCollision()) {
                                            if (!gamePlay.getFrameManager().isFirePlaying()) {
                                                if (isMountEquals(Mounts.REX.getId())) {
                                                    gamePlay.hitActor(2, false);
                                                } else {
                                                    gamePlay.hitActor(1, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // A spider targets the mount when the actor rides one. Riding REX blocks
                        // the attack branch.
                        case SPIDER: {
                            if (gamePlay.isActorOnMount()) {
                                toActor = gamePlay.getMount();
                            }
                            if (!sprite.getDestroyed() && sprite.getCurrentAnimation() != Spider.ANIMATION_DIE) {
                                // While the target is in the detector, the spider is flagged to
                                // skip normal drawing, registers as the frame manager's attacking
                                // spider, and drops quickly (pLerp 0.4) toward a point 35% of the
                                // target's height below its y.
                                if (Intersector.overlaps(toActor.getBones(), sprite.getCollider(Hive.COLLIDER_DETECTOR)) && !isMountEquals(Mounts.REX.getId())) {
                                    sprite.setIgnoreDraw(true);
                                    gamePlay.getFrameManager().setAttackingSpider(sprite);
                                    float lerpSpeed = 0.4f;
                                    float nY = pLerp(sprite.getY(), toActor.getY() - toActor.getHeight() * 0.35f, lerpSpeed);
                                    sprite.setY(nY);
                                    // Within 10 px of that point, overlap with the target hurts
                                    // it: 2 when riding DEP, 1 otherwise. Without overlap, a
                                    // playing fire effect sends the spider back to its origin,
                                    // plays sound 8 and destroys it after a puff; otherwise it
                                    // idles. Farther away, it keeps walking the right way up.
                                    if (Math.abs(nY - (toActor.getY() - toActor.getHeight() * 0.35f)) <= 10f) {
                                        if (Intersector.overlaps(toActor.getBones(), sprite.getBones()) && !gamePlay.getFrameManager().isFirePlaying()) {
                                            if (gamePlay.getActor().isValidationForCollision()) {
                                                if (isMountEquals(Mounts.DEP.getId())) {
                                                    gamePlay.hitActor(2, false);
                                                } else {
                                                    gamePlay.hitActor(1, false);
                                                }
                                            }
                                        } else {
                                            if (gamePlay.getFrameManager().isFirePlaying()) {
                                                sprite.setX(sprite.getOriginalX());
                                                sprite.setY(sprite.getOriginalY());
                                                gamePlay.getMgdx().getSoundManager().play(8);
                                                gamePlay.getPuffSmoke().play(sprite.getX() + sprite.getWidth() / 2f - gamePlay.getPuffSmoke().getWidth() / 2f, sprite.getY() + sprite.getHeight() / 2f - gamePlay.getPuffSmoke().getHeight() / 2f);
                                                sprite.setDestroyed(true);
                                            } else {
                                                sprite.setAnimation(Spider.ANIMATION_IDLE);
                                            }
                                        }
                                    } else {
                                        sprite.flipy(false);
                                        sprite.setAnimation(Spider.ANIMATION_WALK);
                                    }
                                } else {
                                    sprite.setIgnoreDraw(false);
                                    if (sprite == gamePlay.getFrameManager().getAttackingSpider()) {
                                        gamePlay.getFrameManager().setAttackingSpider(null);
                                    }
                                    float lerpSpeed = 0.08f;
                                    float nY = pLerp(sprite.getY(), sprite.getOriginalY(), lerpSpeed);
                                    sprite.setY(nY);
                                    if (Math.abs(nY - sprite.getOriginalY()) <= 5f) {
                                        sprite.flipy(false);
                                        sprite.setAnimation(Spider.ANIMATION_IDLE);
                                    } else {
                                        sprite.setAnimation(Spider.ANIMATION_WALK);
                                        sprite.flipy(true);
                                    }
                                }
                            }
                            // Entering the die animation destroys the spider once, guarded by the
                            // destroyed flag, clears the attacking-spider slot and puffs at its
                            // centre.
                            if (sprite.getCurrentAnimation() == Spider.ANIMATION_DIE) {
                                if (!sprite.getDestroyed()) {
                                    gamePlay.getFrameManager().setAttackingSpider(null);
                                    sprite.setDestroyed(true);
                                    gamePlay.getPuffSmoke().play(sprite.getX() + sprite.getWidth() / 2f - gamePlay.getPuffSmoke().getWidth() / 2f, sprite.getY() + sprite.getHeight() / 2f - gamePlay.getPuffSmoke().getHeight() / 2f);
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                // PATROL sprites follow their body with the body point 10% of their height above
                // the sprite's bottom. A sprite whose id equals SCORPION's gets no vertical
                // offset.
                if (maskContains(sprite.getMaskTag(), OBGSpritesTag.PATROL.getId())) {
                    if (sprite.getBody() != null) {
                        if (sprite.getId() == OBGSpritesID.SCORPION.getId()) {
                            sprite.updateSpriteBasedOnBody(100f, 0, sprite.getHeight() * 0, getSmoothMovementFactor());
                        } else {
                            sprite.updateSpriteBasedOnBody(100f, 0, sprite.getHeight() * 0.1f, getSmoothMovementFactor());
                        }
                    }
                }
            }
            // In boss maps the matching sprite is handed to that map's boss through setBoss and
            // then update(), every frame. Maps 1, 4 and 7 to 11 pick the TIKIONE sprite. Map 3
            // also needs the BLUEDINO mount skin. Maps 5 and 12 pass SPIDER sprites to
            // processMiniSpider, and map 10 passes CELINGSPIKE sprites to processSpikeCollisions.
            if (gamePlay.isMapType(1)) {
                if (sprite.getId() == OBGSpritesID.TIKIONE.getId()) {
                    boss1.setBoss(sprite);
                    boss1.update();
                }
            } else if (gamePlay.isMapType(2)) {
                if (sprite.getId() == OBGSpritesID.MAMMOTH.getId()) {
                    boss2.setBoss(sprite);
                    boss2.update();
                }
                // In map 2, winterballs follow their body, and a static one turns dynamic once its
                // timer1 has expired. The body type check makes the switch happen once.
                if (sprite.getId() == OBGSpritesID.WINTERBALL.getId()) {
                    sprite.updateSpriteAngleBasedOnBody(getSmoothAngleFactor());
                    sprite.updateSpriteBasedOnBody(100f, 0, sprite.getHeight() * 0, getSmoothMovementFactor());
                    if (sprite.getBody() != null && sprite.isTimer1Expired() && sprite.getBody().getType() == BodyDef.BodyType.StaticBody) {
                        sprite.getBody().setType(BodyDef.BodyType.DynamicBody);
                    }
                }
            } else if (gamePlay.isMapType(3)) {
                if (sprite.getId() == OBGSpritesID.BLUEDINO.getId() && sprite.getSkinName().equals(Mounts.BLUEDINO.getSkinName())) {
                    boss3.setBoss(sprite);
                    boss3.update();
                }
            } else if (gamePlay.isMapType(4)) {
                if (sprite.getId() == OBGSpritesID.TIKIONE.getId()) {
                    boss4.setBoss(sprite);
                    boss4.update();
                }
            } else if (gamePlay.isMapType(5)) {
                if (sprite.getId() == OBGSpritesID.TARANTULA.getId()) {
                    boss5.setBoss(sprite);
                    boss5.update();
                } else if (sprite.getId() == OBGSpritesID.SPIDER.getId()) {
                    boss5.processMiniSpider(sprite);
                }
            } else if (gamePlay.isMapType(6)) {
                if (sprite.getId() == OBGSpritesID.BOSSBEE.getId()) {
                    boss6.setBoss(sprite);
                    boss6.update();
                }
            } else if (gamePlay.isMapType(7)) {
                if (sprite.getId() == OBGSpritesID.TIKIONE.getId()) {
                    boss7.setBoss(sprite);
                    boss7.update();
                }
            } else if (gamePlay.isMapType(8)) {
                if (sprite.getId() == OBGSpritesID.TIKIONE.getId()) {
                    boss8.setBoss(sprite);
                    boss8.update();
                }
            } else if (gamePlay.isMapType(9)) {
                if (sprite.getId() == OBGSpritesID.TIKIONE.getId()) {
                    boss9.setBoss(sprite);
                    boss9.update();
                }
            } else if (gamePlay.isMapType(10)) {
                if (sprite.getId() == OBGSpritesID.TIKIONE.getId()) {
                    boss10.setBoss(sprite);
                    boss10.update();
                }
                if (sprite.getId() == OBGSpritesID.CELINGSPIKE.getId()) {
                    boss10.processSpikeCollisions(sprite);
                }
            } else if (gamePlay.isMapType(11)) {
                if (sprite.getId() == OBGSpritesID.TIKIONE.getId()) {
                    boss11.setBoss(sprite);
                    boss11.update();
                }
            } else if (gamePlay.isMapType(12)) {
                if (sprite.getId() == OBGSpritesID.DEMONTREE.getId()) {
                    boss12.setBoss(sprite);
                    boss12.update();
                } else if (sprite.getId() == OBGSpritesID.SPIDER.getId()) {
                    boss12.processMiniSpider(sprite);
                }
            }
        }
        // Runs even while paused: the body is active only while the sprite is not destroyed.
        // Destroyed sprites thus drop out of the physics simulation, and an undestroyed sprite's
        // body is turned back on.
        if (sprite != null) {
            if (sprite.getBody() != null) {
                sprite.getBody().setActive(!sprite.getDestroyed());
            }
        }
        // Boolean slot 3 on the target means it is hanging. Its anchor gets gravity scale 4, the
        // target is placed from the anchor, the actor body and sprite are resynced without
        // rotation, and the hang animation is driven with false.
        if (toActor != null) {
            if (toActor.getBoolean(3)) {
                toActor.getAnchor().setGravityScale(4f);
                toActor.updatePositionBasedOnAnchor(0);
                processActorBodyFixtures(false);
                gamePlay.getAnimationActor().animationHang(false);
            }
        }
    }

    /**
     * The fall line is default height times -0.15 times zoom: for a 720 px default height at zoom
     * 1 it is -108. The mount's y is checked instead of the actor's while riding, and either one
     * falling calls hitActor(0, true).
     */
    private void processActorFall() {
        if (!gamePlay.isActorOnMount()) {
            if (gamePlay.getActor().getY() < getDefaultHeight() * actorMinimunValueY * gamePlay.getCam().zoom) {
                gamePlay.hitActor(0, true);
            }
        } else {
            if (gamePlay.getMount().getY() < getDefaultHeight() * actorMinimunValueY * gamePlay.getCam().zoom) {
                gamePlay.hitActor(0, true);
            }
        }
    }

    public boolean isBoomerangAimMoving() {
        return boomerangAimMove;
    }

    /**
     * Lets callers start or stop aim tracking directly. processAim can overwrite this value while
     * the aim timer is enabled.
     */
    public void setBoomerangAimMoving(boolean canMove) {
        this.boomerangAimMove = canMove;
    }

    public void setBoomerangAimTimerEnabled(boolean enabled) {
        this.boomerangAimTimer = enabled;
    }

    /**
     * Sets the aim delay counter. Setting it to 0 with the aim timer enabled makes processAim wait
     * another 0.2 before the aim moves.
     */
    public void setBoomerangAimTimer(float val) {
        this.boomerangAimCounter = val;
    }

    public void setBoomerangTimer(float val) {
        this.boomerangTimer = val;
    }

    public void setBoomerangAimAngle(float val) {
        this.boomerangAimAngle = val;
    }

    /**
     * A throw needs the boomerang to exist, to be in hand (its boolean slot 1, set when
     * processBoomerang catches it) and to have a body. It restarts the flight timer and wakes the
     * body with zero velocity and gravity before placing it.
     */
    public void processBoomerangThrow(float angle) {
        if (gamePlay.getBome() != null) {
            if (gamePlay.getBome().getBoolean(1)) {
                if (gamePlay.getBome().getBody() != null) {
                    boomerangTimer = 0;
                    gamePlay.getBome().getBody().setLinearVelocity(0, 0);
                    gamePlay.getBome().getBody().setGravityScale(0);
                    gamePlay.getBome().getBody().setAwake(true);
                    gamePlay.getBome().getBody().setActive(true);
                    // A zero angle recomputes the start height from the actor. Any other angle
                    // reuses the last height processAim left in boomerangStartY.
                    if (angle == 0) {
                        boomerangStartY = gamePlay.getActor().getY() + gamePlay.getActor().getHeight() * 0.25f - gamePlay.getAim().getHeight() * 0.5f;
                    }
                    // coloca el boomerang junto al actor
                    if (!gamePlay.isActorOnMount()) {
                        if (gamePlay.getAnimationActor().isSlideDown()) {
                            gamePlay.getBome().getBody().setTransform((gamePlay.getActor().getBones().getX() + (!gamePlay.getActor().isXFlipped() ? 1.5f * gamePlay.getActor().getBones().getWidth() : 0)) / 100f, (boomerangStartY + gamePlay.getAim().getHeight() * 0.5f - gamePlay.getBome().getHeight() * 0.6f) / 100f, 0);
                        } else {
                            gamePlay.getBome().getBody().setTransform((gamePlay.getActor().getBones().getX() + (!gamePlay.getActor().isXFlipped() ? 1.5f * gamePlay.getActor().getBones().getWidth() : 0)) / 100f, (boomerangStartY + gamePlay.getAim().getHeight() * 0.5f - gamePlay.getBome().getHeight() * 0.0f) / 100f, 0);
                        }
                    } else {
                        gamePlay.getBome().getBody().setTransform((gamePlay.getActor().getBones().getX() + (!gamePlay.getActor().isXFlipped() ? 1.5f * gamePlay.getActor().getBones().getWidth() : 0)) / 100f, (boomerangStartY - gamePlay.getActor().getHeight() * 0.05f) / 100f, 0);
                    }
                    // Clearing slots 0 and 1 marks the boomerang as outbound and out of hand.
                    // drawBoomerang hands control to processBoomerang, and the reduced gravity of
                    // 0.2 lets the throw arc slightly.
                    gamePlay.getBome().getBody().setLinearVelocity(0, 0);
                    gamePlay.getBome().setBoolean(0, false);
                    gamePlay.getBome().setBoolean(1, false);
                    gamePlay.getBome().setInteger(0, 0);
                    drawBoomerang = true;
                    gamePlay.getBome().getBody().setGravityScale(0.2f);
                    // The angle is turned by 90 degrees before the direction is taken as (sin,
                    // -cos). Angle 0 becomes 90, giving (1, 0), a flat throw. Angle 30 becomes
                    // 120, giving (0.866, 0.5), forward and up. Force = body mass times direction
                    // times 600 times the force correction.
                    angle += 90f;
                    float power = 600f;
                    float x = (float) Math.sin(Math.toRadians(angle));
                    float y = -(float) Math.cos(Math.toRadians(angle));
                    // Normally a flipped actor throws toward negative x. While the actor plays
                    // animation 4 or 8, the sign rule is reversed.
                    if (!gamePlay.getAnimationActor().isThisCurrentAnimation(4) && !gamePlay.getAnimationActor().isThisCurrentAnimation(8)) {
                        if (gamePlay.getActor().isXFlipped()) {
                            gamePlay.getBome().getBody().applyForceToCenter(new Vector2(gamePlay.getBome().getBody().getMass() * (-x * power * getForceCorrection()), gamePlay.getBome().getBody().getMass() * (y * power) * getForceCorrection()), true);
                        } else {
                            gamePlay.getBome().getBody().applyForceToCenter(new Vector2(gamePlay.getBome().getBody().getMass() * (x * power * getForceCorrection()), gamePlay.getBome().getBody().getMass() * (y * power) * getForceCorrection()), true);
                        }
                    } else {
                        if (!gamePlay.getActor().isXFlipped()) {
                            gamePlay.getBome().getBody().applyForceToCenter(new Vector2(gamePlay.getBome().getBody().getMass() * (-x * power * getForceCorrection()), gamePlay.getBome().getBody().getMass() * (y * power) * getForceCorrection()), true);
                        } else {
                            gamePlay.getBome().getBody().applyForceToCenter(new Vector2(gamePlay.getBome().getBody().getMass() * (x * power * getForceCorrection()), gamePlay.getBome().getBody().getMass() * (y * power) * getForceCorrection()), true);
                        }
                    }
                    // The sprite snaps to the body with a smoothing factor of 1 so the boomerang
                    // appears at its spawn point at once, then sound 50 plays.
                    gamePlay.getBome().updateSpriteBasedOnBody(100f, 0, 0, 1);
                    mgdx.getSoundManager().play(50);
                }
            }
        }
    }

    /**
     * The counter starts at 0 and the limit is 0, so the else branch runs on the first frame the
     * actor's slot 2 is seen set. The flag is cleared and the counter reset immediately.
     */
    private void processFluidRestFlagTimer() {
        if (gamePlay.getActor().getBoolean(2)) {
            if (lockActorFluidCounter < lockActorFluidCounterRestIn) {
                lockActorFluidCounter += 0.0167f * getDeltaTimeCorrection();
            } else {
                gamePlay.getActor().setBoolean(2, false);
                lockActorFluidCounter = 0;
            }
        }
    }

    /**
     * With the timer enabled, the aim waits while the counter climbs to 0.2 (12 frames at a
     * correction of 1), then starts moving. It keeps moving until something else clears
     * boomerangAimMove.
     */
    private void processAim() {
        if (boomerangAimTimer) {
            if (boomerangAimCounter < 0.2f) {
                boomerangAimCounter += 0.0167f * getDeltaTimeCorrection();
                boomerangAimMove = false;
            } else {
                boomerangAimMove = true;
            }
        }
        // Normal stance: the aim sits in front of the actor and pivots on its near edge. Facing
        // right with actor x 100 and width 60 gives x = 148 with the pivot on the left edge. A
        // flipped actor gives x = 112 minus the aim width, with the pivot on the right edge.
        if (gamePlay.getProcManager().isBoomerangAimMoving()) {
            if (!gamePlay.getAnimationActor().isSlideDown()) {
                if (!gamePlay.getActor().isXFlipped()) {
                    gamePlay.getAim().setRotationCenter(0, gamePlay.getAim().getHeight() * 0.5f);
                    gamePlay.getAim().setX(gamePlay.getActor().getX() + gamePlay.getActor().getWidth() * 0.8f);
                } else {
                    gamePlay.getAim().setRotationCenter(gamePlay.getAim().getWidth(), gamePlay.getAim().getHeight() * 0.5f);
                    gamePlay.getAim().setX(gamePlay.getActor().getX() + gamePlay.getActor().getWidth() * 0.2f - gamePlay.getAim().getWidth());
                }
                gamePlay.getAim().flipx(gamePlay.getActor().isXFlipped());
                // corregir altura
                if (!gamePlay.isActorOnMount()) {
                    boomerangStartY = gamePlay.getActor().getY() + gamePlay.getActor().getHeight() * 0.25f - gamePlay.getAim().getHeight() * 0.5f;
                    gamePlay.getAim().setY(boomerangStartY);
                } else {
                    boomerangStartY = gamePlay.getActor().getY() + gamePlay.getActor().getHeight() * 0.25f - gamePlay.getAim().getHeight() * 0.5f;
                    gamePlay.getAim().setY(boomerangStartY - gamePlay.getAim().getHeight() * 0.6f);
                }
            } else {
                if (gamePlay.getActor().isXFlipped()) {
                    gamePlay.getAim().setRotationCenter(0, gamePlay.getAim().getHeight() * 0.5f);
                    gamePlay.getAim().setX(gamePlay.getActor().getX() + gamePlay.getActor().getWidth() * 1.2f);
                } else {
                    gamePlay.getAim().setRotationCenter(gamePlay.getAim().getWidth(), gamePlay.getAim().getHeight() * 0.5f);
                    gamePlay.getAim().setX(gamePlay.getActor().getX() - gamePlay.getActor().getWidth() * 0.2f - gamePlay.getAim().getWidth());
                }
                // corregir altura
                boomerangStartY = gamePlay.getActor().getY() + gamePlay.getActor().getHeight() * 0.42f - gamePlay.getAim().getHeight() * 0.5f;
                gamePlay.getAim().flipx(!gamePlay.getActor().isXFlipped());
                gamePlay.getAim().setY(boomerangStartY);
            }
        }
    }

    /**
     * Outbound phase: the timer grows by 0.0167 per corrected frame up to 0.55, about 33 frames,
     * while the body spins by -0.5 radians a frame. The sprite is shown from the second step,
     * since 0.0334 is the first value above 0.025.
     */
    private void processBoomerang() {
        if (drawBoomerang) {
            if (boomerangTimer < 0.55f) {
                boomerangTimer += 0.0167f * getDeltaTimeCorrection();
                boomerangAimAngle -= 0.5f * getDeltaTimeCorrection();
                if (boomerangTimer > 0.025f) {
                    gamePlay.getBome().setDrawMain(true);
                }
                if (gamePlay.getBome() != null) {
                    gamePlay.getBome().getBody().setTransform(gamePlay.getBome().getBody().getPosition(), boomerangAimAngle);
                    gamePlay.getBome().updateSpriteAngleBasedOnBody(getSmoothAngleFactor());
                }
            } else {
                gamePlay.getBome().setBoolean(0, true);
                boomerangAimAngle = pLerp(boomerangAimAngle, 0, 0.05f);
                gamePlay.getBome().getBody().setLinearVelocity(0, 0);
                // regresa al costado del actor segun hacia donde mira
                endToUseX = gamePlay.getActor().isXFlipped() ? gamePlay.getActor().getBones().x : gamePlay.getActor().getBones().x + gamePlay.getActor().getBones().width;
                endToUseY = gamePlay.getActor().getBones().y + gamePlay.getActor().getBones().height * 0.5f;
                // The X easing factor is 0.18 plus 5% of the actor's speed, plus another 0.1 while
                // moving right. With an actor speed of 4 that is 0.38, or 0.48 when moving right,
                // so the boomerang keeps up with a running actor.
                float interpVal1 = Math.abs(gamePlay.getActor().getBody().getLinearVelocity().x * 0.05f);
                if (gamePlay.getControlManager().isMovingRight()) {
                    interpVal1 = Math.abs(gamePlay.getActor().getBody().getLinearVelocity().x * 0.05f) + 0.1f;
                }
                boomerangLerpX = pLerp(gamePlay.getBome().getBody().getPosition().x, (endToUseX) / 100f, interpVal1 + boomerangReturnSpeed);
                boomerangLerpY = pLerp(gamePlay.getBome().getBody().getPosition().y, (endToUseY) / 100f, boomerangReturnSpeed);
                gamePlay.getBome().getBody().setTransform(boomerangLerpX, boomerangLerpY, boomerangAimAngle);
                gamePlay.getBome().updateSpriteAngleBasedOnBody(getSmoothAngleFactor());
                // Catching it puts the boomerang back in hand (slot 1), hides it, disables and
                // sleeps its body, and restores the "bome" skeleton attachment. When the actor is
                // in animation 7 or 8, animationSlideDown(true, true) is called.
                if (Intersector.overlaps(gamePlay.getBome().getBones(), gamePlay.getActor().getBones())) {
                    gamePlay.getBome().setBoolean(1, true);
                    drawBoomerang = false;
                    gamePlay.getBome().getBody().setLinearVelocity(0, 0);
                    gamePlay.getBome().getBody().setGravityScale(0);
                    gamePlay.getBome().getBody().setActive(false);
                    gamePlay.getBome().getBody().setAwake(false);
                    gamePlay.getBome().setDrawMain(false);
                    gamePlay.getActor().getSkeleton().setAttachment("bome", "bome");
                    if (gamePlay.getAnimationActor().isThisCurrentAnimation(7)) {
                        gamePlay.getAnimationActor().animationSlideDown(true, true);
                    } else if (gamePlay.getAnimationActor().isThisCurrentAnimation(8)) {
                        gamePlay.getAnimationActor().animationSlideDown(true, true);
                    }
                }
            }
            gamePlay.getBome().updateSpriteBasedOnBody(100f, 0, 0, getSmoothMovementFactor());
        }
        // While the boomerang is in hand, the actor's "bome" attachment is hidden whenever the
        // separate boomerang sprite is drawn, so the boomerang is never shown twice.
        if (gamePlay.getBome().getBoolean(1)) {
            if (gamePlay.getBome().getDrawMain()) {
                gamePlay.getActor().getSkeleton().setAttachment("bome", null);
            } else {
                gamePlay.getActor().getSkeleton().setAttachment("bome", "bome");
            }
        }
    }

    /**
     * Does nothing while the game is resetting or building. When riding, the actor's body is
     * pinned with zero velocity and gravity to the mount's root bone plus the pad offsets. A root
     * at x 500 with pad 0.2 and mount width 200 gives 540, or 460 when the mount is flipped.
     */
    public void processActorBodyFixtures(boolean useRotationalRig) {
        if (!gamePlay.isReseting() && !gamePlay.isBuilding()) {
            if (gamePlay.isActorOnMount()) {
                ancor = gamePlay.getMount().getSkeleton().getRootBone();
                gamePlay.getActor().getBody().setLinearVelocity(0, 0);
                gamePlay.getActor().getBody().setGravityScale(0);
                actorMontX = !gamePlay.getMount().isXFlipped() ? ancor.getWorldX() + gamePlay.getCurrentMount().getPadActorX() * gamePlay.getMount().getWidth() : ancor.getWorldX() - gamePlay.getCurrentMount().getPadActorX() * gamePlay.getMount().getWidth();
                gamePlay.getActor().getBody().setTransform((actorMontX) / 100f, (ancor.getWorldY() + gamePlay.getMount().getHeight() * gamePlay.getCurrentMount().getPadActorY()) / 100f, 0);
            }
            // The sprite is drawn 1.25 widths left of the body point when flipped and 0.75 widths
            // when not, with matching hitbox shifts, so the visible body stays centred over the
            // physics body whichever way it faces.
            if (gamePlay.getActor().isXFlipped()) {
                gamePlay.getActor().updateSpriteBasedOnBody(100f, -gamePlay.getActor().getWidth() * 1.25f, -gamePlay.getActor().getBones().getHeight() * 0.83f, getSmoothMovementFactor());
                gamePlay.getActor().setBonesShift(gamePlay.getActor().getWidth() * 0.6f, gamePlay.getActor().getHeight() * -0.32f, -gamePlay.getActor().getWidth() * 0.7f, gamePlay.getActor().getHeight() * -0.24f);
            } else {
                gamePlay.getActor().updateSpriteBasedOnBody(100f, -gamePlay.getActor().getWidth() * 0.75f, -gamePlay.getActor().getBones().getHeight() * 0.83f, getSmoothMovementFactor());
                gamePlay.getActor().setBonesShift(gamePlay.getActor().getWidth() * 0.1f, gamePlay.getActor().getHeight() * -0.32f, -gamePlay.getActor().getWidth() * 0.7f, gamePlay.getActor().getHeight() * -0.24f);
            }
            // With the rig, the sprite copies the body angle in degrees, negated when flipped.
            // Without it, the sprite stays upright and the body's own position and angle are
            // re-applied through setTransform.
            if (useRotationalRig) {
                float val = (float) Math.toDegrees(gamePlay.getActor().getBody().getAngle());
                if (!gamePlay.getActor().isXFlipped()) {
                    gamePlay.getActor().setRotation(val);
                } else {
                    gamePlay.getActor().setRotation(-val);
                }
            } else {
                gamePlay.getActor().setRotation(0);
                if (gamePlay.getActor().getBody() != null) {
                    gamePlay.getActor().getBody().setTransform(gamePlay.getActor().getBody().getPosition(), gamePlay.getActor().getBody().getAngle());
                }
            }
        }
    }

    /**
     * Resets each boss instance in place, so the objects returned by the getters stay valid across
     * level restarts.
     */
    public void reset() {
        if (boss1 != null) boss1.reset();
        if (boss2 != null) boss2.reset();
        if (boss3 != null) boss3.reset();
        if (boss4 != null) boss4.reset();
        if (boss5 != null) boss5.reset();
        if (boss6 != null) boss6.reset();
        if (boss7 != null) boss7.reset();
        if (boss8 != null) boss8.reset();
        if (boss9 != null) boss9.reset();
        if (boss10 != null) boss10.reset();
        if (boss11 != null) boss11.reset();
        if (boss12 != null) boss12.reset();
    }

    /**
     * True only while mounted with both mount objects present and the current mount's id equal to
     * mountID. When the actor is not mounted it is always false, whatever id is passed.
     */
    private boolean isMountEquals(int mountID) {
        return gamePlay.isActorMounted() && gamePlay.getMount() != null && gamePlay.getCurrentMount() != null
                && gamePlay.getCurrentMount().getId() == mountID;
    }

    public void dispose() {
    }
}
