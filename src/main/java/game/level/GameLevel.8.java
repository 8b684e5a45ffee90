package game.level;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.jalnetor.game.AndroidLauncher;

import actions.GameAction;
import anim.AnimationController2;
import backend.Prefs;
import backend.TouchInput;
import collections.ObjectList;
import control.ContactHandler;
import app.collision.MountController;
import core.App;
import app.effects2.BlueMaskLight;
import app.effects2.BoneTrap;
import effects.Checkpoint;
import app.effects2.DartTrap;
import app.effects2.FireMaskLight;
import app.effects2.GlowMaskSkill;
import app.effects2.HeartSkill;
import app.effects2.JumpingFireSkill;
import app.effects2.LightningStrike;
import app.effects2.LoopCastSkill;
import app.effects2.PuffSkill;
import app.effects2.PurpleLightEffect;
import app.effects2.ShellSkill;
import app.effects2.SkullDropSkill;
import app.effects2.SparkSkill;
import app.effects2.SparkleEffect;
import app.effects2.TimerTrap;
import app.effects2.WebSkill;
import app.effects2.YellowLightEffect;
import glsl.ShaderHandle;
import graphics.DrawBatch;
import graphics.RegionSet;
import graphics.SpriteDrawBatch;
import input.TouchEvent;
import layers.RenderLayer;
import app.level.Stage;
import maps.MapManager;
import app.effects.Damping;
import nodes.UiBase;
import player.state.PlayerState;
import scene.BaseActor;
import app.scene.SkeletonActor;
import shaders.AnimatedShader;
import view.ScreenView;
import widgets.UiElement;

import java.util.ArrayList;

/**
 * Holds the state of the running level and the effects, traps and skills it resets, and performs
 * its per-frame update.
 */
public final class GameLevel extends Flags {
    public SkeletonActor bonesRight;
    public SkeletonActor bonesLeft;
    public World physicsWorld;
    public ContactHandler contactListener;
    public RegionSet.Entry fadeEffect;
    public boolean grappling;
    public Stage stage;
    public SkeletonActor attachedBody;
    public SkeletonActor heldBody;
    public final AnimationController2 animationController = new AnimationController2();
    public final TouchEvent effects = new TouchEvent();
    public final ArrayList<SkeletonActor> activeActors = new ArrayList<>();
    public boolean flagged = false;
    public boolean hasLost = false;
    public boolean aiming = false;
    public boolean flashing = false;
    public boolean paused = false;
    public boolean gameOver = false;
    public boolean flipped = false;
    public final ArrayList<EffectDesc> activeBuffs;
    public boolean hintShown;
    public int bossIndex;
    public boolean isGrounded;
    public float bounceTimer;
    public float fadeTimer;
    public float glowTimer;
    public float flashAngle;
    public float flashAlpha;
    public boolean finished;
    public boolean wasDragging;
    public SkeletonActor mount;
    public boolean isInvincible;
    public int coins;
    public final ObjectList<SkeletonActor> allActors;
    public final ObjectList<SkeletonActor> highlightedBodies;
    public final GameContext game;
    public final RenderLayer groundLayer;
    public final RenderLayer decorLayer;
    public final RenderLayer effectLayer;
    public final RenderLayer overlayLayer;
    public final ShellSkill effectsA;
    public final ShellSkill effectsB;
    public final ShellSkill effectsC;
    public final HeartSkill factoryD;
    public final BoneTrap factoryE;
    public final TimerTrap factoryF;
    public final DartTrap crusherA;
    public final DartTrap crusherB;
    public final LoopCastSkill barrierA;
    public final LoopCastSkill barrierB;
    public final FireMaskLight bombController;
    public final GlowMaskSkill catapult;
    public final YellowLightEffect bouncer;
    public final BlueMaskLight bouncer2;
    public final PurpleLightEffect dustLayer;
    public final PuffSkill blockA;
    public final PuffSkill blockB;
    public final PuffSkill blockC;
    public final SkullDropSkill blockD;
    public final JumpingFireSkill fireTimer;
    public final JumpingFireSkill hingeB;
    public final JumpingFireSkill buttonLeft;
    public final JumpingFireSkill buttonRight;
    public final JumpingFireSkill buttonJump;
    public final JumpingFireSkill hingeF;
    public final SparkSkill cannonA;
    public final SparkSkill cannonB;
    public final LightningStrike bumperA;
    public final LightningStrike bumperB;
    public final Checkpoint checkpoints;
    public final WebSkill boulder;
    public final SparkleEffect factoryAB;

    public static final class BossLevelCheck {
        /**
         * Returns true for levels 1 through 12 and false for all others, including 0 and negative
         * values. These are the same indices that the bossIndex switch in updateLevel sets up as
         * timed.
         */
        public static boolean isBonusLevel(int level) {
            return level == 1 || level == 2 || level == 3 || level == 4 || level == 5 || level == 6 || level == 7 || level == 8 || level == 9
                    || level == 10 || level == 11 || level == 12;
        }
    }

    /**
     * Runs one frame for the level. It handles pending loss or flag outcomes, waits for the map to
     * load, and performs a full reset when isGrounded is set. Otherwise it lays out and applies
     * the touch controls, steps physics and draws.
     */
    public final void updateLevel(DrawBatch batch) {
        Integer integer = 1;

        // A loss on level code 1 restarts the game once, because hasLost is cleared first. In the
        // background, the restart runs immediately and resume is marked as pending. Otherwise, it
        // is queued as an action.
        if (hasLost && game.screens.levelCode == 1) {
            hasLost = false;

            if (!game.inBackground) {
                game.screens.scheduleAction(new GameAction() {
                    @Override
                    public final void execute(GameContext context) {
                        float frameTime = Flags.frameTime;
                        GameLevel.this.game.screens.startGame();
                    }
                });
            } else {
                game.resumePending = true;
                game.screens.startGame();
            }
        }

        if (flagged && game.screens.levelCode == 1) {
            // After a flag, the result waits until glowTimer reaches 1.5, and then the timer is
            // reset to 0.
            if (glowTimer < 1.5f) {
                glowTimer = Damping.step(0.0167F, glowTimer);
            } else {
                flagged = false;
                glowTimer = 0.0f;

                // On the tutorial stage, the level is reset in a queued action instead of being
                // failed. grappling and BaseActor.paused stay set until that action runs, which
                // keeps the world from stepping in the meantime.
                if (stage.number == Stage.tuto.number) {

                    game.screens.gameManager.grappling = true;
                    BaseActor.paused = true;

                    game.screens.scheduleAction(new GameAction() {
                        @Override
                        public final void execute(GameContext context) {
                            GameLevel.this.game.screens.levelCode = 1;
                            resetLevel();
                            stepWorld();
                            grappling = false;
                            BaseActor.paused = false;
                        }
                    });
                } else {
                    // Any other stage reports a failure with the current HUD score.
                    game.screens.onLevelFailed(getHud().results.score, false, false);
                }
            }
        }

        MapManager mapManager = game.getMapManager();
        boolean mapLoaded = false;
        try {
            mapLoaded = mapManager.renderer.map.isLoaded();
        } catch (Exception e) {
            // treated as not loaded yet
        }

        // Until the map reports that it is loaded, nothing else in this frame runs, including the
        // camera setup and drawing. A failure while checking is treated the same as not loaded.
        if (mapLoaded) {

            // isGrounded is used here as a one-shot request to reset the level. It is cleared
            // first so the reset runs on exactly one frame.
            if (isGrounded) {
                isGrounded = false;
                rebuildEffects();

                getBuffState().entries.clear();

                activeBuffs.clear();

                attachedBody = null;

                allActors.clear();

                ((AndroidLauncher) this.game.launcher).hideAdBanner();

                getBubbleGroup().firstTimeOnRope = ((Prefs) this.game.getServices().getPreferences()).getBoolean("firstTimeOnRope");

                isInvincible = false;

                getHud().timer.shown = false;

                bonesLeft = null;
                flipped = false;
                bonesRight = null;

                coins = 0;

                flashAngle = 0.0f;
                flashAlpha = 0.0f;
                finished = false;

                flashing = false;
                blockD.dropped = false;
                blockD.skullSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);

                barrierA.end();
                barrierB.end();
                factoryD.reset();
                factoryF.deactivate();
                bombController.extinguish();
                catapult.reset();
                bouncer.reset();
                bouncer2.deactivate();

                dustLayer.reset();

                ContactHandler contactHandler = contactListener;
                if (contactHandler != null)
                    contactHandler.reset();

                // Boss levels 1 to 12 show the timer, load their own bounce and fade times and
                // enable aiming. Level 12 gets 8 head slots, and the others get 6. Any other index
                // turns aiming off and leaves both timers at their earlier values, with the timer
                // still hidden from the reset above.
                switch (bossIndex) {
                    case 1:
                        getLayoutState().hideSprites();
                        bounceTimer = 384.0F;
                        fadeTimer = 216.00002F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 1;
                        getHud().headSprites.completed = false;
                        break;
                    case 2:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 2;
                        getHud().headSprites.completed = false;
                        break;
                    case 3:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 3;
                        getHud().headSprites.completed = false;
                        break;
                    case 4:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 4;
                        getHud().headSprites.completed = false;
                        break;
                    case 5:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 5;
                        getHud().headSprites.completed = false;
                        break;
                    case 6:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 6;
                        getHud().headSprites.completed = false;
                        break;
                    case 7:
                        getLayoutState().hideSprites();
                        bounceTimer = 499.19998F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 7;
                        getHud().headSprites.completed = false;
                        break;
                    case 8:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 8;
                        getHud().headSprites.completed = false;
                        break;
                    case 9:
                        getLayoutState().hideSprites();
                        bounceTimer = 499.19998F;
                        fadeTimer = 72.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 9;
                        getHud().headSprites.completed = false;
                        break;
                    case 10:
                        getLayoutState().hideSprites();
                        bounceTimer = 409.59998F;
                        fadeTimer = 108.00001F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 10;
                        getHud().headSprites.completed = false;
                        break;
                    case 11:
                        getLayoutState().hideSprites();
                        bounceTimer = 230.40001F;
                        fadeTimer = 72.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 11;
                        getHud().headSprites.completed = false;
                        break;
                    case 12:
                        getLayoutState().hideSprites();
                        bounceTimer = 422.40002F;
                        fadeTimer = 72.0F;
                        aiming = true;
                        getHud().timer.shown = true;
                        getHud().headSprites.slotCount = 8;
                        getHud().headSprites.levelNumber = 12;
                        getHud().headSprites.completed = false;
                        break;
                    default:
                        aiming = false;
                        getLayoutState().showSprites();
                        break;
                }

                getDustEffect();
                getStarModel();
                getFireEffect();
                getFireEffectB();
                getBoneTailModel();
                getBoneActor();
                getConfetti();

                checkpoints.lit = false;
                checkpoints.sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);

                if (fireTimer != null)
                    fireTimer.stop();

                if (cannonA != null)
                    cannonA.stop();

                if (cannonB != null)
                    cannonB.stop();

                if (fireTimer != null)
                    fireTimer.stop();

                if (hingeB != null)
                    hingeB.stop();

                if (buttonLeft != null)
                    buttonLeft.stop();

                if (buttonRight != null)
                    buttonRight.stop();

                if (buttonJump != null)
                    buttonJump.stop();

                if (hingeF != null)
                    hingeF.stop();

                if (bumperA != null)
                    bumperA.reset();

                if (bumperB != null)
                    bumperB.reset();

                // The world reference is cleared before resetPhysics() runs.
                physicsWorld = null;

                resetPhysics();

                // A new shader is built from the current camera before bodies are loaded. The load
                // listener is attached only after the body file has been requested.
                game.getMapManager().renderer.shader = new AnimatedShader(getCamera().combined);

                game.getMapManager().getBodyLoader().load("data/bodies.body");

                highlightedBodies.clear();

                game.getMapManager().renderer.setLoadListener(new LevelEnterHandler(this));

                refreshBuffs();
            } else {

                if (getPlayerState() != null) {
                    final PlayerState playerState = getPlayerState();
                    // slideSpeed serves as the slide timer. Once it reaches 0.35 the slide ends
                    // and the body's velocity is zeroed, so no leftover motion carries on.
                    if (playerState.sliding) {
                        float slideSpeed = playerState.slideSpeed;
                        if (slideSpeed < 0.35f) {
                            playerState.slideSpeed = Damping.step(0.0167F, slideSpeed);
                        } else {
                            playerState.sliding = false;
                            playerState.slideSpeed = 0.0f;
                            playerState.physicsHolder.body.setLinearVelocity(0.0f, 0.0f);
                        }
                    }
                }

                // A flip request respawns the player once and clears itself.
                if (flipped) {

                    flipped = false;
                    respawnPlayer();
                }

                AnimatedShader shader = game.getMapManager().renderer.shader;

                float delta = App.graphics.deltaTime;
                // shader.time accumulates raw delta time and is scaled by PI. Example: time 1.2
                // gives about 3.770, which becomes a phase of about 0.628 after one subtraction of
                // PI.
                float gameTime = (shader.time += delta) * 3.1415927f;
                // keep the phase passed to the shader within [0, PI]
                float phase = gameTime > 3.1415927f ? gameTime - 3.1415927f : gameTime;

                // Standard alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA) is set and
                // GL_BLEND is enabled. This is global GL state and stays in effect for the draws
                // that follow.
                GLES20.glBlendFunc(770, 771);
                GLES20.glEnable(3042);

                final ShaderHandle matte = shader.program;

                // The program must be bound before its uniforms are set, because glUniform1f
                // writes to the currently bound program.
                matte.bind();
                matte.setMatrix("u_worldView", shader.worldView);
                matte.checkReady();
                int location = matte.locate("timedelta");

                GLES20.glUniform1f(location, phase);

                if (!paused && !gameOver) {
                    MountController controls = getLayoutState();
                    GameContext context = Flags.context;
                    ScreenView uiView = context.uiView.screenView;
                    float uiHeight = uiView.height;
                    float gameWidth = context.gameView.screenView.width;
                    // The stick offset is scaled by the game view width, while the button offsets
                    // and gap use the UI view width. The vertical offset always includes a -1.5%
                    // term; for example, verticalShift 0 and UI height 480 give -7.2.
                    float stickOffsetX = controls.joystickShift * 1.5F * gameWidth;
                    float uiWidth = uiView.width;
                    float buttonOffsetX = controls.buttonShift * 1.5F * uiWidth;
                    float offsetY = (controls.verticalShift * 1.25F - 0.015F) * uiHeight;
                    float gap = controls.gapShift * 0.75F * uiWidth;

                    UiElement action = controls.actionButton;
                    if (action != null) {
                        // The size setting scales the button between 0.5 and 1.5 of its base size.
                        // Example: uiScale 1 and sizeSetting 10 give (10 * 0.05 + 0.5) * 75 = 75.
                        float size = controls.uiScale * 75.0F;
                        float scaled = (controls.sizeSetting * 0.05F + 0.5F) * size;
                        action.setSize(scaled, scaled);
                        UiElement actionButton = controls.actionButton;
                        actionButton.setX(Flags.context.uiView.screenView.width * 0.84F - actionButton.width + buttonOffsetX);
                    }

                    UiElement flame = controls.flameButton;
                    if (flame != null) {
                        // The flame button copies the action button's size and position, so it
                        // depends on the action block above having run first. This block reads
                        // actionButton without a null check, so flameButton needs actionButton to
                        // exist.
                        UiElement actionButton = controls.actionButton;
                        flame.setSize(actionButton.width, actionButton.height);
                        controls.flameButton.setX(controls.actionButton.x);
                        controls.flameButton.setY(controls.actionButton.y + offsetY);
                        if (controls.isEnabled() && controls.flameButton.visible && controls.pressed && controls.charging
                                && controls.level.hasBuff(EffectDesc.BUFF_SUPER_FLAME)) {
                            if (controls.level.getHud().flameMeter.charges >= 3) {
                                // Held time is in milliseconds since the press. Each threshold
                                // sets a charge level and plays its cue once, because each cue
                                // flag is cleared when it fires. Example: a press held for 700 ms
                                // leaves chargeLevel at 2, and cues 1 and 2 have each played once.
                                float held = System.currentTimeMillis() - controls.pressTime;
                                // Once the hold reaches 1000 ms, charging is turned off, so this
                                // branch stops running on the next frame and the level reached is
                                // kept.
                                if (held >= 1000.0F) {
                                    controls.charging = false;
                                    controls.level.game.sounds.play(66);
                                }
                                // After chargeLevel reaches 3 the thresholds are no longer
                                // checked, so the level cannot be lowered by this code.
                                if (controls.level.getHud().flameMeter.chargeLevel < 3) {
                                    if (held >= 330.0F) {
                                        controls.level.getHud().flameMeter.chargeLevel = 1;
                                        controls.level.getHud().flameMeter.charging = true;
                                        if (controls.chargeCue1) {
                                            controls.chargeCue1 = false;
                                            controls.level.game.sounds.play(67);
                                        }
                                    }
                                    if (held >= 660.0F) {
                                        controls.level.getHud().flameMeter.chargeLevel = 2;
                                        if (controls.chargeCue2) {
                                            controls.chargeCue2 = false;
                                            controls.level.game.sounds.play(68);
                                        }
                                    }
                                    if (held >= 950.0F) {
                                        controls.level.getHud().flameMeter.chargeLevel = 3;
                                        if (controls.chargeCue3) {
                                            controls.chargeCue3 = false;
                                            controls.level.game.sounds.play(69);
                                        }
                                    }
                                }
                            }
                        } else if (controls.level.getHud().flameMeter.charges < 3) {
                            float recharge = controls.rechargeTimer;
                            if (recharge < 2.0F) {
                                controls.rechargeTimer = Damping.step(0.0167F, recharge);
                            } else {
                                controls.rechargeTimer = 0.0F;
                                SecondaryScene.ChargeMeter meter = controls.level.getHud().flameMeter;
                                int charges = meter.charges;
                                if (charges < 3) {
                                    meter.charges = charges + 1;
                                }
                            }
                        }
                    }

                    UiElement jump = controls.jumpButton;
                    if (jump != null) {
                        UiElement base = controls.stickBase;
                        // The jump button copies stickBase's size before the stick block below
                        // resizes it. As a result, it uses the stick size from the previous frame.
                        jump.setSize(base.width, base.height);
                        controls.jumpButton.setY(-Flags.context.uiView.screenView.height * 0.05F + offsetY);
                        UiElement jumpButton = controls.jumpButton;
                        jumpButton.setX(Flags.context.uiView.screenView.width * 0.79F - jumpButton.width + buttonOffsetX - gap);
                        UiElement grab = controls.grabButton;
                        if (grab != null) {
                            // The grab button copies the flame button's size, and the release
                            // button then copies the grab button. Changing the order of these
                            // blocks would make a button take a size from the previous frame.
                            UiElement flameButton = controls.flameButton;
                            grab.setSize(flameButton.width, flameButton.height);
                            UiElement grabButton = controls.grabButton;
                            float jumpX = controls.jumpButton.x;
                            grabButton.setX(Flags.context.uiView.screenView.width * 0.035F + jumpX - grabButton.width - gap);
                            UiBase grabNode = controls.grabButton;
                            UiElement jumpButton2 = controls.jumpButton;
                            float jumpY = jumpButton2.y;
                            float centerY = jumpButton2.height * 0.455F + jumpY;
                            Damping.placeY(grabNode.height, 0.5F, centerY, grabNode);
                            UiElement release = controls.releaseButton;
                            if (release != null) {
                                UiElement grabButton2 = controls.grabButton;
                                release.setSize(grabButton2.width, grabButton2.height);
                                controls.releaseButton.setX(controls.grabButton.x);
                                controls.releaseButton.setY(controls.grabButton.y);
                            }
                        }
                    }

                    UiElement stickBase = controls.stickBase;
                    if (stickBase != null && controls.stickKnob != null) {
                        float scale = controls.uiScale;
                        float sizeFactor = controls.sizeSetting * 0.05F + 0.5F;
                        // The base size is 125 by 150, scaled by uiScale and by the same
                        // 0.5-to-1.5 size factor used for the action button.
                        stickBase.setSize(125.0F * scale * sizeFactor, scale * 150.0F * sizeFactor);
                        UiElement knob = controls.stickKnob;
                        UiElement base = controls.stickBase;
                        knob.setSize(base.width, base.height);
                        controls.stickBase.setX(Flags.context.gameView.screenView.width * -0.04F + stickOffsetX);
                        UiElement base2 = controls.stickBase;
                        base2.setY(controls.stickHeight * Flags.context.gameView.screenView.height - base2.height * 0.2F + offsetY);
                        UiElement knob2 = controls.stickKnob;
                        UiElement base3 = controls.stickBase;
                        float baseX = base3.x;
                        float knobX = base3.width * 0.85F + baseX;
                        knob2.setX((controls.knobShift - 0.06F) * Flags.context.gameView.screenView.width + knobX);
                        controls.stickKnob.setY(controls.stickBase.y);
                    }

                    // A grab swap clears any pending release swap. If both are set in the same
                    // frame, the grab swap wins and the release block below is skipped.
                    if (controls.swapToGrab) {
                        controls.swapToRelease = false;
                        float swap = controls.swapTimer;
                        // The visibility change waits until swapTimer reaches 0.3. Only then is
                        // the timer reset, so a swap takes effect once.
                        if (swap < 0.3F) {
                            controls.swapTimer = Damping.step(0.0167F, swap);
                        } else {
                            controls.swapToGrab = false;
                            controls.swapTimer = 0.0F;
                            controls.releaseButton.visible = false;
                            controls.grabButton.visible = true;
                            controls.actionButton.visible = true;
                            controls.flameButton.visible = false;
                        }
                    }

                    if (controls.swapToRelease) {
                        controls.swapToGrab = false;
                        float swap = controls.swapTimer;
                        if (swap < 0.3F) {
                            controls.swapTimer = Damping.step(0.0167F, swap);
                        } else {
                            controls.swapToRelease = false;
                            controls.swapTimer = 0.0F;
                            controls.releaseButton.visible = true;
                            controls.grabButton.visible = false;
                            // After a release swap, exactly one of the action and flame buttons is
                            // shown, depending on whether BUFF_FLAME is active.
                            boolean hasFlame = controls.level.hasBuff(EffectDesc.BUFF_FLAME);
                            controls.actionButton.visible = !hasFlame;
                            controls.flameButton.visible = hasFlame;
                        }
                    }

                    // This check runs after both swaps, so in this state it overrides their
                    // visibility changes on every frame.
                    if (controls.level.getPlayerActor().hasState(3)) {
                        controls.releaseButton.visible = false;
                        controls.grabButton.visible = false;
                        controls.actionButton.visible = true;
                        controls.flameButton.visible = false;
                    }

                    if (!controls.locked) {
                        int speedMode = controls.speedMode;
                        // Mode 0 sets the base run speed at scale 1.0, and mode 1 adds 1.5e-05 *
                        // 1280 = 0.0192 at scale 1.35. Any other mode keeps the speed set on an
                        // earlier frame.
                        if (speedMode != 0) {
                            if (speedMode == 1) {
                                controls.runSpeed = (Flags.baseSpeed + 1.5e-05F) * 1280.0F;
                                controls.speedScale = 1.35F;
                            }
                        } else {
                            controls.runSpeed = Flags.baseSpeed * 1280.0F;
                            controls.speedScale = 1.0F;
                        }
                        UiElement jumpButton = controls.jumpButton;
                        float jumpTop = jumpButton.y + jumpButton.height;
                        UiElement actionButton = controls.actionButton;
                        // The action button's rest position centres it on the top edge of the jump
                        // button. While grappling, only this reset is applied and the aim angle is
                        // left unchanged.
                        float restY = jumpTop - actionButton.height * 0.5F;
                        if (!controls.level.grappling) {
                            if (!controls.level.isRiding()) {
                                controls.currentSpeed = 0.0F;
                                GameLevel level = controls.level;
                                if (!level.getPlayerActor().hasState(3)) {
                                    boolean leftPressed = controls.leftPressed;
                                    float ropeSpeed = controls.ropeSpeed;
                                    if (leftPressed) {
                                        level.getPlayerState().wake();
                                        // On foot, the facing direction changes only when
                                        // canMove() allows it. When riding, the player and the
                                        // mount are turned together without that check.
                                        if (!level.getPlayerActor().facingLeft && level.getPlayerState().canMove()) {
                                            level.getPlayerActor().facingLeft = true;
                                        }
                                        if (level.getPlayerState().canMove()) {
                                            controls.currentSpeed = !level.getPlayerActor().hasState(integer) ? controls.runSpeed : ropeSpeed;
                                            // The body is moved directly with setTransform, not
                                            // given a velocity. The first argument is the new x,
                                            // one stepDistance() to the left, while the other two
                                            // arguments keep their current values.
                                            controls.targetX = (controls.targetX = level.getPlayerActor().body.i().s) - controls.stepDistance();
                                            level.getPlayerActor().body.setTransform(controls.targetX, level.getPlayerActor().body.i().t, level.getPlayerActor().body.e());
                                            if (level.isCameraFollowing()) {
                                                level.getBuffState().shift(-1.0F);
                                            }
                                        }
                                    } else if (controls.rightPressed) {
                                        level.getPlayerState().wake();
                                        if (level.getPlayerActor().facingLeft && level.getPlayerState().canMove()) {
                                            level.getPlayerActor().facingLeft = false;
                                        }
                                        if (level.getPlayerState().canMove()) {
                                            controls.currentSpeed = !level.getPlayerActor().hasState(integer) ? controls.runSpeed : ropeSpeed;
                                            float startX = controls.targetX = level.getPlayerActor().body.i().s;
                                            controls.targetX = controls.stepDistance() + startX;
                                            level.getPlayerActor().body.setTransform(controls.targetX, level.getPlayerActor().body.i().t, level.getPlayerActor().body.e());
                                            if (level.isCameraFollowing()) {
                                                level.getBuffState().shift(1.0F);
                                            }
                                        }
                                    } else if (!level.getPlayerState().isDoing(1) && !level.getPlayerState().isDoing(2)
                                            && !level.getPlayerState().isDoing(6) && !level.getPlayerState().isDoing(8)) {
                                        level.getPlayerState().setMoving(false);
                                    }
                                }
                            } else {
                                controls.currentSpeed = 0.0F;
                                GameLevel level = controls.level;
                                // When riding, the mount's body is moved instead of the player's,
                                // and it always moves at runSpeed.
                                if (!level.mount.hasState(3)) {
                                    if (controls.leftPressed) {
                                        level.getPlayerState().wake();
                                        if (!level.getPlayerActor().facingLeft) {
                                            level.getPlayerActor().facingLeft = true;
                                            level.mount.facingLeft = true;
                                        }
                                        if (level.getPlayerState().canMove()) {
                                            controls.currentSpeed = controls.runSpeed;
                                            float newX = controls.targetX = (controls.targetX = level.mount.body.i().s) - controls.stepDistance();
                                            Body body = level.mount.body;
                                            body.setTransform(newX, body.i().t, level.mount.body.e());
                                            if (level.isCameraFollowing()) {
                                                level.getBuffState().shift(-1.0F);
                                            }
                                        }
                                    } else if (controls.rightPressed) {
                                        level.getPlayerState().wake();
                                        if (level.getPlayerActor().facingLeft) {
                                            level.getPlayerActor().facingLeft = false;
                                            level.mount.facingLeft = false;
                                        }
                                        if (level.getPlayerState().canMove()) {
                                            controls.currentSpeed = controls.runSpeed;
                                            float startX = controls.targetX = level.mount.body.i().s;
                                            float newX = controls.targetX = controls.stepDistance() + startX;
                                            Body body = level.mount.body;
                                            body.setTransform(newX, body.i().t, level.mount.body.e());
                                            if (level.isCameraFollowing()) {
                                                level.getBuffState().shift(1.0F);
                                            }
                                        }
                                    } else if (!level.getPlayerState().isDoing(1) && !level.getPlayerState().isDoing(2)
                                            && !level.getPlayerState().isDoing(6) && !level.getPlayerState().isDoing(8)) {
                                        level.getPlayerState().setMoving(false);
                                    }
                                }
                            }
                            int pointer = controls.touchPointer;
                            // A pointer of -1 means no aiming touch, and the else branch then
                            // snaps the action button back to restY and zeroes the aim. The band
                            // is 15% of the UI height above and below restY.
                            if (pointer != -1) {
                                float range = Flags.context.uiView.screenView.height * 0.15F;
                                float top = range + restY;
                                float bottom = restY - range;
                                TouchInput input = (TouchInput) App.input;
                                int touchY;
                                // The touch row is read while holding the input object's lock, and
                                // only that single value is copied out.
                                synchronized (input) {
                                    touchY = input.touchY[pointer];
                                }
                                float rawY = touchY;
                                if (controls.level.getSettings().aimWithTouch) {
                                    controls.touchPoint.set(0.0F, rawY, 0.0F);
                                    // Unproject turns the raw screen row into UI coordinates, so y
                                    // can be compared with restY and the button positions.
                                    Flags.context.uiView.screenView.unproject(controls.touchPoint);
                                    float y = controls.touchPoint.y;
                                    UiBase actionNode = controls.actionButton;
                                    float actionY = actionNode.y;
                                    float actionHeight = actionNode.height;
                                    // Touches outside the band leave both the aim angle and the
                                    // button position as they were on the last in-band frame.
                                    if (y >= bottom && y <= top) {
                                        // The angle scales the offset from restY so the band edges
                                        // map to ±90 degrees, because top - bottom is twice the
                                        // range. Example: UI height 480 gives range 72 and a span
                                        // of 144, so a touch 36 above restY gives 36 * 180 / 144 =
                                        // 45 degrees.
                                        float angle = (y - restY) * 180.0F / (top - bottom);
                                        if (angle >= 90.0F) {
                                            angle = 90.0F;
                                        }
                                        if (angle <= -90.0F) {
                                            angle = -90.0F;
                                        }
                                        Damping.placeY(actionHeight, 0.25F, y - bottom + bottom, actionNode);
                                        controls.level.getAimer().setAngle(angle);
                                        controls.aimAngle = angle;
                                    }
                                }
                            } else {
                                controls.actionButton.setY(restY);
                                controls.level.getAimer().setAngle(0.0F);
                            }
                        } else {
                            actionButton.setY(restY);
                        }
                    }
                }

                // The physics world advances only when every pause, end, grapple, reset and
                // transition flag is clear. The reset frame never steps, because isGrounded is
                // checked here.
                if (!grappling && !gameOver && !paused && !isGrounded && !Flags.pausedGlobally && !Flags.transitioning) {
                    stepWorld();
                }

                // The viewport gets the level camera and is applied before the batch projection is
                // taken from that camera, so drawing in update() uses this frame's view.
                this.game.viewport.camera = getCamera();
                this.game.viewport.apply(false);

                final Matrix4 combined = getCamera().combined;
                SpriteDrawBatch spriteBatch = (SpriteDrawBatch) batch;
                spriteBatch.setProjection(combined);

                updateCamera(true);

                update(spriteBatch);

                // Pads are reset only after update() has run, and only while play is neither
                // paused nor over.
                if (getLayoutState() != null && !paused && !gameOver) {
                    getLayoutState().resetPads();
                }
            }
        }
    }
}
