/*
 * Runs one level of a side-scrolling game on a Box2D world. The constructor lays out the pads and
 * HUD buttons in 1280×720 units. setupLevel configures each loaded actor from its name, id and
 * text tags. updateLevel is the per-frame entry: it steps physics, moves the camera and then calls
 * update to draw actors, traps and skill effects. Many getters find one actor in allActors by a
 * tag and cache it, so those caches depend on what the list holds. takeDamage raises flagged,
 * which updateLevel turns into a tutorial reset or a failure report. grappling and the static
 * Actor.paused freeze play together.
 */
package game.level;

import app.effects.Damping;
import app.effects2.BlueMaskLight;
import app.effects2.BoneTrap;
import app.effects2.DartTrap;
import app.effects2.FireMaskLight;
import app.effects2.FlameJet;
import app.effects2.FlameTrail;
import app.effects2.GlowMaskSkill;
import app.effects2.HeartSkill;
import app.effects2.IcePowerSkill;
import app.effects2.JumpingFireSkill;
import app.effects2.LightningStrike;
import app.effects2.LoopCastSkill;
import app.effects2.PuffSkill;
import app.effects2.PurpleLightEffect;
import app.effects2.ShellSkill;
import app.effects2.SkullDropSkill;
import app.effects2.SparkSkill;
import app.effects2.SparkleEffect;
import app.effects2.WebSkill;
import app.effects2.YellowLightEffect;
import app.effects2.TimerTrap;
import app.scene.Actor;
import app.scene.SkeletonActor;
import renviro.PiecesActor;
import com.badlogic.gdx.physics.box2d.World;
import app.collision.CancelTouchListener;
import app.collision.ContactHandler;
import app.collision.FireChargeListener;
import app.collision.GameScreen;
import app.collision.LevelScreen;
import app.collision.MountController;
import app.collision.MoveLeftListener;
import app.collision.MoveRightListener;
import app.collision.ShootReleaseListener;
import app.collision.ThrowInputListener;
import app.collision.TikiController;
import app.collision.TouchInputHandler;
import player.state.PlayerState;
import view.ScreenSize;
import app.collision.AppUtils;
import app.motion.Emitter;
import geom.Rect;
import core.App;
import backend.GameInput;
import com.google.android.gms.internal.ads.my1;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactListener;
import app.physics.loader.BodyLoader;
import n3.ObjectList;
import n3.Scheduler;
import r3.AnimationController;
import easing.Ease;
import a0.n_2;
import geom.Geometry;
import s2.Batch;
import s2.SpriteBatch;
import app.level.Stage;
import app.ui.RopeBone;
import com.jalnetor.game.AndroidLauncher;
import f3.f_2;
import r2.a_2;
import r2.g_2;
import s2.o_2;
import app.effects.FileEntryAdapter;
import jalrinia.JalriNiaSettings;
import jalrinia.PerfHelper;
import android.opengl.GLES20;
import com.badlogic.gdx.math.Matrix4;
import app.action.GameAction;
import n2.PreferenceStore;
import glsl.ShaderHandle;
import graphics.DrawBatch;
import graphics.SpriteDrawBatch;
import assets.AssetBundle;
import shaders.AnimatedShader;
import view.ScreenView;
import widgets.UiElement;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import particles.BurstEffect;
import particles.EffectPool;

import java.util.ArrayList;

/**
 * One level's state; the constructor fixes the virtual screen at 1280×720 and lays out every
 * control and HUD button in those units.
 *
 * Level state plus the per-frame driver for the player's aim marker, the thrown bomb, every trap
 * and skill effect, the screen flash, the tutorial triggers and the hover cooldown.
 *
 * Holds the state of the running level and the effects, traps and skills it resets, and performs
 * its per-frame update.
 *
 * Holds the state of one running level and puts it back at its start through resetLevel.
 */
public final class GameLevel extends GameConfig {

    public static final class BossLevelCheck {
        /**
         * Returns true exactly for level ids 1 through 12 inclusive, and false for 0, 13,
         * negatives or any other value; isBonusLevel(7) is true and isBonusLevel(13) is false.
         * setupLevel uses it to pick the tiki scale and offsets. refreshBuffs uses it to keep only
         * the two flame buffs of a mount and to skip the element buffs.
         */
        public static boolean isBonusLevel(int levelID) {
            return levelID == 1 || levelID == 2 || levelID == 3 || levelID == 4 ||
                    levelID == 5 || levelID == 6 || levelID == 7 || levelID == 8 ||
                    levelID == 9 || levelID == 10 || levelID == 11 || levelID == 12;
        }
    }

    public static final int DEFAULT_STATE = 0;
    public SkeletonActor bonesRight;
    public SkeletonActor bonesLeft;
    /**
     * Created lazily by getWorld with the level's contact listener. updateLevel sets it to null on
     * a map load and calls resetPhysics, so a fresh world replaces the old one. releaseResources
     * and resetLevel call it directly, so getWorld must have run before them.
     */
    public World physicsWorld;
    /**
     * Built once by getCamera. resetLevel calls update on this field directly, so getCamera must
     * have been called before a reset.
     */
    public r2.g_2 cameraObject;
    public d3.j_2 renderer;
    /**
     * Created on first use by getPlayerState; movement input, slides and tutorial states all go
     * through that one instance.
     */
    public PlayerState playerState;
    /**
     * Time accumulator for stepWorld: frame time is added, whole GameConfig.timeStep slices are
     * taken off as world steps, and the remainder carries over to the next frame.
     */
    public float elapsedTime;
    public Hud hud2;
    public float hintWidth;
    public s2.g_2 dinoModel;
    public float hintHeight;
    public s2.g_2 starEffect;
    /**
     * The absolute sine of balloonScale in degrees, so it stays between 0 and 1. The tutorial
     * overlays raise the hint arrow by pulseAmount × 5% of the view height, which is at most 36 on
     * a view 720 high.
     */
    public float pulseAmount;
    public s2.g_2 balloonModel;
    /**
     * Angle in degrees that render and renderTutorial advance by 5 per frame and reset to 0 once
     * it reaches 360, so one bob of the arrow spans 72 frames.
     */
    public float balloonScale;
    public s2.g_2 arrowModel;
    public BurstEffect boneTailEffect;
    /**
     * Copy of attachedBody that getPlayerActor writes. updateCamera reads this field directly, so
     * getPlayerActor has to have run once before the first camera update.
     */
    public SkeletonActor playerActor;
    /**
     * Reference actor set through setAnchor; getBonesLeft and getBonesRight place the tutorial
     * bones relative to its x and y when it is set.
     */
    public SkeletonActor anchor;
    /**
     * The TikiController that getMenuPanel creates on first use. resetLevel calls resetHandlers on
     * this field directly, which needs getMenuPanel to have run.
     */
    public TikiController contactListener;
    /**
     * ContactHandler created by getBubbleGroup. Its camera offset holds the continue point that
     * restartLevel, hasPlayerStats and canContinue read.
     */
    public ContactHandler bubbleGroup;
    /**
     * LevelScreen created by getBuffState. setupLevel, getPlayerActor and refreshBuffs use the
     * field without the getter, so getBuffState must have run before them.
     */
    public LevelScreen buffState;
    /**
     * MountController made by getLayoutState, which getControls and padControls also return;
     * refreshBuffs reads this field directly.
     */
    public MountController levelController;
    public s2.p_2.a_2 fadeEffect;
    public f3.o_2 cameraPos;
    /**
     * Freeze flag. While it is true, update skips the player, aim and bome logic, updateLevel does
     * not step the world, movement input is ignored and takeDamage does nothing. Tutorial
     * triggers, deaths and setRopeAttached set it together with the static Actor.paused.
     */
    public boolean grappling;
    /**
     * Stage of this level. When its number equals Stage.tuto.number the level is the tutorial:
     * update runs the trigger checks, takeDamage ignores hits, and a failure resets the level in
     * place.
     */
    public Stage tutorial;
    public SkeletonActor currentActor;
    /**
     * Rope actor given to showRopeTutorial. render draws it and reads the x velocity of its first
     * bone to decide when the hand pointer shows.
     */
    public SkeletonActor rope;
    public SkeletonActor targetActor;
    public SkeletonActor trackedActor;
    public SkeletonActor previousMover;
    public SkeletonActor maskActor;
    /**
     * The mount actor that spawnPlayer creates. isReadyToStart requires it to be non-null, and
     * while riding the movement code moves this body instead of the player's.
     */
    public SkeletonActor companion;
    /**
     * Cache for getVictim: the first actor whose text contains VIC.
     */
    public SkeletonActor auxActor;
    public SkeletonActor bossActor;
    public SkeletonActor doorActor;
    public SkeletonActor exitActor;
    public SkeletonActor keyActor;
    public SkeletonActor heldActor;
    public final r3.r_2 animationController = new r3.r_2();
    public final f3.o_2 focusPoint = new f3.o_2();
    public final ArrayList<SkeletonActor> activeActors = new ArrayList<>();
    /**
     * Pause flag, set together with Actor.paused through setPaused. While it or gameOver is true,
     * update draws nothing and updateLevel skips the control layout and the physics step.
     */
    public boolean paused = false;
    /**
     * Set by endFlash. While the flash runs, this switches flashAngle from wrapping upward to
     * counting down by 3 per frame until the flash stops.
     */
    public boolean flashEnding = false;
    /**
     * Weighted reward pool built by rebuildEffects, in which a type can appear several times;
     * pickRandomReward draws a key from it for chests.
     */
    public final n3.a_2<RewardType> pendingEffects = new n3.a_2<>();
    /**
     * When set, the next frame with a loaded map clears it and calls respawnPlayer, which runs
     * resetLevel.
     */
    public boolean flipped = false;
    /**
     * setupLevel sets this at its start and its delayed task clears it 0.2 s later. Until then
     * update draws nothing, and updateLevel neither lays out the controls nor steps physics.
     */
    public boolean gameOver = false;
    /**
     * Computed by updateCamera: true while the player's centre is left of maxxPosition, so the
     * camera is still following. isCameraFollowing returns it, and movement then shifts the
     * LevelScreen by one unit in the walking direction.
     */
    public boolean isSlowMotion = false;
    /**
     * Set by updateCamera when the player's centre y is above 288, so the camera follows upward
     * instead of holding its floor.
     */
    public boolean facingUp = false;
    /**
     * Set by updateCamera when the camera leads a player who is past 550.4 plus the player's
     * width; isFastMoving needs it as well.
     */
    public boolean dynamicMotion = false;
    /**
     * Box2D solver iterations passed to every world step in stepWorld: 6 for velocity and 2 for
     * position.
     */
    public final int velocityIterations;
    public final int positionIterations;
    public boolean carried;
    /**
     * The EffectDesc buffs in effect. refreshBuffs rebuilds the list without adding duplicates,
     * removeItems and clearElement take entries out, and hasBuff tests it by equals.
     */
    public final ArrayList<EffectDesc> activeBuffs;
    /**
     * Runs the full-screen white flash in update until flashEnding has counted flashAngle down to
     * 0.
     */
    public boolean flashing;
    /**
     * When true, updateCamera keeps bounceTimer and fadeTimer as the tutorial or boss intro set
     * them instead of recomputing them from the camera.
     */
    public boolean aiming;
    public int currentUpgrade;
    /**
     * Set on setRiding's mounted path and cleared on the other one; isReadyToStart and isDuoMode
     * read it.
     */
    public boolean firing;
    public float totalTime;
    /**
     * Camera follow factor: updateCamera moves the camera by scale × the distance to its target on
     * each call. It starts at 0.08, resetLevel sets 1.0, and the speed samples below recompute it
     * as their average × 0.08.
     */
    public float scale;
    /**
     * Horizontal lead added to the camera target. updateCamera sets it to pulseTime + 128 × the
     * camera's m value unless aiming is true; the tutorial steps use 256 and boss intros 230.4 to
     * 499.2.
     */
    public float bounceTimer;
    public float bounceIntensity;
    /**
     * smoothX and deltaX hold the last horizontal camera move computed in updateCamera; smoothX is
     * deltaX times scale.
     */
    public float smoothX;
    public float smoothY;
    public float deltaX;
    public float deltaY;
    public boolean initialized;
    public float currentSpeedMultiplier;
    public float zoom;
    public float targetZoom;
    /**
     * Shake angle in degrees. startShake arms it, and updateCamera advances it with shakeSpeed
     * through Damping.advance until it reaches shakeDuration × 360, then resets it to 0.
     */
    public float rotation;
    public float offsetY;
    /**
     * Shake displacement, sin(rotation) × 1280 × shakeStrength. updateCamera also adds it to
     * bounceTimer, so the shake moves the camera lead as well as turning the view.
     */
    public float pulseTime;
    public boolean isJumpCharging;
    public boolean hintShown;
    public boolean passiveShowing;
    public float passiveProgress;
    /**
     * Set by startShake and cleared by updateCamera once the shake rotation is complete; while it
     * is true, updateCamera turns the view and changes the camera's m value.
     */
    public boolean isRestarting;
    public SkeletonActor selectedActor;
    /**
     * Boss number of this level, 0 when there is none. isPhase and isBossLevel compare against it;
     * values 1 to 12 choose the intro text, the fixed camera offsets and the HUD head slots.
     */
    public int bossIndex;
    public boolean finalBossSpawned;
    public SkillInstance currentSkillInstance;
    public float cooldownTime;
    public int facingDirection;
    public float speedScale;
    public float jumpScale;
    public float damageScale;
    public float gravityScale;
    public float frictionScale;
    public float healthScale;
    public float timeScale;
    public float fireScale;
    public float bounceScale;
    public float glowScale;
    public boolean isGrappling;
    public boolean isCaveMap;
    /**
     * Factor for the tutorial text scale: with 2.2 the x scale is 2.2 × 0.0003124 × 0.6, about
     * 0.000412.
     */
    public final float animTime;
    public int coins;
    public boolean isPowerUpActive;
    public int freezeTime;
    /**
     * Every actor of the loaded map. Many lazy getters search it and cache one entry, so
     * updateLevel clears the attachedBody and bomeActor caches before it empties the list for a
     * new map.
     */
    public final n3.a_2<SkeletonActor> allActors;
    public boolean lastRestartPower;
    /**
     * Input processor that the constructor fills with the two pad groups and the HUD layers;
     * setupLevel's delayed task installs it on App.input only after the level has settled.
     */
    public final j2.e_2 inputs;
    /**
     * updateCamera stores the player's x2 in its s field and y2 in its t field; isFastMoving
     * compares the player's current x2 with the stored value.
     */
    public final f3.n_2 cameraTarget;
    /**
     * Actors that update draws at 30% opacity after the particles, skipping any that have
     * needsUpdate set.
     */
    public final n3.a_2<SkeletonActor> highlightedBodies;
    /**
     * Atlas regions taken in the constructor. black is drawn over the whole screen at 0.7 alpha
     * behind tutorial steps and dino is the guide figure; arrowSprite holds the region named
     * balloon, while arrowTexture holds the one named arrow.
     */
    public final s2.e0 backgroundTexture;
    public final s2.e0 dinoTexture;
    public final s2.e0 arrowSprite;
    public final s2.e0 arrowTexture;
    public final GameScreen2 game;
    /**
     * Pool of four PiecesActor layers. getFreeLayer hands out the first one that is not animating,
     * update animates all four, and resetLevel stops them.
     */
    public final PiecesActor backLayer;
    public final PiecesActor cloudLayer;
    public final PiecesActor assetLoader;
    public final PiecesActor bottomCollider;
    /**
     * Pool of three ShellSkill effects handed out by getAvailableFactory.
     */
    public final ShellSkill effectsA;
    public final ShellSkill effectsB;
    public final ShellSkill effectsC;
    public final HeartSkill factoryD;
    public final BoneTrap factoryE;
    public final TimerTrap factoryF;
    /**
     * Two DartTrap objects whose dart bodies setupLevel builds through the body factory;
     * resetLevel switches off both darts and their bodies.
     */
    public final DartTrap crusherA;
    public final DartTrap crusherB;
    public final LoopCastSkill barrierA;
    public final LoopCastSkill barrierB;
    public final FireMaskLight bombController;
    public final GlowMaskSkill catapult;
    public final YellowLightEffect bouncer;
    public final BlueMaskLight bouncer2;
    public final PurpleLightEffect dustLayer;
    /**
     * Pool of three PuffSkill effects handed out by getProgressTracker; dismountCompanion uses one
     * for the puff at the mount.
     */
    public final PuffSkill blockA;
    public final PuffSkill blockB;
    public final PuffSkill blockC;
    public final SkullDropSkill blockD;
    /**
     * Pool of six JumpingFireSkill effects handed out by getActiveState. update draws each one and
     * then checks the fire sprite of every active one for contact.
     */
    public final JumpingFireSkill fireTimer;
    public final JumpingFireSkill hingeB;
    public final JumpingFireSkill buttonLeft;
    public final JumpingFireSkill buttonRight;
    public final JumpingFireSkill buttonJump;
    public final JumpingFireSkill hingeF;
    /**
     * Two SparkSkill effects that update draws only while they are active; updateLevel and
     * resetLevel stop both.
     */
    public final SparkSkill cannonA;
    public final SparkSkill cannonB;
    public final LightningStrike bumperA;
    public final LightningStrike bumperB;
    public final FlameJet checkpoints;
    public final FlameTrail drum;
    public final WebSkill boulder;
    public final IcePowerSkill chute;
    public final SparkleEffect factoryAB;
    /**
     * Marker built in the constructor from the TOUCH tile type, with two frames at 0.1 s each, and
     * left disabled.
     */
    public SkeletonActor touchActor;
    /**
     * x of the actor whose text is MAXX, set in setupLevel. updateCamera stops following and pins
     * the camera once the player's centre passes it.
     */
    public float maxxPosition;
    /**
     * Mount type chosen in the save data, set by setRiding. Ordinal 0 takes the unmounted path,
     * and refreshBuffs reads its buffs.
     */
    public CharacterType2 activeBonus;
    public SkeletonActor currentTarget;
    /**
     * dismountCompanion copies this into currentTarget half a second after a dismount.
     */
    public SkeletonActor nextTarget;
    public SkeletonActor maskEntity;
    public SkeletonActor bomeEntity;
    public boolean started;
    /**
     * Respawn grace flag set by restartLevel. While it is set, takeDamage ignores hits, and update
     * counts cooldownTimer up to 3 s with the player pulsing before enabling the player.
     */
    public boolean isHovering;
    public float cooldownTimer;
    public boolean companionMounted;
    public SkeletonActor firstMarker;
    public SkeletonActor secondMarker;
    public boolean aimMode = false;
    public float tutoA;
    /**
     * flashAngle is the degree value that drives the flash; flashAlpha is its absolute sine, used
     * as the opacity of the white overlay.
     */
    public float flashAngle;
    public float flashAlpha;
    /**
     * Current step of renderTutorial: 0 move right, 1 move left, 2 jump, 3 double jump, 4 bome
     * throw, 5 mask. At -1 no step is shown and update tests the trigger actors instead.
     */
    public int pendingAction;
    /**
     * When true, update ends its drawn frame by calling render, the rope tutorial overlay; a map
     * load clears it.
     */
    public boolean isInvincible;
    /**
     * Step of the rope tutorial that render draws. showRopeTutorial starts it at 0, and render
     * moves it to 1 and then 2 as the player reaches the bones.
     */
    public int mode;
    // True while the first-rope tutorial (steps in mode) holds the level; the jump step ends it.
    public boolean ropeTutorialActive;
    // True while the player stands at a map chest that offers a rewarded ad (the chest contact sets it).
    public boolean adAvailable;
    /**
     * Mount state set by setRiding: true on the mounted path and the argument otherwise.
     * isReadyToStart, hasCompanion and dismountCompanion read it.
     */
    public boolean active;
    public SkeletonActor handActor;
    /**
     * Copy of setRopeAttached's argument; renderTutorial's step 4 draws only while it is true.
     */
    public boolean isCompleted;
    /**
     * Failure request raised by takeDamage. Once the screen's transitionState is 1, updateLevel
     * waits 1.5 s of glowTimer and then either resets the tutorial or reports the failure.
     */
    public boolean flagged = false;
    /**
     * Cache for getBomeActor, cleared on a map load and by releaseResources, so the next call
     * searches the new actors.
     */
    public SkeletonActor bomeActor;
    public SkeletonActor aimActor;
    /**
     * Cache of the player that getPlayerActor finds; resetLevel uses the field directly to clear
     * flags 3 to 6.
     */
    public SkeletonActor attachedBody;
    public SkeletonActor heldBody;
    /**
     * When set and transitionState is 1, updateLevel clears it and starts the game, either at once
     * or through a scheduled action.
     */
    public boolean hasLost = false;
    /**
     * Map load request. On the first frame that the map reports loaded while this is true,
     * updateLevel runs its one-time load setup and clears it; stepWorld is skipped while it is
     * set.
     */
    public boolean isGrounded;
    /**
     * Vertical camera offset added to the follow target. updateCamera sets −0.72 × the camera's m
     * value unless aiming is true; boss intros set 72 to 216.
     */
    public float fadeTimer;
    /**
     * Counts the 1.5 s delay between a failure request and its handling in updateLevel.
     */
    public float glowTimer;
    public boolean wasDragging;
    public EffectPool.Pooled pooledEffect;
    public SkeletonActor hookActor;
    public SkeletonActor jumpPickup;
    public SkeletonActor doublePickup;
    public boolean levelFailed = false;
    public boolean restarted = false;
    public boolean restartRequested = false;
    /**
     * Extra horizontal camera lead that updateCamera blends toward ±gravityStep × 1280 in the
     * facing direction; it is zeroed while the player is near the start and by resetLevel.
     */
    public float elapsed;
    public float travelled;
    public boolean finishing;
    public boolean rewardGiven;
    public int comboCount;
    /**
     * Cache for getConfetti, the CONFU actor that getFadeActor and getFlashSprite also return.
     */
    public SkeletonActor anchorBody;
    public SkeletonActor rightNode;
    public SkeletonActor leftNode;
    public SkeletonActor jumpLowNode;
    public SkeletonActor jumpHighNode;
    /**
     * Level number read by getLevelId and by the isBonusLevel checks in setupLevel and
     * refreshBuffs.
     */
    public int levelId;
    // ── Camera shake ────────────────────────────────────────────────────────
    public float shakeDuration;
    /**
     * Step passed to Damping.advance for the shake rotation; startShake sets it to 50.
     */
    public float shakeSpeed;
    /**
     * Shake amplitude as a fraction of 1280: a strength of 0.01 gives a peak pulseTime of 12.8.
     */
    public float shakeStrength;
    /**
     * Id of the mount, copied from activeBonus by setRiding on the mounted path.
     */
    public int rideType;
    // ── Speed samples used to smooth the camera follow factor ───────────────
    public float bonusTimer;
    /**
     * Slot that the next speed sample fills: 0 to 9 on the first pass, after which the index goes
     * from 9 back to 1.
     */
    public int bonusIndex;
    /**
     * Ten speed-sample slots, each capped at 3, which updateCamera averages into scale.
     */
    public float scaleX;
    public float scaleY;
    public float rotationSpeed;
    public float slotTime3;
    public float slotTime4;
    public float pitch;
    public float brightness;
    public float contrast;
    public float saturation;
    public float exposure;

    /**
     * Builds the level for one screen. It fixes the virtual size at 1280×720, takes four atlas
     * regions, creates the physics world, constructs every pooled skill and trap, builds the
     * hidden touch marker, and lays out the pads and HUD buttons in those units. The pads and HUD
     * layers go into inputs last, after every listener is attached. game.gameAtlas and
     * game.getLevel() are used here, so both must be ready before construction.
     */
    public GameLevel(GameScreen2 game) {
        velocityIterations = 6;
        positionIterations = 2;
        carried = false;
        activeBuffs = new ArrayList<>();
        flashing = false;
        aiming = false;
        currentUpgrade = 0;
        firing = false;
        totalTime = 0.0F;
        // Initial follow factor. It equals the speed-sample formula with every slot at 1: (10 × 1)
        // / 10 × 0.08.
        scale = 0.08F;
        bounceTimer = 0.0F;
        bounceIntensity = 0.0F;
        smoothX = 0.0F;
        smoothY = 0.0F;
        deltaX = 0.0F;
        deltaY = 0.0F;
        initialized = false;
        currentSpeedMultiplier = 1.0F;
        zoom = 1.0F;
        targetZoom = 1.0F;
        rotation = 0.0F;
        offsetY = 0.0F;
        pulseTime = 0.0F;
        isJumpCharging = false;
        // Starts true so that the first resetTutorialValues call zeroes the overlay values; that
        // call then clears it.
        hintShown = true;
        passiveShowing = false;
        passiveProgress = 0.0F;
        isRestarting = false;
        selectedActor = null;
        bossIndex = 0;
        finalBossSpawned = false;
        currentSkillInstance = null;
        cooldownTime = 0.0F;
        facingDirection = 1;
        speedScale = 1.0F;
        jumpScale = 1.0F;
        damageScale = 1.0F;
        gravityScale = 1.0F;
        frictionScale = 1.0F;
        healthScale = 1.0F;
        timeScale = 1.0F;
        fireScale = 1.0F;
        bounceScale = 1.0F;
        glowScale = 1.0F;
        isGrappling = false;
        isCaveMap = false;
        animTime = 2.2F;
        coins = 0;
        isPowerUpActive = false;
        freezeTime = 0;
        allActors = new n3.a_2<>();
        lastRestartPower = false;
        inputs = new j2.e_2();
        cameraTarget = new f3.n_2();
        new f3.n_2();
        highlightedBodies = new n3.a_2<>();
        // These lookups need the game's atlas to be loaded before the level is constructed.
        backgroundTexture = game.gameAtlas.s("black");
        dinoTexture = game.gameAtlas.s("dino");
        arrowSprite = game.gameAtlas.s("balloon");
        arrowTexture = game.gameAtlas.s("arrow");
        // Set before the layout below, which places every control with literal 1280×720 values
        // such as 1177.6, which is 92% of 1280.
        ScreenSize.height = 720.0F;
        ScreenSize.width = 1280.0F;
        this.game = game;
        // Creates physicsWorld now, so it exists for everything built after this line.
        getWorld();
        backLayer = new PiecesActor(game);
        cloudLayer = new PiecesActor(game);
        assetLoader = new PiecesActor(game);
        bottomCollider = new PiecesActor(game);
        effectsA = new ShellSkill(game);
        effectsB = new ShellSkill(game);
        effectsC = new ShellSkill(game);
        factoryD = new HeartSkill(game);
        factoryE = new BoneTrap(game);
        factoryF = new TimerTrap(game);
        crusherA = new DartTrap(game);
        crusherB = new DartTrap(game);
        barrierA = new LoopCastSkill(game);
        barrierB = new LoopCastSkill(game);
        bombController = new FireMaskLight(game);
        catapult = new GlowMaskSkill(game);
        bouncer = new YellowLightEffect(game);
        bouncer2 = new BlueMaskLight(game);
        dustLayer = new PurpleLightEffect(game);
        blockA = new PuffSkill(game);
        blockB = new PuffSkill(game);
        blockC = new PuffSkill(game);
        blockD = new SkullDropSkill(game);
        fireTimer = new JumpingFireSkill(game);
        hingeB = new JumpingFireSkill(game);
        buttonLeft = new JumpingFireSkill(game);
        buttonRight = new JumpingFireSkill(game);
        buttonJump = new JumpingFireSkill(game);
        hingeF = new JumpingFireSkill(game);
        cannonA = new SparkSkill(game);
        cannonB = new SparkSkill(game);
        bumperA = new LightningStrike(game);
        bumperB = new LightningStrike(game);
        checkpoints = new FlameJet(game);
        drum = new FlameTrail(game);
        boulder = new WebSkill(game);
        chute = new IcePowerSkill(game);
        factoryAB = new SparkleEffect(game);
        // touchActor is null in a new instance, so this block runs once, when the level is
        // constructed.
        if (touchActor == null) {
            (touchActor = (SkeletonActor) game.getLevel().getActorFactory().create(TileType.fromLabel("TOUCH"))).setSize(0.04592F, 0.14320001F);
            // Frame 0 with 0.1 s per frame, disabled until something enables it.
            Actor touchBase = touchActor;
            touchBase.frameIndex = 0;
            touchBase.setFrameDuration(0.1F);
            touchActor.setAnimationMode(0, 1);
            touchActor.setEnabled(Boolean.FALSE);
        }
        inputs.s.clear();

        // on-screen movement and action buttons
        MountController controls = getControls();
        k3.h_2 leftGroup = controls.leftPadButton;
        leftGroup.W();
        k3.h_2 rightGroup = controls.rightPadButton;
        rightGroup.W();
        controls.slowMotionScale = lifeScale;
        GameLevel level;
        // Each pad is an l3.b_2 built from one of the game's button regions. The left pad comes
        // first because the other pads copy its values.
        l3.b_2 leftPad = controls.leftPadSprite = new l3.b_2((level = controls.player).game.leftButton);
        float buttonScale = controls.buttonScale;
        // Size multiplier from the control-scale setting: controlScale 10 gives 0.5 + 0.5 = 1.0,
        // and controlScale 0 gives 0.5. updateLevel recomputes the same factor every frame.
        float sizeFactor = controls.controlScale * 0.05F + 0.5F;
        // 125 and 150 scaled by buttonScale and sizeFactor; with buttonScale 1 and controlScale 10
        // they stay 125 and 150, the same pair that updateLevel passes to setSize for this pad.
        leftPad.y(125.0F * buttonScale * sizeFactor, 150.0F * buttonScale * sizeFactor);
        // 2% of the HUD layer width, 25.6 when that width is 1280; updateLevel later positions the
        // pad by its own rule on every frame.
        controls.leftPadSprite.B(app.hudLayer.width * 0.02F);
        l3.b_2 leftPadSprite = controls.leftPadSprite;
        float spacing = app.hudLayer.height;
        float pressThreshold = controls.deadZone;
        // Uses the HUD height times deadZone, with 0.2 as the factor. updateLevel's per-frame rule
        // for this pad is y = deadZone × height − 0.2 × pad height + offsetY.
        Damping.placeY(leftPadSprite.l, 0.2F, spacing * pressThreshold, leftPadSprite);
        controls.leftPadSprite.k(new MoveLeftListener(controls));

        GameScreen2 screen;
        // The right pad reuses the left pad's values, so the two movement pads match.
        l3.b_2 rightPad = controls.rightPadSprite = new l3.b_2((screen = level.game).rightButton);
        rightPad.y(controls.leftPadSprite.k_2, controls.leftPadSprite.l);
        controls.rightPadSprite.B(controls.leftPadSprite.i + controls.leftPadSprite.k_2);
        controls.rightPadSprite.C(controls.leftPadSprite.j);
        controls.rightPadSprite.k(new MoveRightListener(controls));

        l3.b_2 centerPad = controls.centerPadSprite = new l3.b_2(screen.jumpButton);
        centerPad.y(controls.leftPadSprite.k_2, controls.leftPadSprite.l);
        // 1177.6 is 92% of 1280; the jump pad's value is that figure minus its own k_2 value.
        controls.centerPadSprite.B(1177.6F - controls.centerPadSprite.k_2);
        controls.centerPadSprite.C(controls.leftPadSprite.j);
        controls.centerPadSprite.k(new TouchInputHandler(controls));

        l3.b_2 flamePad = controls.flamePadSprite = new l3.b_2(screen.aimButton);
        // The movement pads' size factor applied to 75 × buttonScale; with both settings at their
        // neutral values the result is 75, matching updateLevel's per-frame formula.
        float flameSize = (controls.controlScale * 0.05F + 0.5F) * (buttonScale * 75.0F);
        flamePad.y(flameSize, flameSize);
        // 1088 is 85% of 1280, and 230.4 on the next line is 32% of 720.
        controls.flamePadSprite.B(1088.0F - controls.flamePadSprite.k_2);
        controls.flamePadSprite.C(230.4F);
        controls.flamePadSprite.k(new ThrowInputListener(controls));

        l3.b_2 flame = controls.flameSprite = new l3.b_2(screen.fireButton);
        flame.y(controls.flamePadSprite.k_2, controls.flamePadSprite.l);
        controls.flameSprite.B(1088.0F - controls.flameSprite.k_2);
        // About 30% of 720. The charged-fire button starts hidden; updateLevel's release swap
        // shows it in place of the throw pad when the flame buff is active.
        controls.flameSprite.C(216.00002F);
        controls.flameSprite.k(new FireChargeListener(controls));
        controls.flameSprite.visible = false;

        l3.b_2 mount = controls.mountSprite = new l3.b_2(screen.mountButton);
        mount.y(controls.flameSprite.k_2, controls.flameSprite.l);
        // 1.28 is 0.1% of 1280.
        controls.mountSprite.B(controls.centerPadSprite.i - 1.2800001F - controls.mountSprite.k_2);
        // deadZone × 720, the same fraction of the HUD height that the left pad uses.
        controls.mountSprite.C(pressThreshold * 720.0F);
        controls.mountSprite.k(new ShootReleaseListener(controls));
        // The mount and dismount buttons start hidden; updateLevel's swap timers and the player
        // state decide when each one shows.
        controls.mountSprite.visible = false;

        l3.b_2 rider = controls.riderSprite = new l3.b_2(screen.demountButton);
        rider.y(controls.mountSprite.k_2, controls.mountSprite.l);
        controls.riderSprite.B(controls.mountSprite.i);
        controls.riderSprite.C(controls.mountSprite.j);
        controls.riderSprite.k(new CancelTouchListener(controls));
        controls.riderSprite.visible = false;
        // All seven pads get the same controls.transparency value.
        controls.riderSprite.v(controls.transparency);
        controls.centerPadSprite.v(controls.transparency);
        controls.mountSprite.v(controls.transparency);
        controls.leftPadSprite.v(controls.transparency);
        controls.rightPadSprite.v(controls.transparency);
        controls.flamePadSprite.v(controls.transparency);
        controls.flameSprite.v(controls.transparency);
        // The right group collects five sprites (dismount, mount, jump, charged fire and throw)
        // and the left group the two movement pads; the constructor's last lines hand both groups
        // to inputs.
        rightGroup.U(controls.riderSprite);
        rightGroup.U(controls.mountSprite);
        rightGroup.U(controls.centerPadSprite);
        leftGroup.U(controls.leftPadSprite);
        leftGroup.U(controls.rightPadSprite);
        rightGroup.U(controls.flameSprite);
        rightGroup.U(controls.flamePadSprite);

        // pause and exit buttons
        Hud screenHud = getHud();
        // Four HUD layers are prepared before the pause and exit buttons are added.
        k3.h_2 midLayer = screenHud.midLayer;
        midLayer.W();
        k3.h_2 hudBackLayer = screenHud.backLayer;
        hudBackLayer.W();
        screenHud.frontLayer.W();
        screenHud.hudLayer.W();
        GameScreen2 hudGame;
        (screenHud.leftButton = new l3.b_2((hudGame = screenHud.game).pauseButton)).y(110.0F, 110.0F);
        // 12.8 is 1% of 1280. The next line measures down from 720 by the button's l value and a
        // 14.4 margin, which is 2% of 720.
        screenHud.leftButton.B(12.799999F);
        screenHud.leftButton.C(720.0F - screenHud.leftButton.l - 14.4F);
        screenHud.leftButton.k(new SpawnStepAction(screenHud));
        // 0.8 goes to the same v call that receives controls.transparency for the pads.
        screenHud.leftButton.v(0.8F);
        midLayer.U(screenHud.leftButton);
        (screenHud.rightButton = new l3.b_2(hudGame.exitButton)).y(71.28F, 74.25001F);
        // The exit button's value on the line after is 1267.2, 99% of 1280, minus its own k_2.
        screenHud.rightButton.k(new SkipDialogAction(screenHud));
        screenHud.rightButton.B(1267.2F - screenHud.rightButton.k_2);
        // Uses leftButton's l rather than its own, so both buttons get the same value from the
        // same formula.
        screenHud.rightButton.C(720.0F - screenHud.leftButton.l - 14.4F);
        hudBackLayer.U(screenHud.rightButton);
        Hud.Tray hudButtons = screenHud.hud;
        // The tray may be null; its buttons are set up only when it exists.
        if (hudButtons != null) {
            hudButtons.setupButtons(hudBackLayer);
        }
        // The left pad group, the right pad group and the HUD layers are added in that order.
        inputs.a(getControls().leftPadButton);
        inputs.a(getControls().rightPadButton);
        inputs.a(getHud().layers);
    }

    /**
     * Sets actor.parent to the first actor in allActors whose actorId equals actorId and whose
     * bounds pass f3.f_2.a against actor's bounds, then returns. Both actors run
     * updateActions(rollEnabled) before their bounds are read, so the test uses this frame's
     * positions. If nothing matches, parent keeps its old value. setupLevel uses it to tie a
     * phase-0 CAIXA to a HIVE.
     */
    public final void linkActorByType(int actorId, SkeletonActor actor) {
        actor.updateActions(rollEnabled);
        for (int i = 0; i < this.allActors.t; i++) {
            SkeletonActor candidate = this.allActors.get(i);
            candidate.updateActions(rollEnabled);
            if (candidate.actorId.intValue() == actorId && f3.f_2.a(candidate.getBounds(), actor.getBounds())) {
                actor.parent = candidate;
                return;
            }
        }
    }

    // Returns the first idle shell skill, or the first one when all are busy.
    public final ShellSkill getAvailableFactory() {
        ShellSkill var1 = this.effectsA;
        if (var1.active) {
            ShellSkill next = this.effectsB;
            if (next.active) {
                next = this.effectsC;
                if (next.active) {
                    return var1;
                }
            }
            var1 = next;
        }
        return var1;
    }

    /**
     * Same search as linkActorByType, but it matches text containing tag. contains is a substring
     * test, so the tag MASK also matches texts such as FIREMASK or USE_MASK; the first match in
     * allActors order that passes the bounds test wins. setupLevel uses it for ALLSTAR actors
     * (ATTSTAR) and FIREMASK actors (MASK).
     */
    public final void attachToTaggedActor(SkeletonActor actor, String tag) {
        actor.updateActions(rollEnabled);
        for (int i = 0; i < this.allActors.t; i++) {
            SkeletonActor candidate = this.allActors.get(i);
            candidate.updateActions(rollEnabled);
            if (candidate.text.contains(tag) && f3.f_2.a(candidate.getBounds(), actor.getBounds())) {
                actor.parent = candidate;
                return;
            }
        }
    }

    public final SkullDropSkill getFactoryS() {
        return blockD;
    }

    // The colour tikis' effects (A: getCast1, getSkullDrop, getEnemyBolt, getFlame, getIceBomb).
    public final LoopCastSkill getBeamEffect() { return barrierA; }
    public final SkullDropSkill getCaptureEffect() { return blockD; }
    public final LightningStrike getOrangeShot() { return bumperB; }
    public final FlameJet getRedShot() { return checkpoints; }
    public final IcePowerSkill getPurpleShot() { return chute; }

    /**
     * Sets skeletonActor.parent to each actor whose text contains EXIT_ followed by label. It does
     * not stop at the first hit, so the last match in allActors wins, and no bounds test applies.
     * Because the test is a substring, label 3 also matches EXIT_30. setupLevel passes the part
     * after ENTER_ of each ENTER_ tag.
     */
    public final void attachExitDoor(SkeletonActor skeletonActor, String label) {
        z6.a_2.u.g("", "ATACHING DOOR NUMBER " + label);
        for (int i = 0; i < this.allActors.t; i++) {
            SkeletonActor t = this.allActors.get(i);
            t.updateActions(rollEnabled);
            if (t.text.contains("EXIT_" + label)) {
                skeletonActor.parent = t;
                z6.a_2.u.g("", "EXIT ATTACHED NUMBER " + label);
            }
        }
    }

    public final n3.a_2<SkeletonActor> getAllActors() {
        return this.allActors;
    }

    /**
     * Finds the first space-separated token containing MECA_, removes every MECA_ from it and
     * parses the rest as an Integer. It then makes the first actor whose text contains RESP_ plus
     * that number the parent. Example: text BOX MECA_4 gives 4 and links to an actor tagged
     * RESP_4, or RESP_40, since the test is a substring. If the rest is not a number, as with
     * MECA_ alone, Integer.valueOf throws NumberFormatException.
     */
    public final void attachRespondentActor(SkeletonActor actor) {
        String[] tokens = actor.text.split(" ");
        Integer mecaId = null;
        for (String label : tokens) {
            if (label.contains("MECA_")) {
                mecaId = Integer.valueOf(label.replace("MECA_", ""));
                break;
            }
        }

        // With no MECA_ token, the parent is left unchanged.
        if (mecaId != null) {
            for (int i = 0; i < this.allActors.t; i++) {
                SkeletonActor meca = this.allActors.get(i);
                meca.updateActions(rollEnabled);
                if (meca.text.contains("RESP_" + mecaId)) {
                    actor.parent = meca;
                    return;
                }
            }
        }
    }

    /**
     * Builds the star particle object once, from data/star.p with data as its second path, and
     * returns the same object on later calls. updateLevel calls it through getStarModel during a
     * map load, so it exists before play starts.
     */
    public final s2.g_2 getStarEffect() {
        if (starEffect == null) {
            (starEffect = new s2.g_2()).g(z6.a_2.y.a("data/star.p"), z6.a_2.y.a("data"));
            starEffect.o();
            starEffect.n(1.0F, 1.0F, 1.0F);
        }
        return starEffect;
    }

        /**
         * Configures a freshly loaded map. It clears per-level lists and sets gameOver, then walks
         * allActors once, choosing setup by name, id and text tags: bodies, animations, collision
         * boxes, emitters, links between tagged actors and tip callbacks. Next it resets the
         * mount, the effect pools and the contact position. 0.2 s later a task clears gameOver,
         * starts the fade-in, installs inputs and plays any boss intro. The walk is skipped while
         * physicsWorld is locked, since Box2D forbids creating bodies during a step; the later
         * steps run either way.
         */
        public final void setupLevel() {
            buffState.extraSprites.clear();
            buffState.selectedSprite = null;
            gameOver = true;
            // Boxed 0, passed to setFlag and setCounter below.
            Integer INT0 = 0;
            activeActors.clear();
            getBuffState().backgrounds.clear();
            getBuffState().primaryParticlesVisible = (false);
            getBuffState().secondaryParticlesVisible = (false);

            if (!physicsWorld.isLocked()) {
                ObjectList.ObjectIterator<SkeletonActor> iterator = this.allActors.iterator();
                while (iterator.hasNext()) {
                    SkeletonActor actor = iterator.next();

                    // The player. Each pair of fields gets the same GameConfig value so that one
                    // copy survives later changes: dismountCompanion copies friction back to mass,
                    // alpha to density, opacity to gravityScale and zoom to restitution.
                    if (actor.name.equals("ACTOR")) {
                        actor.friction = actor.mass = GameConfig.maxJumpImpulse;
                        actor.gravityScale = actor.opacity = GameConfig.jumpImpulse;
                        actor.restitution = actor.zoom = GameConfig.frictionValue;
                        actor.density = actor.alpha = GameConfig.minVelocity;
                    }

                    // Tiki scale: 0.6 on a bonus level in phase 1, 0.45 on other bonus levels and
                    // 0.4 elsewhere. The offsets come from the scaled size; with width 100 and
                    // height 50 they are x 37, y 10, width −74 and height 30.
                    if (actor.name.equals("TIKIONE")) {
                        final float TARGET_HEIGHT = (BossLevelCheck.isBonusLevel(getLevelId())) ? ((this.isPhase(1) ? 0.6f : 0.45f)) : (0.4f),
                                    Y_OFFSET = actor.getScaledHeight() * 0.2f, H_OFFSET = actor.getScaledHeight() * 0.6f,
                                    X_OFFSET = actor.getScaledWidth() * 0.37f, W_OFFSET = actor.getScaledWidth() * -0.74f;

                        // Bonus levels get these offsets; on other levels the TikiController
                        // aligns the actor.
                        if (BossLevelCheck.isBonusLevel(getLevelId())) {
                            actor.setOffsets(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET);
                        }
                        else {
                            getMenuPanel().alignActor(actor, true);
                        }
                        // The same value goes to the default and skeleton scales on both axes.
                        actor.setDefaultScaleY(TARGET_HEIGHT);
                        actor.setDefaultScaleX(TARGET_HEIGHT);
                        actor.setSkeletonScaleY(TARGET_HEIGHT);
                        actor.setSkeletonScaleX(TARGET_HEIGHT);
                    }

                    // Actors flagged removeRequested get a physics body from the body factory:
                    // dirty actors through b, the rest through a.
                    if (actor.removeRequested) {
                        if (actor.dirty) {
                            // The bome starts hidden, with flag 1 set and its counters at zero.
                            // Its saved scale fields are cleared, and angularSpeed and the offset
                            // width get 1% of its bounds width, for example 0.5 for a width of 50.
                            if (actor.getName().equals("BOME")) {
                                actor.disableDrawing();
                                actor.setFlag(1, true);
                                actor.setCounter(INT0, INT0);
                                final float BOX_SIZE = actor.getBounds().width * 0.01f;
                                actor.scaleXFactor = 0.0f;
                                actor.scaleYFactor = 0.0f;
                                actor.angularSpeed = BOX_SIZE;
                                actor.cooldown = 0.0f;
                                actor.setOffsets(0.0f, 0.0f, actor.getBounds().width * 0.01f, 0.0f);
                            }
                            game.getAtlasSet().getBodyFactory().b(getWorld(), actor);
                        } else {
                            game.getAtlasSet().getBodyFactory().a(getWorld(), actor);
                        }
                        // New bodies are put to sleep unless the actor's text contains WALK.
                        if (actor.getBody() != null && !actor.getText().contains("WALK")) {
                            actor.getBody().setAwake(false);
                        }
                    }

                    // equalsIgnoreCase compares the whole text, so MAXX, SNOW and RAIN must be an
                    // actor's entire text, unlike the contains tests further down.
                    if (actor.getText().equalsIgnoreCase("MAXX")) {
                        maxxPosition = (actor.getX());
                    }

                    if (actor.getText().equalsIgnoreCase("SNOW")) {
                        getBuffState().setFrontFx(true);
                    }

                    if (actor.getText().equalsIgnoreCase("RAIN")) {
                        getBuffState().setBackFx(true);
                    }

                    // On boss level 3 the blue dino becomes the boss: marked as hit, flipped,
                    // skinned, idle, with 0.1 s attack mixes. Elsewhere its text becomes PATROL,
                    // which the PATROL check below then reads to give it a patrol emitter. Its
                    // skin and run animation are set only when its label is null, empty or already
                    // the blue dino skin.
                    if (actor.getActorId() == TileType.BLUEDINO.getId()) {
                        if (bossIndex == 3) {
                            actor.setCollided();
                            actor.setFlipX(true);
                            actor.setLabel(CharacterType2.BLUEDINO.skinName);
                            actor.getSkeleton().setSkin(CharacterType2.BLUEDINO.skinName);
                            actor.getAnimationState().setMix("atack", "idle", 0.1f);
                            actor.getAnimationState().setMix("idle", "atack", 0.1f);
                            actor.getConstraintSolver().setTimeScale(1.0f);
                            actor.getConstraintSolver().setAnimation("idle", true);
                        } else {
                            actor.setText("PATROL");
                            if (actor.getLabel() == null || actor.getLabel().isEmpty() || actor.getLabel().equals(CharacterType2.BLUEDINO.skinName) ) {
                                actor.setLabel(CharacterType2.BLUEDINO.skinName);
                                actor.getSkeleton().setSkin(CharacterType2.BLUEDINO.skinName);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.getConstraintSolver().setAnimation("run", true);
                            }
                        }
                    }

                    // Tikis with both a skeleton and a body are aligned, and their body is moved
                    // to the pixel position / 100. Every setTransform in this class uses that
                    // pixel-to-world scale; the height term puts the body half the scaled height
                    // above ticks.
                    if (actor.getName().equals(TileType.TIKIONE.getLabel()) && actor.getSkeleton() != null) {
                        if (actor.getBody() != null) {
                            getMenuPanel().alignActor(actor, false);
                            actor.getBody().setTransform(Ease.bodyX(actor, 0.4f, actor.getLayer(), 100.0f), (actor.ticks + (actor.getScaledHeight() * 0.5f)) / 100.0f , 0.0f);

                            // A null label counts as yellow. Yellow tikis idle on level 1 and run
                            // elsewhere, at 0.75 speed, with animation id 2.
                            if (actor.getLabel() == null || actor.getLabel() != null && actor.getLabel().contains("yellow")) {
                                actor.getSkeleton().setSkin("yellow");
                                actor.setAnimationId(2);
                                actor.getConstraintSolver().setTimeScale(0.75f);
                                if (getLevelId() == 1) {
                                    actor.getConstraintSolver().setAnimation("idle", true);
                                } else {
                                    actor.getConstraintSolver().setAnimation("run", true);
                                }
                            }

                            // Cyan tikis in phase 0. The one tagged ZARA drops its staff, idles
                            // with 0.2 s shoot mixes and gets a collision box reaching 9 widths to
                            // its left; the others run. Example: bounds x 500 and width 40 give a
                            // box from 140 to 500.
                            if (actor.getLabel() != null && actor.getLabel().contains("cian") && actor.getConstraintSolver() != null) {
                                if (isPhase(0)) {
                                    if (actor.getText().contains("ZARA") && actor.getSkeleton() != null) {
                                        actor.getSkeleton().setAttachment("staff", null);
                                        actor.getAnimationState().setMix("idle", "shoot", 0.2f);
                                        actor.getAnimationState().setMix("shoot", "idle", 0.2f);
                                        actor.getConstraintSolver().setAnimation("idle", true);
                                        final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 9),
                                                    Y_OFFSET = actor.getBounds().y,
                                                    W_OFFSET = (actor.getBounds().width * 9),
                                                    H_OFFSET = actor.getBounds().height;
                                        actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                                        actor.setPivot(0.0167f, 1.0f);
                                    } else {
                                        actor.getConstraintSolver().setAnimation("run", true);
                                    }
                                }

                                // Cyan tikis in phase 4 idle, with 0.1 s mixes into and out of
                                // run_shoot.
                                if (isPhase(4)) {
                                    actor.getAnimationState().setMix("idle", "run_shoot", 0.1f);
                                    actor.getAnimationState().setMix("atack", "run_shoot", 0.1f);
                                    actor.getAnimationState().setMix("run_shoot", "atack", 0.1f);
                                    actor.getConstraintSolver().setAnimation("idle", true);
                                }
                            }

                            // Green, orange, red and white tikis get animation ids 3, 4, 5 and 7,
                            // flag 0 off, and a box 24 widths wide starting 12 widths left of x,
                            // from 3 heights below y to 4 above. Example: x 500, y 100, width 40,
                            // height 60 give x 20 to 980 and y −80 to 340.
                            if (actor.getLabel() != null && actor.getLabel().contains("green") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setAnimation("idle", true);
                                actor.getAnimationState().setMix("ssatack", "idle", 0.2f);
                                actor.getAnimationState().setMix("idle", "ssatack", 0.2f);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(3);
                                actor.setFlag(INT0, false);
                                final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 12),
                                        Y_OFFSET = (actor.getBounds().y - actor.getBounds().height * 3),
                                        W_OFFSET = (actor.getBounds().width * 24),
                                        H_OFFSET = (actor.getBounds().height + actor.getBounds().height * 6);
                                actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("orange") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setAnimation("idle", true);
                                actor.getAnimationState().setMix("ssatack", "idle", 0.1f);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(4);
                                actor.setFlag(INT0, false);
                                final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 12),
                                        Y_OFFSET = (actor.getBounds().y - actor.getBounds().height * 3),
                                        W_OFFSET = (actor.getBounds().width * 24),
                                        H_OFFSET = (actor.getBounds().height + actor.getBounds().height * 6);
                                actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("red") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setAnimation("idle", true);
                                actor.getAnimationState().setMix("ssatack", "idle", 0.1f);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(5);
                                actor.setFlag(INT0, false);
                                final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 12),
                                        Y_OFFSET = (actor.getBounds().y - actor.getBounds().height * 3),
                                        W_OFFSET = (actor.getBounds().width * 24),
                                        H_OFFSET = (actor.getBounds().height + actor.getBounds().height * 6);
                                actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("white") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setAnimation("idle", true);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(7);
                                actor.setFlag(INT0, false);
                                final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 12),
                                        Y_OFFSET = (actor.getBounds().y - actor.getBounds().height * 3),
                                        W_OFFSET = (actor.getBounds().width * 24),
                                        H_OFFSET = (actor.getBounds().height + actor.getBounds().height * 6);
                                actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            }

                            // Purple tikis run in phase 0 and idle otherwise, with 0.15 s attack
                            // mixes and animation id 6.
                            if (actor.getLabel() != null && actor.getLabel().contains("purple") && actor.getConstraintSolver() != null) {
                                actor.getConstraintSolver().setTimeScale(0.75f);
                                if (isPhase(0)) {
                                    actor.getConstraintSolver().setAnimation("run", true);
                                } else {
                                    actor.getConstraintSolver().setAnimation("idle", true);
                                }
                                actor.getAnimationState().setMix("atack", "idle", 0.15f);
                                actor.getAnimationState().setMix("idle", "atack", 0.15f);
                                actor.getConstraintSolver().setTimeScale(1.0f);
                                actor.setAnimationId(6);
                            }
                        }
                    }



                    // Case-insensitive tests, so patrol or Walk also match. Such actors get a
                    // mover emitter (type 2) and start in direction 1.
                    if (actor.getText().toUpperCase().contains("PATROL") || actor.getText().toUpperCase().contains("WALK") || actor.getText().toUpperCase().contains("FLY1")) {
                        Emitter emitter = new Emitter<>(2);

                        // patrol setup depends on the actor type's position in ActorType
                        switch(((TileType) actor.getUserData()).ordinal()) {
                            // Ordinals 12, 13 and 26 stop velocity and use no offset. Ordinals 39,
                            // 16 and 29 keep velocity, with an x offset of −1 and y offsets of
                            // −1.10, −0.86 and −0.84. Other ordinals keep the mover's defaults.
                            // Reordering the TileType constants changes which actors get these
                            // settings.
                            case 12:
                            case 13:
                                emitter.mover.stopVelocity = true;
                                emitter.mover.useOffset = false;
                                break;
                            case 39:
                                emitter.mover.stopVelocity = false;
                                emitter.mover.useOffset = true;
                                emitter.mover.offsetFactorX = -1.0F;
                                emitter.mover.offsetFactorY = -1.10f;
                                break;
                            case 26:
                                emitter.mover.stopVelocity = true;
                                emitter.mover.useOffset = false;
                                break;
                            case 16:
                                emitter.mover.stopVelocity = false;
                                emitter.mover.useOffset = true;
                                emitter.mover.offsetFactorX = -1.0F;
                                emitter.mover.offsetFactorY = -0.86f;
                                break;
                            case 29:
                                emitter.mover.stopVelocity = false;
                                emitter.mover.useOffset = true;
                                emitter.mover.offsetFactorX = -1.0F;
                                emitter.mover.offsetFactorY = -0.84f;
                                break;
                            default:
                                break;
                        }

                        actor.render(emitter);
                        actor.setDirection(1);
                    }

                    if (actor.getName().equals(TileType.EVENT.getLabel())) {
                        activeActors.add(actor);
                    }

                    // The star's parent, found by the ATTSTAR tag and a bounds test, is tinted
                    // yellow and given a faint wave emitter (type 1); resetLevel applies the tint
                    // again.
                    if (actor.getName().equals(TileType.ALLSTAR.getLabel())) {
                        attachToTaggedActor(actor, "ATTSTAR");
                        if (actor.getParent() != null) {
                            actor.getParent().setColorRgba(1.0f, 1.0f, 0f, 1.0f);
                            actor.getParent().setBounds(1.0f, 1.0f, 0.0f, 1.0f);
                            Emitter emitter6 = new Emitter<>(1);
                            emitter6.wave.amplitudeX = 0.0002f;
                            emitter6.wave.amplitudeY = 0.0004f;
                            actor.getParent().render(emitter6);
                        }
                    }

                    // The fire mask swings on a rope emitter (type 3: amplitude 15, step 10, two
                    // cycles, delayed). Its MASK-tagged parent turns orange-red and gets a wave
                    // emitter at speed 10.
                    if (actor.getName().equals(TileType.FIREMASK.getLabel())) {
                        attachToTaggedActor(actor, "MASK");
                        Emitter emitter7 = new Emitter<>(3);
                        emitter7.rope.amplitude = 15.0F;
                        emitter7.rope.step = 10.0F;
                        emitter7.rope.cycles = 2;
                        emitter7.rope.delayed = true;
                        actor.render(emitter7);

                        if (actor.getParent() != null) {
                            actor.getParent().setColorRgba(1.0f, 0.2f, 0f, 1.0f);
                            actor.getParent().setBounds(1.0f, 1.0f, 0.0f, 1.0f);
                            Emitter emitter8 = new Emitter<>(1);
                            emitter8.wave.amplitudeX = 0.0015f;
                            emitter8.wave.amplitudeY = 0.0015f;
                            emitter8.wave.speed = 10.0F;
                            actor.getParent().render(emitter8);
                        }
                    }

                    // The emitter-count check keeps a second setup pass from adding another rope
                    // emitter to the same bones.
                    if (actor.getName().equals(TileType.BONES.getLabel()) && actor.getEmitterCount() == 0) {
                        Emitter emitter9 = new Emitter<>(3);
                        emitter9.rope.amplitude = 15.0F;
                        emitter9.rope.step = 10.0F;
                        emitter9.rope.cycles = 2;
                        emitter9.rope.delayed = false;
                        actor.render(emitter9);
                    }

                    // SLAB and the tags below are substring tests; some compare upper-cased text
                    // and the rest are case-sensitive.
                    if (actor.getText().contains("SLAB")) {
                        actor.setFlag(7, false);
                    }

                    if (actor.getText().toUpperCase().contains("DIAGONAL")) {
                        actor.render(new Emitter<>(4));
                        actor.setDirection(-1);
                    }

                    if (actor.getText().toUpperCase().contains("SELFMANAGED")) {
                        actor.requestRefresh();
                    }

                    // NOGRAVITY clears mass and friction, and zeroes the body's gravity scale when
                    // a body exists.
                    if (actor.getText().toUpperCase().contains("NOGRAVITY")) {
                        actor.mass = 0.0f;
                        actor.setFriction(0.0f);
                        if (actor.getBody() != null ) {
                            actor.getBody().setGravityScale(0.0f);
                        }
                    }

                    // BACKGROUND actors join the LevelScreen's actor list.
                    if (actor.getText().contains("BACKGROUND")) {
                        getBuffState().getActors().add(actor);
                    }

                    if (actor.getText().contains("FOREGROUND")) {
                        getBuffState();
                    }

                    // FALL pieces start with flag 0 off, no hit and their origin reset;
                    // restartLevel repeats these steps.
                    if (actor.getText().toUpperCase().contains("FALL")) {
                        actor.setFlag(INT0, false);
                        actor.clearHit();
                        actor.resetOrigin();
                    }

                    if (actor.getText().contains("ZIGZAG")) {
                        actor.render(new Emitter<>(5));
                        actor.setDirection(1);
                    }

                    // SENSOR actors get a collision box whose x and y come from two helpers called
                    // with 5.0 and 1.20, and whose size is the actor's scaled size.
                    if (actor.getText().contains("SENSOR")) {
                        final float X_OFFSET = androidx.fragment.app.u0.l(actor, 5.0F, actor.getX()),
                                    Y_OFFSET = AppUtils.computeOffset(actor, 1.20F, actor.getY()),
                                    W_OFFSET = actor.getScaledWidth(),
                                    H_OFFSET = actor.getScaledHeight();
                        actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                    }

                    // Swings get their origin at half width and full height, and a small 10%-by-5%
                    // rect built from two helpers goes to factory c. After that the swing is
                    // frozen, pivoted and has flag 0 set.
                    if (actor.getName().equals(TileType.SWING.getLabel())) {
                        final float W_OFFSET = (actor.getScaledWidth() * 0.5f),
                                    H_OFFSET = (actor.getScaledHeight() * 1.0f);
                        actor.setOrigin(W_OFFSET, H_OFFSET);
                        my1 manager = game.getAtlasSet().getBodyFactory();
                        World world = getWorld();
                        Rect rect = new Rect(
                                androidx.activity.result.d_2.g(actor, 0.5F, actor.getX()),
                                androidx.datastore.preferences.protobuf.e_2.g(actor, 1.0F, actor.getY()),
                                (actor.getScaledWidth() * 0.1f), (actor.getScaledHeight() * 0.05f));
                        manager.c(world, actor, rect);
                        actor.freeze();
                        actor.setPivot(0.0167f, 0.0F);
                        actor.setFlag(INT0, true);
                    }

                    // A HILL54 tagged ROPE gets its body from factory d and then builds its rope
                    // bones, which render reads during the rope tutorial.
                    if (actor.getName().equals(TileType.HILL54.getLabel()) && actor.getText().contains("ROPE")) {
                        game.getAtlasSet().getBodyFactory().d(getWorld(), actor);
                        actor.buildRopeBones();
                    }

                    // Each ENTER_n token is split on underscores and its second part is passed to
                    // attachExitDoor, so ENTER_2 looks for EXIT_2. A bare ENTER_ splits into a
                    // single part, and parts[1] then throws ArrayIndexOutOfBoundsException.
                    if (actor.getText().contains("ENTER_")) {
                        final String[] TAGS = actor.getText().split(" ");
                        for (String tag : TAGS) {
                            if (tag.contains("ENTER_")) {
                                String[] parts = tag.split("_");
                                String c = parts[1];
                                attachExitDoor(actor, c);
                            }
                        }
                    }

                    // OPEN_n links to MATCH_n and then to ACTION_n through linkTargets.
                    if (actor.getText().contains("OPEN_")) {
                        linkActions(actor);
                    }

                    if (actor.getText().contains("MECA_")) {
                        attachRespondentActor(actor);
                    }

                    // Levers start on their closed animation, not looping.
                    if (actor.getActorId() == TileType.LEVER.getId()) {
                        actor.getConstraintSolver().setAnimation("closed", false);
                    }

                    // VERTICAL actors bob on a type 6 emitter at GameConfig's vertical speed, and
                    // rotating spikes keep their angle while moving. renderOrder 1 and flag 0 are
                    // set as well.
                    if (actor.getText().contains("VERTICAL")) {
                        Emitter emitter = new Emitter<>(6);
                        emitter.bobber.keepAngle = actor.getActorId() == TileType.ROTSPIKE.getId();
                        emitter.bobber.offsetAlpha = GameConfig.getVerticalSpeed();
                        actor.render(emitter);
                        actor.renderOrder = 1;
                        actor.setFlag(INT0, true);
                    }

                    // In phase 0 a box becomes a fixed-rotation sensor with no density or
                    // friction. It gets a body offset of 35% of its height, a new body in the
                    // level screen's world and a 6-by-6 collision box centred on it, and is then
                    // tied to a HIVE by bounds. In phase 6 boxes are hidden and disabled instead.
                    if (actor.getName().equals(TileType.CAIXA.getLabel())) {
                        if (isPhase(0)) {
                            actor.getConstraintSolver().setTimeScale(0.7f);
                            actor.getConstraintSolver().setAnimation("idle", true);
                            actor.remove();
                            actor.dirty = true;
                            actor.setShapeBox();
                            actor.clearHovered();
                            actor.setSensor();
                            actor.setFixedRotation();
                            actor.setGravityScale(1.0f);
                            actor.setDensity(0.0f);
                            actor.setFriction(0.0F);
                            actor.requestRefresh();
                            final float OFFSET = actor.getScaledHeight() * 0.35f;
                            actor.offsetX = 0.0F;
                            actor.offsetY = OFFSET;
                            game.getAtlasSet().getBodyFactory().b(game.getLevelScreen().gameManager.getWorld(), actor);
                            // Example: bounds x 100, y 50 and size 20×20 give a box from x 50 to
                            // 170 and from y 0 to 120.
                            final float X_OFFSET = actor.getBounds().x - (actor.getBounds().width * 2.5f),
                                        Y_OFFSET = actor.getBounds().y - (actor.getBounds().height * 2.5f),
                                        W_OFFSET = actor.getBounds().width * 6,
                                        H_OFFSET = actor.getBounds().height * 6;
                            actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                            linkActorByType(TileType.HIVE.getId(), actor);
                        } else if (isPhase(6)) {
                            actor.disableDrawing();
                            actor.setEnabled(false);
                        }
                    }

                    if (actor.getActorId() == TileType.HILL54.getId() && actor.getText().contains(com.google.android.gms.internal.ads.y0_2.e(27))) {
                        actor.setPivot(0.0167f, actor.getAccumulator());
                    }

                    // Spiders get a thin box above themselves: the same x and width, from 1.2 to
                    // 1.5 heights above the bottom of their bounds.
                    if (actor.getName().equals(TileType.SPIDER.getLabel())) {
                        final float X_OFFSET = actor.getBounds().x,
                                    Y_OFFSET = actor.getBounds().y + (actor.getBounds().height * 1.2f),
                                    W_OFFSET = actor.getBounds().width,
                                    H_OFFSET = actor.getBounds().height * 0.3f;
                        actor.setCollisionBox(new Rect(X_OFFSET, Y_OFFSET, W_OFFSET, H_OFFSET));
                    }

                    // In phase 0, mammoths run with their counters zeroed.
                    if (actor.getActorId() == TileType.MAMMOTH.getId() && this.isPhase(0)) {
                        actor.getConstraintSolver().setAnimation("run", true);
                        actor.setCounter(INT0, INT0);
                    }

                    if (actor.getName().equals(TileType.TARANTULA.getLabel())) {
                        actor.getConstraintSolver().setAnimation("idle", true);
                    }

                    if (actor.getName().equals(TileType.BOSSBEE.getLabel())) {
                        actor.getConstraintSolver().setAnimation("idle", true);
                    }

                    if (actor.getName().equals(TileType.DEMONTREE.getLabel())) {
                        actor.getConstraintSolver().setAnimation("idle", true);
                    }

                    // PESO actors' text becomes GROUND.
                    if (actor.getActorId() == TileType.PESO.getId()) {
                        actor.setText("GROUND");
                    }

                    // Chests get a random reward key from pendingEffects as their text.
                    // pickRandomReward skips index 0, so the pool needs at least two entries to
                    // have anything to choose.
                    if (actor.getActorId() == TileType.CHESTMAP.getId()) {
                        actor.setText(this.pickRandomReward());
                    }

                    // Stone guys tagged MATCH_ are drawn at half opacity.
                    if (actor.getActorId() == TileType.STONEGUY.getId() && actor.getText().contains("MATCH_")) {
                        actor.setColorRgba(1.0f, 1.0f, 1.0f, 0.5f);
                        actor.setBounds(1.0f, 1.0f, 1.0f, 0.5f);
                    }

                    // With tips on, in phase 0, several creature types get tip callbacks with
                    // game.getGylph(), and some get a base interval. Yellow and purple tikis share
                    // callback 19, and hives are also straightened, get their ticks reset and have
                    // their drag set.
                    if(isPhase(0) && GameConfig.showTips) {
                        if (actor.getActorId() == TileType.SNAIL.getId()) {
                            actor.setCallback(57, game.getGylph());
                            actor.setBaseInterval(20);
                        }
                        if (actor.getActorId() == TileType.FLYBLUE.getId()) {
                            actor.setCallback(58, game.getGylph());
                        }
                        if (actor.getActorId() == TileType.SCORPION.getId()) {
                            actor.setCallback(63, game.getGylph());
                        }
                        if (actor.getActorId() == TileType.BLUEDINO.getId()) {
                            actor.setCallback(30, game.getGylph());
                        }
                        if (actor.getActorId() == TileType.SPIDER.getId()) {
                            actor.setCallback(61, game.getGylph());
                        }
                        if (actor.getActorId() == TileType.MAMMOTH.getId()) {
                            actor.setCallback(21, game.getGylph());
                            actor.setBaseInterval(15);
                        }
                        if (actor.getName().equals(TileType.TIKIONE.getLabel())) {
                            if (actor.getLabel() != null && actor.getLabel().contains("yellow") && actor.getConstraintSolver() != null) {
                                actor.setCallback(19, game.getGylph());
                                actor.setBaseInterval(15);
                            }

                            if (actor.getLabel() != null && actor.getLabel().contains("purple") && actor.getConstraintSolver() != null) {
                                actor.setCallback(19, game.getGylph());
                                actor.setBaseInterval(15);
                            }
                        }
                        if (actor.getActorId() == TileType.HIVE.getId()) {
                            actor.setCallback(62, game.getGylph());
                            actor.setBaseInterval(10);
                            actor.setRotation(0.0F);
                            actor.resetTicks();
                            actor.setDefaultHeight();
                            actor.drag = 0.20833333f;
                        }
                    }
                }
            }
                // These steps run even when the actor walk was skipped. setRiding(false) applies
                // the chosen mount and, when there is one, spawns it beside the player.
                setRiding(false);
                getBuffState().scaleActors();
                // q is called on the four layers and eleven of the skill objects.
                backLayer.q();
                cloudLayer.q();
                assetLoader.q();
                bottomCollider.q();
                effectsA.q();
                effectsB.q();
                effectsC.q();
                factoryD.q();
                factoryE.q();
                factoryF.q();
                bombController.q();
                bouncer.q();
                bouncer2.q();
                dustLayer.q();
                catapult.q();

                // Both dart traps get bodies in the level screen's world through factory b.
                if (crusherA != null) {
                    crusherA.game.getAtlasSet().getBodyFactory().b(crusherA.game.levelScreen.gameManager.getWorld(), crusherA.dart);
                }
                if (crusherB != null) {
                    crusherB.game.getAtlasSet().getBodyFactory().b(crusherB.game.levelScreen.gameManager.getWorld(), crusherB.dart);
                }
                // Starts the contact handler at the player's layer and ticks.
                getBubbleGroup().getPosition().set(getPlayerActor().layer, getPlayerActor().ticks, 0.0F);
                // While defaultFactor is 0, update's test cullScale < defaultFactor is false for
                // any cullScale of 0 or more, so the visible actors are refreshed every frame; the
                // delayed task raises the factor to 0.10.
                LevelScreen.defaultFactor = (0.0F);
                getBuffState().updateVisibleActors();
                // The ICE character shows only the primary particles.
                if(game.getPlayerData().getSelectedCharacter().characterId == CharacterType.ICE.id) {
                    getBuffState().secondaryParticlesVisible = (false);
                    getBuffState().primaryParticlesVisible = (true);
                }
                // Runs 0.2 s later, after the first frames of the new map.
                Scheduler.schedule(new Scheduler.Task() {
                    @Override
                    public final void run() {
                        gameOver = false;
                        LevelScreen.defaultFactor = (0.10F);
                        game.levelScreen.fadeInAlpha = 0.0F;
                        game.levelScreen.fadingIn = true;
                        ((GameInput) App.input).setProcessor(inputs);
                        // Boss levels 1 to 12 play the intro text INTRO_BOSS followed by their
                        // number; any other value plays nothing.
                        switch (bossIndex) {
                            case 1:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS1")});
                                break;
                            case 2:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS2")});
                                break;
                            case 3:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS3")});
                                break;
                            case 4:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS4")});
                                break;
                            case 5:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS5")});
                                break;
                            case 6:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS6")});
                                break;
                            case 7:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS7")});
                                break;
                            case 8:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS8")});
                                break;
                            case 9:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS9")});
                                break;
                            case 10:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS10")});
                                break;
                            case 11:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS11")});
                                break;
                            case 12:
                                game.levelScreen.playIntroScene(new String[] {game.lookupText("INTRO_BOSS12")});
                                break;
                        }
                        // Places the player on the mount after the intro starts; it does nothing
                        // when the player is not riding.
                        updateCompanion();

                    }
                }, 0.20f);
        }

    // Caches the first actor tagged USE_BOME.
    public final SkeletonActor getBomeEntity() {
        // When no actor carries the tag, the field stays null and every call searches allActors
        // again.
        if (this.bomeEntity == null) {
            ObjectList.ArrayIterator<SkeletonActor> iterator = this.allActors.iterator();

            while(iterator.hasNext()) {
                SkeletonActor it = iterator.next();
                if (it.text.contains("USE_BOME")) {
                    this.bomeEntity = it;
                    break;
                }
            }
        }

        return this.bomeEntity;
    }

    /**
     * Creates the mount from the spawn type's sprite files. Its size is spawn.width / 1280 and
     * spawn.height / 720, times spawn.scale: width 256, height 144 and scale 1 give 0.2 by 0.2. It
     * gets a non-sensor, fixed-rotation box body with the spawn's mass and gravity, the player's
     * facing, the spawn's skin and animation mixes. It is placed 20% of the player's height above
     * the player's start position (nearPlayer) or current drawn position. A null spawn does
     * nothing.
     */
    public final void spawnPlayer(CharacterType2 spawn, boolean nearPlayer) {
        if (spawn != null) {
            float widthRatio = spawn.width / 1280.0F;
            float scale = spawn.scale;
            float scaleX = widthRatio * scale;
            float scaleY = spawn.height / 720.0F * scale;
            GameScreen2 game = this.game;
            SkeletonActor created = ((BodyLoader) game.getAtlasSet().getBodyGroup()).createSpriteFromFiles(spawn.spritePath, null, null);
            this.companion = created;
            created.partnerOwned = true;
            created.setSize(scaleX, scaleY);
            // The size is also stored in gravity and drag, the fields that dismountCompanion
            // passes to setSize to restore an actor's size.
            created.gravity = scaleX;
            created.drag = scaleY;
            // x and y get half the size, as getBonesLeft does for its bones.
            float x = created.getWidth() / 2.0F;
            float y = this.companion.getHeight() / 2.0F;
            created.x = x;
            created.y = y;
            SkeletonActor actor = this.companion;
            actor.mirrorOffsetX = scale;
            actor.mirrorOffsetY = scale;
            actor.frameIndex = 0;
            // Body-creation flags: a dirty BOX body that is hovered, not a sensor and has fixed
            // rotation. Mass and gravity scale each also go to their saved twin field.
            actor.removeRequested = true;
            actor.dirty = true;
            actor.shapeType = "BOX";
            actor.hovered = true;
            actor.sensor = false;
            actor.fixedRotation = true;
            actor.gravityScale = actor.opacity = spawn.gravityScale;
            actor.density = 0.0F;
            actor.mass = actor.friction = spawn.mass;
            actor.stopped = true;
            r3.n_2 skeleton = actor.skeleton;
            String skin = spawn.skinName;
            skeleton.setSkin(skin);
            SkeletonActor labelled = this.companion;
            labelled.label = skin;
            // The mount faces the same way as the player; attachBody then builds its physics body
            // in the level world.
            labelled.flipX = getPlayerActor().flipX;
            game.getAtlasSet().getBodyGroup().attachBody(this.getWorld(), this.companion);

            // The offsets are the spawn's four factors times the mount's width and height.
            this.companion.setOffsets(this.companion.getWidth() * spawn.offsetX, this.companion.getHeight() * spawn.offsetY, this.companion.getWidth() * spawn.offsetWidth, this.companion.getHeight() * spawn.offsetHeight);
            AnimationController animationState = this.companion.animationState;
            if (animationState != null) {
                // Idle to run, idle to slide and slide to idle take 0.05 s; every other listed
                // pair takes 0.2 s.
                animationState.setMix("idle", "run", 0.05F);
                animationState.setMix("run", "idle", 0.2F);
                animationState.setMix("idle", "jump", 0.2F);
                animationState.setMix("jump", "jump", 0.2F);
                animationState.setMix("idle", "idle_fire", 0.2F);
                animationState.setMix("idle_fire", "idle", 0.2F);
                animationState.setMix("run", "run_fire", 0.2F);
                animationState.setMix("run_fire", "run", 0.2F);
                animationState.setMix("idle_fire", "run_fire", 0.2F);
                animationState.setMix("run_fire", "idle_fire", 0.2F);
                animationState.setMix("run_fire", "slide", 0.2F);
                animationState.setMix("idle", "slide", 0.05F);
                animationState.setMix("slide", "run_fire", 0.2F);
                animationState.setMix("slide", "idle", 0.05F);
            }

            AnimationController controller = this.companion.constraintSolver;
            if (controller != null) {
                controller.setAnimation("idle", true);
            }
            // nearPlayer uses the player's start position (layer and ticks, scaled by
            // Actor.unitScaleX and unitScaleY); otherwise the player's current drawn x2 and y2 are
            // used.
            if (nearPlayer) {
                float playerTicks = getPlayerActor().ticks;
                this.companion.ticks = (getPlayerActor().getHeight() * 0.2F + playerTicks) * Actor.unitScaleY;
                this.companion.layer = androidx.datastore.preferences.protobuf.e_2.h(this, 0.2F, getPlayerActor().layer) * Actor.unitScaleX;
                Body body = this.companion.body;
                float playerLayer = getPlayerActor().layer;
                // Body x is the player's layer plus 20% of its width, divided by 100 into world
                // units; body y adds 20% of the player's height.
                float bodyX = (getPlayerActor().getWidth() * 0.2F + playerLayer) / 100.0F;
                float bodyTicks = getPlayerActor().ticks;
                body.setTransform(bodyX, (getPlayerActor().getHeight() * 0.2F + bodyTicks) / 100.0F, 0.0F);
            } else {
                float playerY = getPlayerActor().y2;
                this.companion.ticks = (getPlayerActor().getHeight() * 0.2F + playerY) * Actor.unitScaleY;
                this.companion.layer = getPlayerActor().x2 * Actor.unitScaleX;
                Body body = this.companion.body;
                float bodyX = getPlayerActor().x2 / 100.0F;
                float bodyY = getPlayerActor().y2;
                body.setTransform(bodyX, (getPlayerActor().getHeight() * 0.2F + bodyY) / 100.0F, 0.0F);
            }
        }
    }

    // Caches the first actor tagged USE_MASK.
    public final SkeletonActor getMaskEntity() {
        if (this.maskEntity == null) {
            ObjectList.ArrayIterator<SkeletonActor> iterator = this.allActors.iterator();

            while(iterator.hasNext()) {
                SkeletonActor it = iterator.next();
                if (it.text.contains("USE_MASK")) {
                    this.maskEntity = it;
                    break;
                }
            }
        }

        return this.maskEntity;
    }

    /**
     * True only when both coordinates of the contact handler's camera offset are non-zero, the
     * same test canContinue makes; a continue point with x exactly 0 counts as none.
     */
    public final boolean hasPlayerStats() {
        return this.bubbleGroup.getCameraOffset().x != 0.0F && this.bubbleGroup.getCameraOffset().y != 0.0F;
    }

    // Caches the first actor tagged VIC.
    public final SkeletonActor getVictim() {
        // Same lazy search as getBomeEntity, for the substring VIC.
        if (this.auxActor == null) {
            ObjectList.ArrayIterator<SkeletonActor> iterator = this.allActors.iterator();

            while(iterator.hasNext()) {
                SkeletonActor it = iterator.next();
                if (it.text.contains("VIC")) {
                    this.auxActor = it;
                    break;
                }
            }
        }

        return this.auxActor;
    }

    // A continue: the player stands at the spawn again with the stars kept from the lost run.
    public final void restartLevel(int startGauge) {
        // The player is stopped before being moved, so the move starts from rest.
        getPlayerActor().body.setLinearVelocity(0.0F, 0.0F);
        // Not riding: the player is placed at the continue point, raised 20% of its height, in
        // world units (/100).
        if (!isReadyToStart()) {
            Body playerBody = getPlayerActor().body;
            float spawnX = bubbleGroup.getCameraOffset().x / 100.0F;
            float spawnY = bubbleGroup.getCameraOffset().y;
            playerBody.setTransform(spawnX, (getPlayerActor().getHeight() * 0.2F + spawnY) / 100.0F, 0.0F);
        } else {
            companion.constraintSolver.setAnimation("idle", true);
            companion.body.setTransform(bubbleGroup.getCameraOffset().x / 100.0F, bubbleGroup.getCameraOffset().y / 100.0F, 0.0F);
            Actor companionActor = companion;
            float posX = !companionActor.flipX ? companionActor.x2 + 0.6F * companionActor.getWidth() : companionActor.x2 + 0.4F * companionActor.getWidth();

            Body playerBody = getPlayerActor().body;
            float posY = companion.y2 + 0.72F * companion.getHeight();
            playerBody.setTransform(posX / 100.0F, posY / 100.0F, 0.0F);
            companion.applyBodyOffset(-1.0F * companion.getWidth(), -0.765F * this.companion.getHeight(), 1.0F, GameConfig.rollEnabled);
            companion.body.setLinearVelocity(0.0F, 0.0F);
        }
        getPlayerActor().applyBodyOffset(0F, 0F, 1f, GameConfig.rollEnabled);
        getPlayerActor().drawable = true;
        getPlayerActor().enabled = false;
        getPlayerActor().body.setLinearVelocity(0.0F, 0.0F);

        ObjectList.ArrayIterator<SkeletonActor> iterator = this.allActors.iterator();
        while(iterator.hasNext()) {
            SkeletonActor itActor = iterator.next();
            if (itActor.text.contains("FALL")) {
                Body body = itActor.body;
                if (body != null) {
                    body.setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody);
                    itActor.setFlag(0, false);
                    itActor.clearHit();
                    itActor.resetOrigin();
                }

                itActor.reset2();
            }
            if (itActor.text.contains("BASCULA")) {
                itActor.reset2();
            }
            if (itActor.name.equals("FLYBLUE") && itActor.text.contains("VERTICAL")) {
                itActor.reset2();
            }
        }
        GameScreen2 game = this.game;
        game.levelScreen.reset();
        if (getHud().timer.getTime() < masterVolume) {
            getHud().timer.time = masterVolume;
        }

        getHud().stars.count = startGauge;
        this.grappling = false;
        Actor.paused = false;
        this.isHovering = true;
        this.cooldownTimer = 0.0F;
        getPlayerActor().resetWiggle();
        getPlayerActor().enabled = false;
        game.overlay.reset();
    }

    public final World getWorld() {
        if (this.physicsWorld == null) {
            this.physicsWorld = new World(new Vector2(0.0F, gravity), false);
            this.physicsWorld.setContactListener(new ContactListener() {
                // A landing when a contact begins; the level's contact rules before each step solves a
                // touching contact, since their contact.setEnabled(false) holds for that step only.
                public void beginContact(com.badlogic.gdx.physics.box2d.Contact contact) { getBubbleGroup().handleLanding(contact); }
                public void endContact(com.badlogic.gdx.physics.box2d.Contact contact) { }
                public void preSolve(com.badlogic.gdx.physics.box2d.Contact contact, com.badlogic.gdx.physics.box2d.Manifold oldManifold) { getBubbleGroup().handleContact(contact); }
                public void postSolve(com.badlogic.gdx.physics.box2d.Contact contact, com.badlogic.gdx.physics.box2d.ContactImpulse impulse) { }
            });
        }

        return this.physicsWorld;
    }

    // Detaches the player from the companion and restores the player's own body settings.
    public final void dismountCompanion() {
        if (active && !grappling) {
            GameScreen2 game = this.game;
            game.overlay.trigger(49);
            if (this.companion != null) {
                companionMounted = false;
                firing = false;
                if (getPlayerActor().body.getFixtureList().size != 0) {
                    getPlayerActor().body.destroyFixture(getPlayerActor().body.getFixtureList().first());
                }
                Actor player = getPlayerActor();
                player.setOffsets(player.scaleXFactor, player.scaleYFactor, player.angularSpeed, player.cooldown);
                player.setSize(player.gravity, player.drag);
                player.mass = player.friction;
                player.density = player.alpha;
                player.gravityScale = player.opacity;
                player.restitution = player.zoom;
                getPlayerActor().setOffsets(com.facebook.login.r_2.e(this, 0.1512F), getPlayerActor().getHeight() * -0.008F,
                        com.facebook.login.r_2.e(this, -0.59F), getPlayerActor().getHeight() * -0.34F);
                game.getAtlasSet().getBodyGroup().attachBody(getWorld(), getPlayerActor());
                if (!getMovement().isInMode(2) && !getMovement().isInMode(1)) {
                    getMovement().setGrounded(true);
                } else if (getMovement().isInMode(2) || getMovement().isInMode(1)) {
                    getPlayerActor().constraintSolver.setAnimation("jump_one_air", false);
                }
                getControls().updateMountButtons();
                SkeletonActor mountedActor = this.companion;
                mountedActor.stopped = false;
                mountedActor.drawable = false;
                mountedActor.enabled = false;
                PuffSkill effect = getProgressTracker();
                float left = this.companion.getBounds().x;
                float centerX = FileEntryAdapter.computeCenteredY(this, 2.0F, this.companion.getBounds().width / 2.0F + left);
                SkeletonActor effectSource = this.companion;
                n_2.k(this, 2.0F, androidx.datastore.preferences.protobuf.e_2.g(effectSource, 0.5F, effectSource.y2), effect, centerX);
            }
            float playerX = getPlayerActor().body.getPosition().x * 100.0F;
            float boundsWidth;
            float factor;
            if (getPlayerActor().flipX) {
                boundsWidth = getPlayerActor().getBounds().width;
                factor = 1.45F;
            } else {
                boundsWidth = getPlayerActor().getBounds().width;
                factor = -0.15F;
            }
            float targetX = boundsWidth * factor + playerX;
            Body playerBody = getPlayerActor().body;
            Actor companionActor = this.companion;
            float companionY = companionActor.y2;
            playerBody.setTransform(targetX / 100.0F, (companionActor.getHeight() + companionY) / 100.0F, 0.0F);
            this.companion.body.setActive(false);
            getPlayerActor().updateActions(GameConfig.rollEnabled);
            SkeletonActor released = this.companion;
            boolean roll = GameConfig.rollEnabled;
            released.updateSkeleton(App.graphics.deltaTime, roll);
            this.companion.updateActions(GameConfig.rollEnabled);
            updateUi();
            refreshCamera();
            Scheduler.schedule(new Scheduler.Task() {
                @Override
                public final void run() {
                    GameLevel level = GameLevel.this;
                    level.currentTarget = level.nextTarget;
                }
            }, 0.5F);
        }
    }

    public final void takeDamage(int damage, boolean fatal) {
        if ((isReadyToStart() && companion.enabled || !isReadyToStart() && getPlayerActor().enabled) && !isHovering && !grappling) {
            Stage levelMode = this.tutorial;
            if (levelMode != null) {
                int tutorialId = Stage.tuto.number;
                if (levelMode.number != tutorialId) {
                    int remaining = getHud().getLifeGauge().value - damage;
                    if (GameConfig.strictMode) {
                        remaining = getHud().getLifeGauge().value - (fatal ? getHud().getLifeGauge().value : damage);
                    }
                    if (fatal && GameConfig.strictMode) {
                        getHud().getLifeGauge().value = remaining >= 0 ? remaining : 0;
                        Hud.LifeGauge gauge = getHud().getLifeGauge();
                        gauge.healthy = false;
                        gauge.critical = true;
                    }
                    if (remaining > 0) {
                        if (remaining >= 3) {
                            Hud.LifeGauge gauge = getHud().getLifeGauge();
                            gauge.healthy = true;
                            gauge.critical = false;
                        } else {
                            Hud.LifeGauge gauge = getHud().getLifeGauge();
                            gauge.healthy = false;
                            gauge.critical = true;
                        }
                        getHud().getLifeGauge().value = remaining >= 0 ? remaining : 0;
                    } else {
                        remaining = getHud().getLifeGauge().reserve - damage;
                        GameScreen2 game = this.game;
                        if (fatal && GameConfig.strictMode) {
                            getHud().getLifeGauge().reserve = 0;
                            game.getPlayerData().getStats().lives = 0;
                            game.getPlayerData().save();
                            Hud.LifeGauge gauge = getHud().getLifeGauge();
                            gauge.healthy = false;
                            gauge.critical = true;
                            remaining = 0;
                        }
                        if (remaining > 0) {
                            App.analytics.logEvent("less life", "saved one " + remaining);
                            getHud().getLifeGauge().value = 0;
                            if (remaining > 3) {
                                Hud.LifeGauge gauge = getHud().getLifeGauge();
                                gauge.healthy = true;
                                gauge.critical = false;
                            } else {
                                Hud.LifeGauge gauge = getHud().getLifeGauge();
                                gauge.healthy = false;
                                gauge.critical = true;
                            }
                            game.getPlayerData().getStats().lives = remaining;
                            game.getPlayerData().save();
                        } else {
                            game.getPlayerData().getStats().lives = 0;
                        }
                    }
                    LevelScreen deathAnimation = getBuffState();
                    deathAnimation.flashActive = true;
                    deathAnimation.flashElapsed = 0.0F;
                    GameLevel level = deathAnimation.game;
                    level.getFadeActor().setColor(1.0F, 1.0F, 1.0F, 1.0F);
                    level.getPlayerActor().enabled = false;
                    if (level.isReadyToStart()) {
                        level.companion.enabled = false;
                    }
                    level.game.overlay.trigger(9);
                    // The level's failure (flagged) is asked only when nothing is left or the hit
                    // was fatal. remaining may come from the gauge or from the reserve.
                    if (remaining <= 0 || fatal) {
                        this.grappling = true;
                        Actor.paused = true;
                        this.flagged = true;
                    }
                }
            }
        }
    }

    // Per-frame update of the level: aim and bomb handling, trap sprites, overlays and tutorial checks.
    public final void update(Batch batch) {
        TikiController tiki = getMenuPanel();
        GameLevel playScreen = tiki.player;

        if (!playScreen.grappling) {
            if (tiki.grounded && !tiki.active) {
                float bubbleValue = tiki.speedX;
                if (bubbleValue < 0.2f) {
                    tiki.speedX = Damping.advance(0.0167f, bubbleValue);
                    tiki.active = false;
                } else {
                    tiki.active = true;
                }
            }
            if (playScreen.getMenuPanel().active) {
                PlayerState playerState = playScreen.getPlayerState();
                boolean holding = playerState.isState(7) || playerState.isState(4) || playerState.isState(8);
                if (holding) {
                    if (playScreen.getPlayerActor().flipX) {
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float yellowOffset = playScreen.getAimActor().getScaledHeight() * 0.5f;
                        solidBodyYellow.x = 0.0f;
                        solidBodyYellow.y = yellowOffset;
                        Actor solidBodyCactus = playScreen.getAimActor();
                        float yellowX = playScreen.getPlayerActor().getBounds().x;
                        solidBodyCactus.x2 = playScreen.getPlayerActor().getBounds().width * 1.2f + yellowX;
                    } else {
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float yellowTextureWidth = playScreen.getAimActor().getScaledWidth();
                        float yellowOffset = playScreen.getAimActor().getScaledHeight() * 0.5f;
                        solidBodyYellow.x = yellowTextureWidth;
                        solidBodyYellow.y = yellowOffset;
                        playScreen.getAimActor().x2 = playScreen.getPlayerActor().getBounds().x - playScreen.getPlayerActor().getBounds().width * 0.2f - playScreen.getAimActor().getScaledWidth();
                    }
                    float playerY = playScreen.getPlayerActor().y2;
                    tiki.jumpHeight = playScreen.getPlayerActor().getScaledHeight() * 0.42f + playerY - playScreen.getAimActor().getScaledHeight() * 0.5f;
                    playScreen.getAimActor().flipX = !playScreen.getPlayerActor().flipX;
                    playScreen.getAimActor().y2 = tiki.jumpHeight;
                } else {
                    if (!playScreen.getPlayerActor().flipX) {
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float yellowOffset = playScreen.getAimActor().getScaledHeight() * 0.5f;
                        solidBodyYellow.x = 0.0f;
                        solidBodyYellow.y = yellowOffset;
                        Actor solidBodyCactus = playScreen.getAimActor();
                        float yellowX = playScreen.getPlayerActor().getBounds().x;
                        solidBodyCactus.x2 = playScreen.getPlayerActor().getBounds().width * 1.8f + yellowX;
                    } else {
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float yellowTextureWidth = playScreen.getAimActor().getScaledWidth();
                        float yellowOffset = playScreen.getAimActor().getScaledHeight() * 0.5f;
                        solidBodyYellow.x = yellowTextureWidth;
                        solidBodyYellow.y = yellowOffset;
                        playScreen.getAimActor().x2 = playScreen.getPlayerActor().getBounds().x - playScreen.getPlayerActor().getBounds().width * 0.78f - playScreen.getAimActor().getScaledWidth();
                    }

                    playScreen.getAimActor().flipX = playScreen.getPlayerActor().flipX;

                    if (!playScreen.isReadyToStart()) {
                        float playerY = playScreen.getPlayerActor().getBounds().y;
                        tiki.jumpHeight = playScreen.getPlayerActor().getBounds().height * 0.75f + playerY - playScreen.getAimActor().getScaledHeight() * 0.5f;
                        playScreen.getAimActor().y2 = tiki.jumpHeight;
                    } else {
                        float playerY = playScreen.getPlayerActor().getBounds().y;
                        tiki.jumpHeight = playScreen.getPlayerActor().getBounds().height * 0.75f + playerY - playScreen.getAimActor().getScaledHeight() * 0.5f;
                        Actor solidBodyYellow = playScreen.getAimActor();
                        float tikiY = tiki.jumpHeight;
                        solidBodyYellow.y2 = playScreen.getAimActor().getScaledHeight() * 0.1f + tikiY;
                    }
                }
            }

            if (tiki.launched) {
                float attackTimer = tiki.attackTimer;
                if (attackTimer < 0.55f) {
                    tiki.attackTimer = Damping.advance(0.0167f, attackTimer);
                    tiki.idleTimer -= GameConfig.getSpeedScale() * 0.5f;
                    if (tiki.attackTimer > 0.025f) {
                        playScreen.getBomeActor().drawable = true;
                    }
                    if (playScreen.getBomeActor() != null) {
                        playScreen.getBomeActor().body.setTransform(playScreen.getBomeActor().body.getPosition(), tiki.idleTimer);
                        playScreen.getBomeActor().updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                    }
                } else {
                    playScreen.getBomeActor().setFlag(0, true);
                    tiki.idleTimer = GameConfig.blendValue(tiki.idleTimer, 0.0f, 0.05f);
                    playScreen.getBomeActor().body.setLinearVelocity(0.0f, 0.0f);

                    if (playScreen.getPlayerActor().flipX) {
                        tiki.offsetX = playScreen.getPlayerActor().getBounds().x;
                    } else {
                        tiki.offsetX = playScreen.getPlayerActor().getBounds().x + playScreen.getPlayerActor().getBounds().width;
                    }
                    float playerBottom = playScreen.getPlayerActor().getBounds().y;
                    tiki.offsetY = playScreen.getPlayerActor().getBounds().height * 0.5f + playerBottom;
                    float calculatedRatio = Math.abs(playScreen.getPlayerActor().body.getLinearVelocity().x * 0.05f);
                    if (playScreen.getLayoutState().speedMode == 1) {
                        calculatedRatio = Math.abs(playScreen.getPlayerActor().body.getLinearVelocity().x * 0.05f) + 0.1f;
                    }
                    tiki.aimX = GameConfig.blendValue(playScreen.getBomeActor().body.getPosition().x,
                            tiki.offsetX / 100.0f, calculatedRatio + 0.18f);
                    tiki.aimY = GameConfig.blendValue(playScreen.getBomeActor().body.getPosition().y, tiki.offsetY / 100.0f, 0.18f);
                    playScreen.getBomeActor().body.setTransform(tiki.aimX, tiki.aimY, tiki.idleTimer);
                    playScreen.getBomeActor().updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                    if (Geometry.overlaps(playScreen.getBomeActor().getBounds(), playScreen.getPlayerActor().getBounds())) {
                        playScreen.getBomeActor().setFlag(1, true);
                        tiki.launched = false;
                        playScreen.getBomeActor().body.setLinearVelocity(0.0f, 0.0f);
                        playScreen.getBomeActor().body.setGravityScale(0.0f);
                        playScreen.getBomeActor().body.setActive(false);
                        playScreen.getBomeActor().body.setAwake(false);
                        playScreen.getBomeActor().drawable = false;
                        playScreen.getPlayerActor().skeleton.setAttachment("bome", "bome");
                        if (playScreen.getPlayerState().isState(7) || playScreen.getPlayerState().isState(8)) {
                            playScreen.getPlayerState().slide(true, true);
                        }
                    }
                }
                if (playScreen.getBomeActor() != null) {
                    playScreen.getBomeActor().applyBodyOffset(0.0f, 0.0f, GameConfig.dragDamping,
                            GameConfig.rollEnabled);
                }
            }
            if (playScreen.getBomeActor().hasFlag(1)) {
                if (playScreen.getBomeActor().drawable) {
                    playScreen.getPlayerActor().skeleton.setAttachment("bome", null);
                } else {
                    playScreen.getPlayerActor().skeleton.setAttachment("bome", "bome");
                }
            }

            if (playScreen.getPlayerActor().hasFlag(2)) {
                if (tiki.heightOffset < 0.0f) {
                    tiki.heightOffset = Damping.advance(0.0167f, tiki.heightOffset);
                } else {
                    playScreen.getPlayerActor().setFlag(2, false);
                    tiki.heightOffset = 0.0f;
                }
            }

            if (!playScreen.isReadyToStart()) {
                if (playScreen.getPlayerActor().y2 < playScreen.getCamera().zoom * -180.0f) {
                    playScreen.loseLife(1, true);
                }
            } else if (playScreen.companion.y2 < playScreen.getCamera().zoom * -180.0f) {
                playScreen.loseLife(1, true);
            }

            tiki.updateRigs();
        }

        for (int i = 0; i < getBuffState().visibleCount; i++) {
            getMenuPanel().updateActor(allActors.get(getBuffState().visibleIndices[i]), getPlayerActor());
            getBubbleGroup().handlePostSolve(allActors.get(getBuffState().visibleIndices[i]), getPlayerActor());

            // A type 57 item touching the bome actor is picked up
            ContactHandler contacts = getBubbleGroup();
            SkeletonActor item = allActors.get(getBuffState().visibleIndices[i]);
            Actor bome = getBomeActor();
            if (item.actorId.intValue() == 57 && !item.needsUpdate && Geometry.overlaps(item.getBounds(), bome.getBounds())) {
                item.frameIndex = 3;
                contacts.game.game.overlay.play(8);
                contacts.awardDrop(item);
            }
            if (isReadyToStart()) {
                getBubbleGroup().handleDamageOverlap(allActors.get(getBuffState().visibleIndices[i]), null);
            }
        }

        LevelScreen stateList = getBuffState();
        GameLevel owner = stateList.game;
        if (owner.paused || owner.gameOver) {
            stateList.updateVisibleActors();
        } else if (stateList.cullScale < LevelScreen.defaultFactor) {
            stateList.cullScale = Damping.advance(0.0167f, stateList.cullScale);
        } else {
            stateList.updateVisibleActors();
        }

        if (!this.paused && !this.gameOver) {
            s2.o_2 renderer = (s2.o_2) batch;

            renderer.start();
            getBuffState().drawAll(renderer, animationController);

            backLayer.animate(renderer);
            cloudLayer.animate(renderer);
            assetLoader.animate(renderer);
            bottomCollider.animate(renderer);

            effectsA.update(renderer);
            effectsB.update(renderer);
            effectsC.update(renderer);

            HeartSkill effectE = factoryD;
            SkeletonActor heartSprite = effectE.heartSprite;
            if (effectE.active) {
                effectE.active = heartSprite.enabled;
                if (effectE.ready) {
                    effectE.ready = false;
                    Body body = heartSprite.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        heartSprite.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(heartSprite, 0.5f, heartSprite.x2, 100.0f);
                        float spriteY = heartSprite.y2;
                        heartSprite.body.setTransform(bodyX, (heartSprite.getScaledHeight() * 0.5f + spriteY) / 100.0f, heartSprite.body.getAngle());
                        heartSprite.body.setActive(true);
                    }
                }
                if (heartSprite.body != null) {
                    heartSprite.applyBodyOffset(0.0f, 0.0f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    heartSprite.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                heartSprite.draw(renderer);
            } else {
                Body body = heartSprite.body;
                if (body != null) {
                    body.setActive(false);
                }
            }

            BoneTrap effectE2 = factoryE;
            SkeletonActor bones = effectE2.bones;
            if (effectE2.active) {
                effectE2.active = bones.enabled;
                if (effectE2.completed) {
                    effectE2.completed = false;
                    Body body = bones.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        bones.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(bones, 0.5f, bones.x2, 100.0f);
                        float spriteY = bones.y2;
                        bones.body.setTransform(bodyX, (bones.getScaledHeight() * 0.5f + spriteY) / 100.0f, bones.body.getAngle());
                        bones.body.setActive(true);
                    }
                }
                if (bones.body != null) {
                    bones.applyBodyOffset(0.0f, 0.0f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    bones.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                bones.updateActions(false);
                bones.draw(renderer);
            } else {
                Body body = bones.body;
                if (body != null) {
                    body.setActive(false);
                }
            }

            TimerTrap effectE3 = factoryF;
            SkeletonActor timer = effectE3.timer;
            if (effectE3.active) {
                effectE3.active = timer.enabled;
                if (effectE3.completed) {
                    effectE3.completed = false;
                    Body body = timer.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        timer.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(timer, 0.5f, timer.x2, 100.0f);
                        float spriteY = timer.y2;
                        timer.body.setTransform(bodyX, (timer.getScaledHeight() * 0.5f + spriteY) / 100.0f, timer.body.getAngle());
                        timer.body.setActive(true);
                    }
                }
                if (timer.body != null) {
                    timer.applyBodyOffset(0.0f, 0.0f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    timer.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                timer.draw(renderer);
            } else {
                Body body = timer.body;
                if (body != null) {
                    body.setActive(false);
                }
            }

            FireMaskLight effectG = bombController;
            SkeletonActor fireMask = effectG.mask;
            if (effectG.burning) {
                effectG.burning = fireMask.enabled;
                if (effectG.ready) {
                    effectG.ready = false;
                    Body body = fireMask.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float ks = GameConfig.dragScale;
                        fireMask.body.applyForceToCenter(effectG.fade * ks, effectG.timeLeft * ks, false);
                        float bodyX = Ease.bodyX(fireMask, 0.5f, fireMask.x2, 100.0f);
                        float spriteY = fireMask.y2;
                        fireMask.body.setTransform(bodyX, (fireMask.getScaledHeight() * 0.5f + spriteY) / 100.0f, fireMask.body.getAngle());
                        fireMask.body.setActive(true);
                    }
                }
                if (fireMask.body != null) {
                    fireMask.applyBodyOffset(0.0f, fireMask.getScaledHeight() * 0.25f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    fireMask.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                float lightX = androidx.fragment.app.u0.l(fireMask, 1.46f, fireMask.x2);
                SkeletonActor light = effectG.light;
                light.x2 = lightX;
                light.y2 = androidx.datastore.preferences.protobuf.e_2.g(fireMask, 1.02f, fireMask.y2);
                light.draw(renderer);
                fireMask.draw(renderer);
            } else {
                Body body = fireMask.body;
                if (body != null) {
                    body.setActive(false);
                }
            }

            GlowMaskSkill effectH = catapult;
            SkeletonActor greenMask = effectH.greenMaskSprite;
            if (effectH.active) {
                effectH.active = greenMask.enabled;
                if (effectH.enabled) {
                    effectH.enabled = false;
                    Body body = greenMask.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        greenMask.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(greenMask, 0.5f, greenMask.x2, 100.0f);
                        float spriteY = greenMask.y2;
                        greenMask.body.setTransform(bodyX, (greenMask.getScaledHeight() * 0.5f + spriteY) / 100.0f, greenMask.body.getAngle());
                        greenMask.body.setActive(true);
                    }
                }
                if (greenMask.body != null) {
                    greenMask.applyBodyOffset(0.0f, greenMask.getScaledHeight() * 0.25f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    greenMask.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                float lightX = androidx.fragment.app.u0.l(greenMask, 1.65f, greenMask.x2);
                SkeletonActor lightSprite = effectH.lightSprite;
                lightSprite.x2 = lightX;
                lightSprite.y2 = Damping.computeCenteredY(greenMask, 2.0f, greenMask.y2);
                lightSprite.draw(renderer);
                greenMask.draw(renderer);
            } else {
                Body body = greenMask.body;
                if (body != null) {
                    body.setActive(false);
                }
            }

            YellowLightEffect effectI = bouncer;
            SkeletonActor yellowMask = effectI.maskSprite;
            if (effectI.active) {
                effectI.active = yellowMask.enabled;
                if (effectI.firstFrame) {
                    effectI.firstFrame = false;
                    Body body = yellowMask.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        yellowMask.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(yellowMask, 0.5f, yellowMask.x2, 100.0f);
                        float spriteY = yellowMask.y2;
                        yellowMask.body.setTransform(bodyX, (yellowMask.getScaledHeight() * 0.5f + spriteY) / 100.0f, yellowMask.body.getAngle());
                        yellowMask.body.setActive(true);
                    }
                }
                if (yellowMask.body != null) {
                    yellowMask.applyBodyOffset(0.0f, yellowMask.getScaledHeight() * 0.25f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    yellowMask.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                float centerX = PerfHelper.scaledValueFromBody(yellowMask, 2.0f, yellowMask.x2);
                SkeletonActor lightSprite = effectI.lightSprite;
                lightSprite.x2 = FileEntryAdapter.computeCenteredX(lightSprite, 2.0f, centerX);
                lightSprite.y2 = Damping.computeCenteredY(lightSprite, 2.0f, JalriNiaSettings.divideAndOffset(yellowMask, 2.0f, yellowMask.y2));
                lightSprite.draw(renderer);
                yellowMask.draw(renderer);
            } else {
                Body body = yellowMask.body;
                if (body != null) {
                    body.setActive(false);
                }
            }

            BlueMaskLight effectJ = bouncer2;
            SkeletonActor blueMask = effectJ.maskSprite;
            if (effectJ.deployed) {
                effectJ.deployed = blueMask.enabled;
                if (effectJ.completed) {
                    effectJ.completed = false;
                    Body body = blueMask.body;
                    if (body != null) {
                        body.setLinearVelocity(0.0f, 0.0f);
                        float force = GameConfig.dragScale * 0.0f;
                        blueMask.body.applyForceToCenter(force, force, false);
                        float bodyX = Ease.bodyX(blueMask, 0.5f, blueMask.x2, 100.0f);
                        float spriteY = blueMask.y2;
                        blueMask.body.setTransform(bodyX, (blueMask.getScaledHeight() * 0.5f + spriteY) / 100.0f, blueMask.body.getAngle());
                        blueMask.body.setActive(true);
                    }
                }
                if (blueMask.body != null) {
                    blueMask.applyBodyOffset(0.0f, blueMask.getScaledHeight() * 0.25f, GameConfig.dragDamping, GameConfig.rollEnabled);
                    blueMask.updateRotation(GameConfig.dragRate, GameConfig.rollEnabled);
                }
                float centerX = PerfHelper.scaledValueFromBody(blueMask, 2.0f, blueMask.x2);
                SkeletonActor lightSprite = effectJ.lightSprite;
                lightSprite.x2 = FileEntryAdapter.computeCenteredX(lightSprite, 2.0f, centerX);
                lightSprite.y2 = Damping.computeCenteredY(lightSprite, 2.0f, JalriNiaSettings.divideAndOffset(blueMask, 2.0f, blueMask.y2));
                lightSprite.draw(renderer);
                blueMask.draw(renderer);
            } else {
                Body body = blueMask.body;
                if (body != null) {
                    body.setActive(false);
                }
            }

            dustLayer.render(renderer);

            // These skills are updated before checkFireGen below.
            final JumpingFireSkill f1 = fireTimer;
            f1.update(renderer);
            final JumpingFireSkill f2 = hingeB;
            f2.update(renderer);
            final JumpingFireSkill f3 = buttonLeft;
            f3.update(renderer);
            final JumpingFireSkill f4 = buttonRight;
            f4.update(renderer);
            buttonJump.update(renderer);
            hingeF.update(renderer);

            final SparkSkill e1 = cannonA;
            if (e1.active) {
                e1.getRegion();
                e1.sparkSprite.draw(renderer);
            }
            final SparkSkill e2 = cannonB;
            if (e2.active) {
                e2.getRegion();
                e2.sparkSprite.draw(renderer);
            }

            bumperA.render(renderer);
            bumperB.render(renderer);

            if (f1.active) getBubbleGroup().checkFireGen(f1.fireSprite);
            if (f2.active) getBubbleGroup().checkFireGen(f2.fireSprite);
            if (f3.active) getBubbleGroup().checkFireGen(f3.fireSprite);
            if (f4.active) getBubbleGroup().checkFireGen(f4.fireSprite);
            if (buttonJump.active) getBubbleGroup().checkFireGen(buttonJump.fireSprite);
            if (hingeF.active) getBubbleGroup().checkFireGen(hingeF.fireSprite);

            blockA.update(renderer);
            blockB.update(renderer);
            blockC.update(renderer);

            final LoopCastSkill ba1 = barrierA;
            if (ba1.active) ba1.loopSprite.draw(renderer);

            final LoopCastSkill ba2 = barrierB;
            if (ba2.active) ba2.loopSprite.draw(renderer);

            final SkullDropSkill sd1 = blockD;
            if (sd1.dropped) {
                SkeletonActor skullSprite = sd1.skullSprite;
                if (!skullSprite.isAnimationReady(0, 0.98f)) {
                    skullSprite.draw(renderer);
                } else {
                    sd1.dropped = false;
                    skullSprite.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
                    if (sd1.hit) {
                        sd1.game.levelScreen.gameManager.loseLife(sd1.count, false);
                    }
                }
            }

            checkpoints.render(renderer);
            drum.render(renderer);
            boulder.update(renderer);
            chute.update(renderer);
            factoryAB.draw(renderer);

            final DartTrap ta1 = crusherA;
            if (ta1 != null) ta1.render(renderer);

            final DartTrap ta2 = crusherB;
            if (ta2 != null) ta2.render(renderer);

            // While not ending, the flash angle advances and wraps to 0 at 360. Once ending,
            // it drops by 3 per frame and flashing ends at 0 or below.
            if (flashing) {
                if (!flashEnding) {
                    if (flashAngle < 360.0f) {
                        flashAngle = Damping.advance(1.0f, flashAngle);
                    } else {
                        flashAngle = 0.0f;
                    }
                } else if (flashAngle > 0.0f) {
                    flashAngle -= 3.0f;
                } else {
                    flashing = false;
                }
                flashAlpha = Math.abs((float) Math.sin(Math.toRadians(flashAngle)));
                renderer.end();
                renderer.applyMatrix(game.getProjectionMatrix());
                renderer.start();
                renderer.setTint(1.0f, 1.0f, 1.0f, flashAlpha);
                renderer.drawRegion(fadeEffect, 0.0f, 0.0f, game.backLayer.width, game.backLayer.height);
                renderer.end();
                renderer.applyMatrix(getCamera().combined);
                renderer.start();
            }

            getBuffState().drawParticles(renderer);

            if (highlightedBodies.size != 0) {
                final ObjectList.ArrayIterator<SkeletonActor> it = highlightedBodies.iterator();
                while (it.hasNext()) {
                    Actor obj = it.next();
                    if (!obj.needsUpdate) {
                        obj.setColorRgba(1.0f, 1.0f, 1.0f, 0.3f);
                        obj.draw(renderer);
                        obj.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
                    }
                }
            }

            renderer.end();
            getHud().render(renderer);

            if (tutorial != null && tutorial.number == Stage.tuto.number) {        // Tutorials
                if (pendingAction != -1) {
                    renderTutorial(renderer);
                } else {
                    tutoA = 0.0f;
                    aimMode = false;
                    getLayoutState().setTransparency(getLayoutState().transparency);
                    if (getJumpLowNode() != null && getJumpLowNode().enabled
                            && Geometry.overlaps(getPlayerActor().getBounds(), getJumpLowNode().getBounds())) {
                        getJumpLowNode().enabled = false;
                        grappling = true;
                        Actor.paused = true;
                        pendingAction = 2;
                    }
                    if (getJumpHighNode() != null && getJumpHighNode().enabled
                            && Geometry.overlaps(getPlayerActor().getBounds(), getJumpHighNode().getBounds())) {
                        getJumpHighNode().enabled = false;
                        grappling = true;
                        Actor.paused = true;
                        pendingAction = 3;
                    }
                    if (getBomeEntity() != null && getBomeEntity().enabled
                            && Geometry.overlaps(getBomeEntity().getBounds(), getPlayerActor().getBounds())) {
                        getBomeEntity().enabled = false;
                        grappling = true;
                        Actor.paused = true;
                        setRopeAttached(true);
                    }

                    if (getMaskEntity() != null && getMaskEntity().enabled
                            && Geometry.overlaps(getPlayerActor().getBounds(), getMaskEntity().getBounds())) {
                        getMaskEntity().enabled = false;
                        game.overlay.play(38);
                        float xall = getMaskEntity().x2 + 320.0f;
                        float yall = getPlayerActor().getBounds().y;
                        bombController.ignite(xall, getPlayerActor().getBounds().height * 0.5f + yall, 225.0f, 200.0f);
                        fireMask.body.setAwake(true);
                        fireMask.setVisible(Boolean.FALSE);
                        bombController.mask.needsUpdate = true;
                    }
                }
            }
            if (isInvincible) {
                render(renderer);
            }
        }

        if (isHovering) {
            if (cooldownTimer < 3.0f) {
                cooldownTimer = Damping.advance(0.0167f, cooldownTimer);
                SkeletonActor aiActor = getPlayerActor();
                if (!aiActor.pulsing) {
                    aiActor.pulsing = true;
                    aiActor.pulseCycles = 1;
                }
            } else {
                cooldownTimer = 0.0f;
                isHovering = false;
                getPlayerActor().enabled = true;
                getPlayerActor().resetWiggle();
                getPlayerActor().setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
    }

    public final void render(o_2 batch) {
        getLayoutState().showControls();
        bounceTimer = 0f;
        aiming = false;
        hintWidth = 82.4F;
        hintHeight = 124.8F;
        if (balloonScale < 360) balloonScale += 5;
        else balloonScale = 0;
        pulseAmount = Math.abs((float) Math.sin(Math.toRadians(balloonScale)));
        g_2 view = measureSprite(batch);
        batch.J();
        batch.K(1, 1, 1, 0.7f);
        batch.P(backgroundTexture, 0, 0, view.j, view.k);
        batch.K(1, 1, 1, 1);
        batch.end();
        if (handActor != null) handActor.scaleX = handActor.scaleY = 0.1f;
        PlatformHost activity = game.activity;
        // 0: move right step, 1: move left step, 2: jump step
        switch(mode) {
            case 0:
                getLayoutState().leftPadSprite.setTouchable(Touchable.disabled);
                getLayoutState().rightPadSprite.setTouchable(Touchable.enabled);
                getLayoutState().centerPadSprite.setTouchable(Touchable.disabled);
                getLayoutState().flamePadSprite.setTouchable(Touchable.disabled);
                bounceTimer = 256;
                aiming = true;
                drawBackdrop(batch);
                batch.J();
                int direction = 0;
                if (this.rope != null) {
                    getBuffState().drawRope(batch, this.rope);
                    direction = ((RopeBone) this.rope.ropeBones.get(0)).body.getLinearVelocity().x > 0 ? 1 : -1;
                }
                if (getBonesRight() != null) {
                    getBonesRight().updateActions(GameConfig.rollEnabled);
                    getBonesRight().draw(batch);
                }
                getPlayerActor().drawMesh(batch, this.animationController, GameConfig.rollEnabled);
                batch.end();
                view = renderLayerC(batch);
                batch.J();
                getLayoutState().rightPadSprite.setAlpha(1);
                handActor.x2 = getLayoutState().rightPadSprite.x + (getLayoutState().rightPadSprite.width * 0.80f);
                handActor.y2 = AppUtils.computeOffset(handActor, 0.5f, getLayoutState().rightPadSprite.y + (getLayoutState().rightPadSprite.height * 0.42f));
                if (direction == 1) {
                    handActor.draw(batch);
                }
                batch.P(arrowTexture, getLayoutState().rightPadSprite.x + (getLayoutState().rightPadSprite.width * 0.5f) - (hintWidth * 0.5f),
                    getLayoutState().rightPadSprite.y + (getLayoutState().rightPadSprite.height * 0.75f) + (pulseAmount * 0.05f * view.k), hintWidth, hintHeight);
                batch.end();
                advanceLayerC(batch);
                batch.J();
                getHud().bones.draw(batch);
                batch.end();
                view = drawRopeSprite(batch);
                float arrowOffset = view.j - (70 * 1.5f);
                batch.J();
                batch.P(dinoTexture, view.j - (175f * 1.5f), 0, 175 * 1.5f, 220.833333f * 1.5f);
                batch.P(arrowSprite, arrowOffset, 364.375f, -414, 282.5f);
                float scaleY = 0.88f;
                if (game.stringTable.language.equals("es") || game.stringTable.language.equals("pt")) scaleY = 0.89f;
                game.resourceLoader.getTextRenderer().configure(1, 1, 1, 0.00043111198F, 0.00096599996F, true);
                game.resourceLoader.getTextRenderer().layout.setText(game.resourceLoader.getTextRenderer().font, game.lookupText("TUTO_MOVE_RIGHT_ROPE"), a_2.i, 310.5F, 1);
                game.resourceLoader.getTextRenderer().font.draw(batch, game.lookupText("TUTO_MOVE_RIGHT_ROPE"), (arrowOffset + ((-138)* 1.5f)) - (103.5f * 1.5f),
                    ((282.5f) * scaleY) + 364.375f, 310.5F, 1);
                batch.end();
                if (f_2.a(getPlayerActor().getBounds(), getBonesRight().getBounds()) && !getBonesRight().needsUpdate) {
                    getBonesRight().needsUpdate = true;
                    getHud().bones.reset();
                    mode = 1;
                    getPlayerActor().flipX = true;
                    for (RopeBone bone : (ArrayList<RopeBone>) this.rope.ropeBones) {
                        if (bone == null) continue;
                        bone.body.setLinearVelocity(0, 0);
                        bone.body.setAngularVelocity(0);
                        bone.body.setTransform(bone.startX / 100.0F, bone.startY / 100.0F, 0);
                    }
                    ((AndroidLauncher) activity).logItemEvent("ropeTutorial", "move", "ControlManager", "rope_right_bone_collected");
                }
                break;
            case 1:
                getLayoutState().leftPadSprite.setTouchable(Touchable.enabled);
                getLayoutState().rightPadSprite.setTouchable(Touchable.disabled);
                getLayoutState().centerPadSprite.setTouchable(Touchable.disabled);
                getLayoutState().flamePadSprite.setTouchable(Touchable.disabled);
                bounceTimer = 256;
                aiming = true;
                drawBackdrop(batch);
                batch.J();
                direction = 0;
                if (this.rope != null) {
                    getBuffState().drawRope(batch, this.rope);
                    direction = ((RopeBone) this.rope.ropeBones.get(0)).body.getLinearVelocity().x > 0 ? 1 : -1;
                }
                if (getBonesLeft() != null) {
                    getBonesLeft().updateActions(GameConfig.rollEnabled);
                    getBonesLeft().draw(batch);
                }
                getPlayerActor().drawMesh(batch, this.animationController, GameConfig.rollEnabled);
                batch.end();
                view = renderLayerC(batch);
                batch.J();
                getLayoutState().leftPadSprite.setAlpha(1);
                handActor.x2 = getLayoutState().leftPadSprite.x + (getLayoutState().leftPadSprite.width * 0.80f);
                handActor.y2 = AppUtils.computeOffset(handActor, 0.5f, getLayoutState().leftPadSprite.y + (getLayoutState().leftPadSprite.height * 0.42f));
                if (direction == -1) {
                    handActor.draw(batch);
                }
                batch.P(arrowTexture, getLayoutState().leftPadSprite.x + (getLayoutState().leftPadSprite.width * 0.5f) - (hintWidth * 0.5f),
                    getLayoutState().leftPadSprite.y + (getLayoutState().leftPadSprite.height * 0.75f) + (pulseAmount * 0.05f * view.k), hintWidth, hintHeight);
                batch.end();
                advanceLayerC(batch);
                batch.J();
                getHud().bones.draw(batch);
                batch.end();
                view = drawRopeSprite(batch);
                arrowOffset = view.j - (70 * 1.5f);
                batch.J();
                batch.P(dinoTexture, view.j - (175f * 1.5f), 0, 175 * 1.5f, 220.833333f * 1.5f);
                batch.P(arrowSprite, arrowOffset, 364.375f, -414, 282.5f);
                float scale = 0.88f;
                float textSize = 2.3f;
                if (game.stringTable.language.equals("es") || game.stringTable.language.equals("pt")) scale = 0.89f;
                else textSize = 2.5f;
                game.resourceLoader.getTextRenderer().configure(1, 1, 1, 0.0003124F * textSize * 0.6F, textSize * 0.0007F * 0.6F, true);
                game.resourceLoader.getTextRenderer().layout.setText(game.resourceLoader.getTextRenderer().font, game.lookupText("TUTO_MOVE_LEFT_ROPE"), a_2.i, 310.5F, 1);
                game.resourceLoader.getTextRenderer().font.draw(batch, game.lookupText("TUTO_MOVE_LEFT_ROPE"), (arrowOffset + ((-138)* 1.5f)) - (103.5f * 1.5f),
                    ((282.5f) * scale) + 364.375f, 310.5F, 1);
                batch.end();
                if (f_2.a(getPlayerActor().getBounds(), getBonesLeft().getBounds()) && !getBonesLeft().needsUpdate) {
                    getBonesLeft().needsUpdate = true;
                    getHud().bones.reset();
                    mode = 2;
                    getPlayerActor().flipX = false;
                    ((AndroidLauncher) activity).logItemEvent("ropeTutorial", "move", "ControlManager", "rope_left_bone_collected");
                }
                break;
            case 2:
                getLayoutState().slowMotionScale = 1;
                getLayoutState().leftPadSprite.setTouchable(Touchable.disabled);
                getLayoutState().rightPadSprite.setTouchable(Touchable.disabled);
                getLayoutState().centerPadSprite.setTouchable(Touchable.enabled);
                getLayoutState().flamePadSprite.setTouchable(Touchable.disabled);
                drawBackdrop(batch);
                batch.J();
                if (this.rope != null) {
                    getBuffState().drawRope(batch, this.rope);
                }
                getPlayerActor().drawMesh(batch, this.animationController, GameConfig.rollEnabled);
                batch.end();
                view = drawRopeSprite(batch);
                batch.J();
                batch.P(arrowTexture, getLayoutState().centerPadSprite.x + (getLayoutState().centerPadSprite.width * 0.5f) - (hintWidth * 0.5f),
                    getLayoutState().centerPadSprite.y + (getLayoutState().centerPadSprite.height * 0.75f) + (pulseAmount * 0.05f * view.k), hintWidth, hintHeight);
                getLayoutState().centerPadSprite.setAlpha(1);
                batch.end();
                advanceLayerC(batch);
                batch.J();
                getHud().bones.draw(batch);
                batch.end();
                view = renderLayerC(batch);
                batch.J();
                batch.P(dinoTexture, 350 * 0.75f - (view.j * 0.02f), 0, -350 * 0.75f, 441.666666f * 0.75f);
                batch.P(arrowSprite, 70 * 1.5f, 364.375f, 414, 141.25f * 2f);
                scale = 0.865f;
                textSize = 2.5f;
                if (game.stringTable.language.equals("es")) {
                    scale = 0.85f;
                    textSize = 2.3f;
                } else if (game.stringTable.language.equals("pt")) {
                    scale = 0.89f;
                    textSize = 2.3f;
                }
                game.resourceLoader.getTextRenderer().configure(1, 1, 1, 0.0003124F * textSize * 0.6F, textSize * 0.0007F * 0.6F, true);
                game.resourceLoader.getTextRenderer().layout.setText(game.resourceLoader.getTextRenderer().font, game.lookupText("TUTO_MOVE_JUMP_ROPE"), a_2.i, 331.2F, 1);
                game.resourceLoader.getTextRenderer().font.draw(batch, game.lookupText("TUTO_MOVE_JUMP_ROPE"), 146.4F,
                    ((282.5f) * scale) + 364.375f, 331.2F, 1);
                batch.end();
                break;
        }
        if (handActor != null) handActor.scaleX = handActor.scaleY = 0.5f;
    }

    public final boolean isReadyToStart() {
        return this.firing && this.active && companion != null;
    }

    public final void resetTutorialValues() {
        if (hintShown) {
            hintShown = false;

            game.overlay.setValue(11, 0.0F);

            game.overlay.setValue(1, 0.0F);
            game.overlay.setValue(2, 0.0F);
            game.overlay.setValue(18, 0.0F);
            game.overlay.setValue(17, 0.0F);
            game.overlay.setValue(6, 0.0F);
            game.overlay.setValue(7, 0.0F);
            game.overlay.setValue(8, 0.0F);
            game.overlay.setValue(9, 0.0F);
            game.overlay.setValue(12, 0.0F);
            game.overlay.setValue(14, 0.0F);
            game.overlay.setValue(15, 0.0F);
            game.overlay.setValue(16, 0.0F);

            game.overlay.setValue(23, 0.0F);
            game.overlay.setValue(45, 0.0F);
            game.overlay.setValue(44, 0.0F);
            game.overlay.setValue(46, 0.0F);

            game.overlay.setValue(3, 0.0F);
            game.overlay.setValue(50, 0.0F);
            game.overlay.setValue(27, 0.0F);
            game.overlay.setValue(38, 0.0F);
            game.overlay.setValue(39, 0.0F);
            game.overlay.setValue(40, 0.0F);
            game.overlay.setValue(52, 0.0F);
            game.overlay.setValue(54, 0.0F);
            game.overlay.setValue(10, 0.0F);
            game.overlay.setValue(13, 0.0F);
            game.overlay.setValue(28, 0.0F);

            game.overlay.setValue(64, 0.0F);
            game.overlay.setValue(67, 0.0F);
            game.overlay.setValue(68, 0.0F);
            game.overlay.setValue(69, 0.0F);

            game.overlay.setValue(55, 0.0F);
        }
    }

        public final void renderTutorial(s2.b_2 target) {
                this.getLayoutState().hideSprites();
                this.getLayoutState().mountSprite.visible = false;
                this.getLayoutState().riderSprite.visible = false;
                this.bounceTimer = 0.0f;
                this.aiming = false;
                this.hintWidth = 82.4f;
                this.hintHeight = 124.8f;
                // balloonScale is an angle in degrees that wraps around at 360
                this.balloonScale = this.balloonScale < 360.0f ? (this.balloonScale += 5.0f) : 0.0f;
                this.pulseAmount = Math.abs((float) Math.sin(Math.toRadians(this.balloonScale)));
                s2.o_2 batch = (s2.o_2) target;
                r2.g_2 screenView = this.measureSprite(batch);
                batch.J();
                batch.K(1.0f, 1.0f, 1.0f, 0.7f);
                batch.P(this.backgroundTexture, 0.0f, 0.0f, screenView.j, screenView.k);
                batch.K(1.0f, 1.0f, 1.0f, 1.0f);
                batch.end();
                if (this.getPlayerActor() != null && this.getPlayerActor().constraintSolver != null) {
                    this.getPlayerActor().constraintSolver.timeScale = 0.5f;
                }
            switch(this.pendingAction) {
                case 0: {
                    this.getLayoutState().leftPadSprite.visible = false;
                    this.getLayoutState().rightPadSprite.visible = true;
                    this.getLayoutState().centerPadSprite.visible = false;
                    this.getLayoutState().flamePadSprite.visible = false;
                    this.getLeftNode().drawable = false;
                    this.getRightNode().drawable = true;
                    this.bounceTimer = 256.0f;
                    this.aiming = true;
                    this.drawBackdrop(batch);
                    batch.J();
                    if (!this.getRightNode().needsUpdate) {
                        this.getRightNode().draw(batch);
                    }
                    this.getPlayerActor().drawMesh(batch, this.animationController, rollEnabled);
                    batch.end();
                    r2.g_2 padView = this.drawPlayerSprite(batch);
                    batch.J();
                    float padX = this.getLayoutState().rightPadSprite.x;
                    float arrowX = this.getLayoutState().rightPadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                    float padY = this.getLayoutState().rightPadSprite.y;
                    float arrowY = this.getLayoutState().rightPadSprite.height * 0.75f + padY;
                    batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                    batch.end();
                    r2.g_2 textView = this.drawRopeSprite(batch);
                    float pointerX = textView.j - 105.0f - 0.0f;
                    batch.J();
                    float dinoX = textView.j - 262.5f - 0.0f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, 262.5f, 331.25f);
                    batch.P(this.arrowSprite, pointerX, 364.375f, -345.0f, 282.5f);
                    float textRow = this.game.stringTable.language.equals("es") ? 0.78f : this.game.stringTable.language.equals("pt") ? 0.74f : 0.79f;
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, this.animTime * 0.0003124f * 0.6f, this.animTime * 0.0007f * 0.6f, true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_MOVE_RIGHT"), r2.a_2.i, 207.00002f, 1);
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_MOVE_RIGHT"), pointerX + -172.5f - 103.50001f, textRow * 282.5f + 364.375f, 207.00002f, 1);
                    batch.end();
                    if (this.getRightNode().needsUpdate || !f3.f_2.a(this.getPlayerActor().getBounds(), this.getRightNode().getBounds())) break;
                    this.getRightNode().needsUpdate = true;
                    this.pendingAction = 1;
                    this.getLayoutState().leftPadSprite.visible = true;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getPlayerActor().flipX = false;
                    this.grappling = true;
                    Actor.paused = true;
                    break;
                }
                case 1: {
                    this.getLayoutState().leftPadSprite.visible = true;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getLayoutState().centerPadSprite.visible = false;
                    this.getLayoutState().flamePadSprite.visible = false;
                    this.getRightNode().drawable = false;
                    this.getLeftNode().drawable = true;
                    this.bounceTimer = 256.0f;
                    this.aiming = true;
                    this.drawBackdrop(batch);
                    batch.J();
                    if (!this.getLeftNode().needsUpdate) {
                        this.getLeftNode().draw(batch);
                    }
                    this.getPlayerActor().drawMesh(batch, this.animationController, rollEnabled);
                    batch.end();
                    r2.g_2 padView = this.drawPlayerSprite(batch);
                    batch.J();
                    float padX = this.getLayoutState().leftPadSprite.x;
                    float arrowX = this.getLayoutState().leftPadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                    float padY = this.getLayoutState().leftPadSprite.y;
                    float arrowY = this.getLayoutState().leftPadSprite.height * 0.75f + padY;
                    batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                    batch.end();
                    r2.g_2 textView = this.drawRopeSprite(batch);
                    float pointerX = textView.j - 105.0f - 0.0f;
                    batch.J();
                    float dinoX = textView.j - 262.5f - 0.0f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, 262.5f, 331.25f);
                    batch.P(this.arrowSprite, pointerX, 364.375f, -345.0f, 282.5f);
                    float textWidth;
                    float textRow = 0.75f;
                    if (this.game.stringTable.language.equals("es")) {
                        textWidth = 241.5f;
                        textRow = 0.83f;
                    } else if (this.game.stringTable.language.equals("pt")) {
                        textWidth = 258.75f;
                        textRow = 0.77f;
                    } else {
                        textWidth = 248.40001f;
                    }
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, n_2.f(this.animTime, 0.0003124f, 0.6f, 0.95f), n_2.f(this.animTime, 0.0007f, 0.6f, 0.95f), true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_MOVE_LEFT"), r2.a_2.i, textWidth, 1);
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_MOVE_LEFT"), pointerX + -172.5f - textWidth / 2.0f, textRow * 282.5f + 364.375f, textWidth, 1);
                    batch.end();
                    if (this.getLeftNode().needsUpdate || !f3.f_2.a(this.getPlayerActor().getBounds(), this.getLeftNode().getBounds())) break;
                    this.getLeftNode().needsUpdate = true;
                    this.pendingAction = -1;
                    this.getLayoutState().leftPadSprite.visible = true;
                    this.getLayoutState().rightPadSprite.visible = true;
                    this.getPlayerActor().flipX = false;
                    break;
                }
                case 2: {
                    this.getLayoutState().leftPadSprite.visible = false;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getLayoutState().centerPadSprite.visible = true;
                    this.getLayoutState().flamePadSprite.visible = false;
                    this.bounceTimer = 256.0f;
                    this.aiming = true;
                    r2.g_2 introView = this.drawPlayerSprite(batch);
                    batch.J();
                    float dinoX = 262.5f - introView.j * 0.02f + 0.0f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, -262.5f, 331.25f);
                    batch.P(this.arrowSprite, 78.75f, 364.375f, 345.0f, 282.5f);
                    float textRow = this.game.stringTable.language.equals("es") ? 0.72f : this.game.stringTable.language.equals("pt") ? 0.69f : 0.74f;
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, this.animTime * 0.0003124f * 0.6f, this.animTime * 0.0007f * 0.6f, true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_MOVE_JUMP"), r2.a_2.i, 207.00002f, 1);
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_MOVE_JUMP"), 147.75f, textRow * 282.5f + 364.375f, 207.00002f, 1);
                    batch.end();
                    r2.g_2 padView = this.drawRopeSprite(batch);
                    batch.J();
                    float padX = this.getLayoutState().centerPadSprite.x;
                    float arrowX = this.getLayoutState().centerPadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                    float padY = this.getLayoutState().centerPadSprite.y;
                    float arrowY = this.getLayoutState().centerPadSprite.height * 0.75f + padY;
                    batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                    batch.end();
                    this.drawBackdrop(batch);
                    batch.J();
                    this.getPlayerActor().drawMesh(batch, this.animationController, rollEnabled);
                    if (this.getJumpTarget().needsUpdate) {
                        this.pendingAction = -1;
                        this.getLayoutState().leftPadSprite.visible = true;
                        this.getLayoutState().rightPadSprite.visible = true;
                        this.getLayoutState().centerPadSprite.visible = false;
                        this.getLayoutState().flamePadSprite.visible = false;
                        this.getPlayerActor().flipX = false;
                    } else {
                        this.getJumpTarget().draw(batch);
                    }
                    batch.end();
                    break;
                }
                case 3: {
                    float textWidth = 207.00002f;
                    this.getLayoutState().leftPadSprite.visible = false;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getLayoutState().centerPadSprite.visible = true;
                    this.getLayoutState().flamePadSprite.visible = false;
                    this.bounceTimer = 256.0f;
                    this.aiming = true;
                    r2.g_2 introView = this.drawPlayerSprite(batch);
                    batch.J();
                    float dinoX = 262.5f - introView.j * 0.02f + 0.0f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, -262.5f, 331.25f);
                    batch.P(this.arrowSprite, 78.75f, 364.375f, 345.0f, 282.5f);
                    float textRow;
                    if (this.game.stringTable.language.equals("es")) {
                        textRow = 0.78f;
                        textWidth = 224.24998f;
                    } else {
                        textRow = this.game.stringTable.language.equals("pt") ? 0.73f : 0.77f;
                    }
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, n_2.f(this.animTime, 0.0003124f, 0.6f, 0.83f), n_2.f(this.animTime, 0.0007f, 0.6f, 0.83f), true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_MOVE_JUMP_DOUBLE"), r2.a_2.i, textWidth, 1);
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_MOVE_JUMP_DOUBLE"), 251.25f - textWidth / 2.0f, textRow * 282.5f + 364.375f, textWidth, 1);
                    batch.end();
                    r2.g_2 padView = this.drawRopeSprite(batch);
                    batch.J();
                    float padX = this.getLayoutState().centerPadSprite.x;
                    float arrowX = this.getLayoutState().centerPadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                    float padY = this.getLayoutState().centerPadSprite.y;
                    float arrowY = this.getLayoutState().centerPadSprite.height * 0.75f + padY;
                    batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                    batch.end();
                    this.drawBackdrop(batch);
                    batch.J();
                    this.getPlayerActor().drawMesh(batch, this.animationController, rollEnabled);
                    if (this.getDoubleTarget().needsUpdate) {
                        this.pendingAction = -1;
                        this.getLayoutState().leftPadSprite.visible = true;
                        this.getLayoutState().rightPadSprite.visible = true;
                        this.getLayoutState().centerPadSprite.visible = false;
                        this.getLayoutState().flamePadSprite.visible = false;
                        this.getPlayerActor().flipX = false;
                    } else {
                        this.getDoubleTarget().draw(batch);
                    }
                    batch.end();
                    break;
                }
                case 4: {
                    this.getLayoutState().leftPadSprite.visible = true;
                    this.getLayoutState().rightPadSprite.visible = true;
                    this.getLayoutState().centerPadSprite.visible = true;
                    this.getLayoutState().flamePadSprite.visible = true;
                    if (this.isCompleted) {
                        this.bounceTimer = 256.0f;
                        this.aiming = true;
                        r2.g_2 introView = this.drawPlayerSprite(batch);
                        batch.J();
                        float dinoX = 262.5f - introView.j * 0.02f + 0.0f;
                        batch.P(this.dinoTexture, dinoX, 0.0f, -262.5f, 331.25f);
                        batch.P(this.arrowSprite, 78.75f, 364.375f, 345.0f, 282.5f);
                        if (!this.game.stringTable.language.equals("es")) {
                            this.game.stringTable.language.equals("pt");
                        }
                        this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, this.animTime * 0.0003124f * 0.6f, this.animTime * 0.0007f * 0.6f, true);
                        this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_USE_BOME"), r2.a_2.i, 207.00002f, 1);
                        this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_USE_BOME"), 147.75f, 587.55f, 207.00002f, 1);
                        batch.end();
                        r2.g_2 padView = this.drawRopeSprite(batch);
                        batch.J();
                        float padX = this.getLayoutState().flamePadSprite.x;
                        float arrowX = this.getLayoutState().flamePadSprite.width * 0.5f + padX - this.hintWidth * 0.5f;
                        float padY = this.getLayoutState().flamePadSprite.y;
                        float arrowY = this.getLayoutState().flamePadSprite.height + padY;
                        batch.P(this.arrowTexture, arrowX, this.pulseAmount * 0.05f * padView.k + arrowY, this.hintWidth, this.hintHeight);
                        this.getLayoutState().flamePadSprite.setAlpha(0.3f);
                        batch.end();
                        this.drawBackdrop(batch);
                        batch.J();
                        this.getPlayerActor().drawMesh(batch, this.animationController, rollEnabled);
                        this.getBomeActor().drawMesh(batch, this.animationController, rollEnabled);
                        this.getVictim().draw(batch);
                        batch.end();
                    }
                    break;
                }
                case 5: {
                    this.getLayoutState().leftPadSprite.visible = false;
                    this.getLayoutState().rightPadSprite.visible = false;
                    this.getLayoutState().centerPadSprite.visible = false;
                    this.getLayoutState().flamePadSprite.visible = false;
                    r2.g_2 introView = this.drawPlayerSprite(batch);
                    batch.J();
                    Hud.Tray hud = this.getHud().hud;
                    GameScreen2 hudGame = hud.game;
                    app.collision.GameScreen levelScreen = hudGame.levelScreen;
                    // the head gauge is only shown while the tutorial stage is running
                    if (levelScreen != null) {
                        GameLevel level = levelScreen.gameManager;
                        if (level != null) {
                            Stage stage = level.tutorial;
                            if (stage != null) {
                                int tutoNumber = Stage.tuto.number;
                                if (stage.number == tutoNumber) {
                                    Actor head = hud.headActor;
                                    Element element = Element.FIRE;
                                    float elementWidth = element.width;
                                    float headScale = hud.headScale;
                                    float elementHeight = element.height;
                                    head.setSize(elementWidth * headScale * 2.0f, headScale * elementHeight * 2.0f);
                                    Actor chain = hud.chainActor;
                                    float chainScale = hud.headScale;
                                    chain.setSize(element.width * chainScale * 4.0f, elementHeight * chainScale * 4.0f);
                                    Actor centeredHead = hud.headActor;
                                    float originX = centeredHead.getScaledWidth() * 0.5f;
                                    float originY = hud.headActor.getScaledHeight() * 0.5f;
                                    centeredHead.x = originX;
                                    centeredHead.y = originY;
                                    Actor placedHead = hud.headActor;
                                    float barTop = hud.parent.getLifeGauge().lifeBar.y + hud.parent.getLifeGauge().lifeBar.height;
                                    r2.g_2 hudView = hudGame.hudLayer.a;
                                    placedHead.y2 = hudView.k * 0.02f + barTop;
                                    Actor anchoredHead = hud.headActor;
                                    float headX = anchoredHead.x2 = hudView.j * 0.07f + 0.0f;
                                    hud.ropePosition.f(headX, anchoredHead.y2, 0.0f);
                                    hud.hud.setWidth(hud.headActor.getScaledWidth());
                                    hud.hud.setHeight(hud.headActor.getScaledHeight());
                                    hud.hud.setX(hud.headActor.x2);
                                    hud.hud.setY(hud.headActor.y2);
                                    hud.chainActor.setColorRgba(1.0f, 0.1f, 0.0f, 1.0f);
                                    hud.headActor.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
                                    Actor chainForX = hud.chainActor;
                                    SkeletonActor headForX = hud.headActor;
                                    float headCenterX = PerfHelper.scaledValueFromBody(headForX, 2.0f, headForX.x2);
                                    chainForX.x2 = FileEntryAdapter.computeCenteredX(hud.chainActor, 2.0f, headCenterX);
                                    Actor chainForY = hud.chainActor;
                                    SkeletonActor headForY = hud.headActor;
                                    float headCenterY = JalriNiaSettings.divideAndOffset(headForY, 2.0f, headForY.y2);
                                    chainForY.y2 = Damping.computeCenteredY(hud.chainActor, 2.0f, headCenterY);
                                    hud.headWidth = hud.headActor.getScaledWidth() * 2.0f;
                                    hud.headHeight = hud.headActor.getScaledHeight() * 1.8f;
                                    SkeletonActor glowSourceX = hud.headActor;
                                    float glowX = androidx.activity.result.d_2.g(glowSourceX, 0.5f, glowSourceX.x2)
                                            - hud.headWidth * 0.5f;
                                    SkeletonActor glowSourceY = hud.headActor;
                                    float glowY = androidx.datastore.preferences.protobuf.e_2.g(glowSourceY, 0.5f,
                                            glowSourceY.y2) - hud.headHeight * 0.5f;
                                    batch.K(1.0f, 1.0f, 1.0f, hud.headAlpha);
                                    batch.P(hud.headRegion, glowX, glowY, hud.headWidth, hud.headHeight);
                                    hud.chainActor.draw(batch);
                                    hud.hud.setVisible(true);
                                    hud.headActor.updateActions(rollEnabled);
                                    hud.headActor.draw(batch);
                                    hud.hud.act(z6.a_2.v.A);
                                    if (hud.hud.isPressed() && ((backend.GameInput) z6.a_2.x).U && !hudGame.getPlayerData().getProgress().tutorialDone) {
                                        hud.onGaugeTapped();
                                    }
                                }
                            }
                        }
                    }
                    float pointerX = introView.j - 105.0f;
                    float headX = this.getHud().hud.headActor.x2;
                    float headCenterX = androidx.activity.result.d_2.g(this.getHud().hud.headActor, 1.1f, headX);
                    float arrowX = this.pulseAmount * 0.05f * introView.j + headCenterX;
                    float headY = this.getHud().hud.headActor.y2;
                    float headCenterY = androidx.datastore.preferences.protobuf.e_2.g(this.getHud().hud.headActor, 0.5f, headY);
                    float arrowHeight = this.hintHeight;
                    float arrowWidth = this.hintWidth;
                    batch.y(this.arrowTexture, arrowX, headCenterY - 0.5f * arrowHeight, arrowWidth / 2.0f, arrowHeight / 2.0f, arrowWidth, arrowHeight, 1.0f, 1.0f, -90.0f);
                    batch.end();
                    r2.g_2 textView = this.drawRopeSprite(batch);
                    batch.J();
                    float dinoX = textView.j - 262.5f;
                    batch.P(this.dinoTexture, dinoX, 0.0f, 262.5f, 331.25f);
                    batch.P(this.arrowSprite, pointerX, 364.375f, -345.0f, 282.5f);
                    float textRow = !this.game.stringTable.language.equals("es") && !this.game.stringTable.language.equals("pt") ? 0.73f : 0.79f;
                    this.game.resourceLoader.getTextRenderer().setStyle(1.0f, 1.0f, 1.0f, 0.0003124f * this.animTime * 0.6f, this.animTime * 0.0007f * 0.6f, true);
                    this.game.resourceLoader.getTextRenderer().layout.e(this.game.resourceLoader.getTextRenderer().font, this.game.lookupText("TUTO_USE_MASK"), r2.a_2.i, 207.00002f, 1);
                    this.game.resourceLoader.getTextRenderer().font.g(batch, this.game.lookupText("TUTO_USE_MASK"), pointerX + -172.5f - 103.50001f, textRow * 282.5f + 364.375f, 207.00002f, 1);
                    batch.end();
                    this.drawBackdrop(batch);
                    batch.J();
                    this.getPlayerActor().drawMesh(batch, this.animationController, rollEnabled);
                    batch.end();
                    break;
                }
            }
        }

    public final boolean isFastMoving() {
        float distance = Math.abs(this.getPlayerActor().x2 - this.cameraTarget.s);
        return this.dynamicMotion && distance > 2.0f;
    }

    public final void releaseResources() {
        this.physicsWorld.clearForces();
        this.clearPhysicsBodies();
        this.getHud().reset();
        this.bomeActor = null;
    }

    public final boolean isMode(int prevMode) {
        return this.pendingAction == prevMode;
    }

    public final boolean isMoveRightDone() {
        return this.grappling;
    }

    public final String pickRandomReward() {
        n3.a_2<RewardType> rewards = this.pendingEffects;
        // index 0 is never picked
        RewardType reward = rewards.v(random.nextInt(rewards.t - 1) + 1);
        z6.a_2.u.g("generateRewardForTreasure", "Tag: " + reward.key);
        return reward.key;
    }

    public final void rebuildEffects() {
        n3.a_2<RewardType> effects = pendingEffects;
        effects.clear();
        LevelScreen buffs = getBuffState();
        buffs.adFirstFrame = true;
        buffs.adKind = null;
        for (RewardType r : RewardType.values()) {
            int id = r.id;
            if (id == 0) continue;
            if (r.key == null) continue;
            if (id == 13) {
                boolean tutorialMode = bossMode || !showTutorial;
                if (tutorialMode) continue;
                effects.add(r);
                continue;
            }
            if (id == 12) {
                if (!cloudSave) continue;
                effects.add(r);
                continue;
            }
            if (id == 14) {
                for (int i = 0; i < rowCount; i++) {
                    effects.add(r);
                }
                continue;
            }

            // Every other reward type is entered twice
            effects.add(r);
            effects.add(r);
        }
    }

    public final boolean isPhase(int phase) {
        return bossIndex == phase;
    }

    /**
     * Looks up the first actor named "ACTOR" and caches it. If none exists, this returns null and
     * searches again on the next call.
     */
    // Other names the callers (and the merged pieces) use for members above.
    public final SkeletonActor getPlayer() { return getPlayerActor(); }
    public final SkeletonActor getBombActor() { return getBomeActor(); }
    public final SkeletonActor getPartner() { return getRider(); }
    public final SkeletonActor getCompanion() { return getRider(); }
    // ThrowInputListener's name for the boomerang (the other version tests getBome there).
    public final SkeletonActor getMount() { return getBomeActor(); }
    public final GameScreen2 getScreen() { return getGame(); }
    public final boolean isBossLevel(int mapType) { return isPhase(mapType); }
    public final void loseLife(int damage, boolean fatal) { takeDamage(damage, fatal); }
    public final void damagePlayer(int damage, boolean fatal) { takeDamage(damage, fatal); }
    public final void hitPlayer(int damage, boolean fatal) { takeDamage(damage, fatal); }
    public final void hurtPlayer(int damage, boolean fatal) { takeDamage(damage, fatal); }
    public final boolean hasEffect(EffectDesc buff) { return hasBuff(buff); }
    public final MountController getControls() { return getLayoutState(); }
    public final MountController padControls() { return getLayoutState(); }
    public final ContactHandler getContactHandler() { return getBubbleGroup(); }
    public final PlayerState getMovement() { return getPlayerState(); }
    public final PlayerState getController() { return getPlayerState(); }
    public final PlayerState getJumpControl() { return getPlayerState(); }
    public final PlayerState getPlayerContext() { return getPlayerState(); }
    public final LevelScreen getPowerState() { return getBuffState(); }
    public final Stage getStage() { return getInputHandler(); }
    public final CharacterType2 getCharacter() { return getVehicle(); }
    public final void shakeCamera(float strength) { startShake(strength); }
    public final boolean isDuoMode() { return firing; }

    /** A rewarded continue is still on offer in this play (the level-over window reads it). */
    public boolean isSkipped;

    /** A continue point has been reached: both its coordinates are nonzero. */
    public final boolean canContinue() {
        return getBubbleGroup().getCameraOffset().x != 0 && getBubbleGroup().getCameraOffset().y != 0;
    }
    public final boolean hasCompanion() { return active; }
    public final SkeletonActor getFadeActor() { return getConfetti(); }
    public final SkeletonActor getFlashSprite() { return getConfetti(); }
    public final s2.g_2 getStarModel() { return getStarEffect(); }
    public final BurstEffect getBoneTailModel() { return getBoneTailEffect(); }
    public final SkeletonActor getBoneActor() { return getBomeActor(); }
    public final PuffSkill getExplosions() { return getProgressTracker(); }
    public final TikiController getBosses() { return getMenuPanel(); }
    public final r2.g_2 drawPlayerSprite(s2.b_2 batch) { return renderLayerC(batch); }
    public final SkeletonActor getJumpTarget() { return getJumpPickup(); }
    public final SkeletonActor getDoubleTarget() { return getDoublePickup(); }
    public final void linkActions(SkeletonActor actor) { linkTargets(actor); }
    public final boolean isCameraFollowing() { return isSlowMotion; }
    public final boolean isRiding() { return isReadyToStart(); }
    public final savedata.Options getSettings() { return game.getPlayerData().getSettings(); }
    public final void updateUi() { stepWorld(); }
    public final void refreshCamera() { updateCamera(true); }
    public final void resetPhysics() { getWorld(); }
    public final void respawnPlayer() { resetLevel(); }
    public final void clearEffects() { rebuildEffects(); }
    public final void resetTimers() { resetTutorialValues(); }
    public final d3.j_2 getShapeRenderer() { return getRenderer(); }

    // Pauses or resumes the level; Actor.paused is static, so every actor sees it.
    public final void setPaused(boolean paused) {
        this.paused = paused;
        Actor.paused = paused;
    }
    // The hero's input state (reward closing locks it).
    public final app.collision.Hero hero = new app.collision.Hero();
    public final app.collision.Hero getHero() { return hero; }

    public final SkeletonActor getPlayerActor() {
        if (attachedBody == null) {
            for (final SkeletonActor a : allActors) {
                if (a.name.equals("ACTOR")) {
                    attachedBody = a;

                    buffState.firstHand = attachedBody.skeleton.findBone("head");
                    buffState.secondHand = attachedBody.skeleton.findBone("Body");
                    break;
                }
            }
        }
        playerActor = attachedBody;
        return playerActor;
    }

    public final boolean isInTutorial() {
        return tutorial != null && tutorial.number == Stage.tuto.number;
    }

    public final SkeletonActor getAimActor() {
        if (aimActor == null) {
            aimActor = (SkeletonActor) game.getScene().getActors().find(TileType.get("AIM"));
            aimActor.setAnimationMode(0, 1);
            aimActor.setSize(0.24000001f, 0.16000001f);
            Actor aim = aimActor;
            float offsetY = aim.getScaledHeight() * 0.5f;
            aim.offsetX = 0f;
            aim.offsetY = offsetY;
            aimActor.frameIndex = 0;

            Emitter emitter = new Emitter<>(1);
            app.motion.EmitterConfig config = emitter.wave;
            config.amplitudeX = 0.00008f;
            config.amplitudeY = 0.0001f;
            config.speed = 15f;
            aimActor.render(emitter);
        }
        return aimActor;
    }

    public final void clearPhysicsBodies() {
        if (physicsWorld != null && !physicsWorld.isLocked()) {
            com.badlogic.gdx.utils.Array<Body> bodies = new com.badlogic.gdx.utils.Array<>();
            physicsWorld.getBodies(bodies);
            for (Body b : bodies) {
                if (b != null) {
                    physicsWorld.destroyBody(b);
                }
            }
            bodies.clear();
            util.Scheduler.schedule(new util.Scheduler.Task() {
                @Override
                public final void run() {
                }
            }, 0.6f);
        }
    }

    public final PlayerState getPlayerState() {
        return playerState == null ? playerState = new PlayerState(game) : playerState;
    }

    // A mask power has ended (its Element id): the buffs it gave leave the active list.
    public final void clearElement(int id) {
        for (Element element : Element.values()) {
            if (element.id == id) {
                removeItems(element.buffs);
            }
        }
    }

    public final void removeItems(EffectDesc[] items) {
        for (EffectDesc item : items) {
            if (activeBuffs.contains(item)) {
                activeBuffs.remove(item);
            }
        }
    }

    public final SkeletonActor getBomeActor() {
        if (bomeActor == null) {
            for (final SkeletonActor a : allActors) {
                if (a.name.equals("BOME")) {
                    bomeActor = a;
                    break;
                }
            }
        }
        return bomeActor;
    }

    public final void updateLevel(DrawBatch batch) {
        Integer integer = 1;

        if (hasLost && game.levelScreen.transitionState == 1) {
            hasLost = false;

            if (!game.healthBarVisible) {
                game.levelScreen.scheduleAction(new GameAction() {
                    @Override
                    public final void run(GameScreen2 context) {
                        float frameTime = timeStep;
                        GameLevel.this.game.levelScreen.startGame();
                    }
                });
            } else {
                game.showLoadingScreen = true;
                game.levelScreen.startGame();
            }
        }

        if (flagged && game.levelScreen.transitionState == 1) {
            if (glowTimer < 1.5f) {
                glowTimer = Damping.advance(0.0167F, glowTimer);
            } else {
                flagged = false;
                glowTimer = 0.0f;

                if (tutorial.number == Stage.tuto.number) {

                    game.levelScreen.gameManager.grappling = true;
                    Actor.paused = true;

                    game.levelScreen.scheduleAction(new GameAction() {
                        @Override
                        public final void run(GameScreen2 context) {
                            GameLevel.this.game.levelScreen.transitionState = GameScreen.SCREEN_LEVEL;
                            resetLevel();
                            stepWorld();
                            grappling = false;
                            Actor.paused = false;
                        }
                    });
                } else {
                    game.levelScreen.onLevelFailed(getHud().stars.count, false, false);
                }
            }
        }

        AssetBundle mapManager = game.getAtlasSet();
        boolean mapLoaded = false;
        try {
            mapLoaded = mapManager.renderer.map.isLoaded();
        } catch (Exception e) {
            // treated as not loaded yet
        }

        if (mapLoaded) {

            if (isGrounded) {
                isGrounded = false;
                rebuildEffects();

                getBuffState().particles.clear();

                activeBuffs.clear();

                attachedBody = null;
                // The new map's boomerang, as the other version's load() clears its bome.
                bomeActor = null;

                allActors.clear();

                ((AndroidLauncher) this.game.activity).hideAdBanner();

                getBubbleGroup().ropeTutorialPending = ((PreferenceStore) this.game.getServices().getPreferences()).getBoolean("firstTimeOnRope");

                isInvincible = false;

                getHud().timer.frozen = false;

                bonesLeft = null;
                flipped = false;
                bonesRight = null;

                coins = 0;

                flashAngle = 0.0f;
                flashAlpha = 0.0f;
                flashEnding = false;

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

                TikiController contactHandler = contactListener;
                if (contactHandler != null)
                    contactHandler.resetHandlers();

                switch (bossIndex) {
                    case 1:
                        getLayoutState().hideSprites();
                        bounceTimer = 384.0F;
                        fadeTimer = 216.00002F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 1;
                        getHud().headSprites.visible = false;
                        break;
                    case 2:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 2;
                        getHud().headSprites.visible = false;
                        break;
                    case 3:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 3;
                        getHud().headSprites.visible = false;
                        break;
                    case 4:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 4;
                        getHud().headSprites.visible = false;
                        break;
                    case 5:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 5;
                        getHud().headSprites.visible = false;
                        break;
                    case 6:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 6;
                        getHud().headSprites.visible = false;
                        break;
                    case 7:
                        getLayoutState().hideSprites();
                        bounceTimer = 499.19998F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 7;
                        getHud().headSprites.visible = false;
                        break;
                    case 8:
                        getLayoutState().hideSprites();
                        bounceTimer = 320.0F;
                        fadeTimer = 144.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 8;
                        getHud().headSprites.visible = false;
                        break;
                    case 9:
                        getLayoutState().hideSprites();
                        bounceTimer = 499.19998F;
                        fadeTimer = 72.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 9;
                        getHud().headSprites.visible = false;
                        break;
                    case 10:
                        getLayoutState().hideSprites();
                        bounceTimer = 409.59998F;
                        fadeTimer = 108.00001F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 10;
                        getHud().headSprites.visible = false;
                        break;
                    case 11:
                        getLayoutState().hideSprites();
                        bounceTimer = 230.40001F;
                        fadeTimer = 72.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 6;
                        getHud().headSprites.levelNumber = 11;
                        getHud().headSprites.visible = false;
                        break;
                    case 12:
                        getLayoutState().hideSprites();
                        bounceTimer = 422.40002F;
                        fadeTimer = 72.0F;
                        aiming = true;
                        getHud().timer.frozen = true;
                        getHud().headSprites.slotCount = 8;
                        getHud().headSprites.levelNumber = 12;
                        getHud().headSprites.visible = false;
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

                checkpoints.emitting = false;
                checkpoints.flame.setColor(1.0f, 1.0f, 1.0f, 1.0f);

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

                physicsWorld = null;

                resetPhysics();

                game.getAtlasSet().renderer.shader = new AnimatedShader(getCamera().combined);

                game.getAtlasSet().getBodyLoader().load("data/bodies.body");

                highlightedBodies.clear();

                game.getAtlasSet().renderer.setLoadListener(new LevelEnterHandler(this));

                refreshBuffs();
            } else {

                if (getPlayerState() != null) {
                    final PlayerState playerState = getPlayerState();
                    if (playerState.sliding) {
                        float slideSpeed = playerState.slideSpeed;
                        if (slideSpeed < 0.35f) {
                            playerState.slideSpeed = Damping.advance(0.0167F, slideSpeed);
                        } else {
                            playerState.sliding = false;
                            playerState.slideSpeed = 0.0f;
                            playerState.physicsHolder.body.setLinearVelocity(0.0f, 0.0f);
                        }
                    }
                }

                if (flipped) {

                    flipped = false;
                    respawnPlayer();
                }

                AnimatedShader shader = game.getAtlasSet().renderer.shader;

                float delta = App.graphics.deltaTime;
                float gameTime = (shader.time += delta) * 3.1415927f;
                // keep the phase passed to the shader within [0, PI]
                float phase = gameTime > 3.1415927f ? gameTime - 3.1415927f : gameTime;

                GLES20.glBlendFunc(770, 771);
                GLES20.glEnable(3042);

                final ShaderHandle matte = shader.program;

                matte.bind();
                matte.setMatrix("u_worldView", shader.worldView);
                matte.checkReady();
                int location = matte.locate("timedelta");

                GLES20.glUniform1f(location, phase);

                if (!paused && !gameOver) {
                    MountController controls = getLayoutState();
                    GameScreen2 context = app;
                    ScreenView uiView = context.uiLayer;
                    float uiHeight = uiView.height;
                    float gameWidth = context.hudLayer.width;
                    float stickOffsetX = controls.padLeftX * 1.5F * gameWidth;
                    float uiWidth = uiView.width;
                    float buttonOffsetX = controls.padRightX * 1.5F * uiWidth;
                    float offsetY = (controls.padY * 1.25F - 0.015F) * uiHeight;
                    float gap = controls.padDistanceRightEachOther * 0.75F * uiWidth;

                    UiElement action = controls.flamePadSprite;
                    if (action != null) {
                        float size = controls.buttonScale * 75.0F;
                        float scaled = (controls.controlScale * 0.05F + 0.5F) * size;
                        action.setSize(scaled, scaled);
                        UiElement actionButton = controls.flamePadSprite;
                        actionButton.setX(app.uiLayer.width * 0.84F - actionButton.width + buttonOffsetX);
                    }

                    UiElement flame = controls.flameSprite;
                    if (flame != null) {
                        UiElement actionButton = controls.flamePadSprite;
                        flame.setSize(actionButton.width, actionButton.height);
                        controls.flameSprite.setX(controls.flamePadSprite.x);
                        controls.flameSprite.setY(controls.flamePadSprite.y + offsetY);
                        if (controls.isEnabled() && controls.flameSprite.visible && controls.pressed && controls.charging
                                && controls.level.hasBuff(EffectDesc.BUFF_SUPER_FLAME)) {
                            if (controls.level.getHud().flameMeter.charges >= 3) {
                                float held = System.currentTimeMillis() - controls.lastTouchTime;
                                if (held >= 1000.0F) {
                                    controls.charging = false;
                                    controls.player.game.overlay.play(66);
                                }
                                if (controls.level.getHud().flameMeter.chargeLevel < 3) {
                                    if (held >= 330.0F) {
                                        controls.level.getHud().flameMeter.chargeLevel = 1;
                                        controls.level.getHud().flameMeter.charging = true;
                                        if (controls.chargeCue1) {
                                            controls.chargeCue1 = false;
                                            controls.player.game.overlay.play(67);
                                        }
                                    }
                                    if (held >= 660.0F) {
                                        controls.level.getHud().flameMeter.chargeLevel = 2;
                                        if (controls.chargeCue2) {
                                            controls.chargeCue2 = false;
                                            controls.player.game.overlay.play(68);
                                        }
                                    }
                                    if (held >= 950.0F) {
                                        controls.level.getHud().flameMeter.chargeLevel = 3;
                                        if (controls.chargeCue3) {
                                            controls.chargeCue3 = false;
                                            controls.player.game.overlay.play(69);
                                        }
                                    }
                                }
                            }
                        } else if (controls.level.getHud().flameMeter.charges < 3) {
                            float recharge = controls.rechargeTimer;
                            if (recharge < 2.0F) {
                                controls.rechargeTimer = Damping.advance(0.0167F, recharge);
                            } else {
                                controls.rechargeTimer = 0.0F;
                                Hud.ChargeBar meter = controls.level.getHud().flameMeter;
                                int charges = meter.charges;
                                if (charges < 3) {
                                    meter.charges = charges + 1;
                                }
                            }
                        }
                    }

                    UiElement jump = controls.centerPadSprite;
                    if (jump != null) {
                        UiElement base = controls.leftPadSprite;
                        jump.setSize(base.width, base.height);
                        controls.centerPadSprite.setY(-app.uiLayer.height * 0.05F + offsetY);
                        UiElement jumpButton = controls.centerPadSprite;
                        jumpButton.setX(app.uiLayer.width * 0.79F - jumpButton.width + buttonOffsetX - gap);
                        UiElement grab = controls.mountSprite;
                        if (grab != null) {
                            UiElement flameButton = controls.flameSprite;
                            grab.setSize(flameButton.width, flameButton.height);
                            UiElement grabButton = controls.mountSprite;
                            float jumpX = controls.centerPadSprite.x;
                            grabButton.setX(app.uiLayer.width * 0.035F + jumpX - grabButton.width - gap);
                            UiElement grabNode = controls.mountSprite;
                            UiElement jumpButton2 = controls.centerPadSprite;
                            float jumpY = jumpButton2.y;
                            float centerY = jumpButton2.height * 0.455F + jumpY;
                            Damping.placeY(grabNode.height, 0.5F, centerY, grabNode);
                            UiElement release = controls.riderSprite;
                            if (release != null) {
                                UiElement grabButton2 = controls.mountSprite;
                                release.setSize(grabButton2.width, grabButton2.height);
                                controls.riderSprite.setX(controls.mountSprite.x);
                                controls.riderSprite.setY(controls.mountSprite.y);
                            }
                        }
                    }

                    UiElement stickBase = controls.leftPadSprite;
                    if (stickBase != null && controls.rightPadSprite != null) {
                        float scale = controls.buttonScale;
                        float sizeFactor = controls.controlScale * 0.05F + 0.5F;
                        stickBase.setSize(125.0F * scale * sizeFactor, scale * 150.0F * sizeFactor);
                        UiElement knob = controls.rightPadSprite;
                        UiElement base = controls.leftPadSprite;
                        knob.setSize(base.width, base.height);
                        controls.leftPadSprite.setX(app.hudLayer.width * -0.04F + stickOffsetX);
                        UiElement base2 = controls.leftPadSprite;
                        base2.setY(controls.deadZone * app.hudLayer.height - base2.height * 0.2F + offsetY);
                        UiElement knob2 = controls.rightPadSprite;
                        UiElement base3 = controls.leftPadSprite;
                        float baseX = base3.x;
                        float knobX = base3.width * 0.85F + baseX;
                        knob2.setX((controls.padDistanceRightFromLeft - 0.06F) * app.hudLayer.width + knobX);
                        controls.rightPadSprite.setY(controls.leftPadSprite.y);
                    }

                    if (controls.swapToGrab) {
                        controls.swapToRelease = false;
                        float swap = controls.swapTimer;
                        if (swap < 0.3F) {
                            controls.swapTimer = Damping.advance(0.0167F, swap);
                        } else {
                            controls.swapToGrab = false;
                            controls.swapTimer = 0.0F;
                            controls.riderSprite.visible = false;
                            controls.mountSprite.visible = true;
                            controls.flamePadSprite.visible = true;
                            controls.flameSprite.visible = false;
                        }
                    }

                    if (controls.swapToRelease) {
                        controls.swapToGrab = false;
                        float swap = controls.swapTimer;
                        if (swap < 0.3F) {
                            controls.swapTimer = Damping.advance(0.0167F, swap);
                        } else {
                            controls.swapToRelease = false;
                            controls.swapTimer = 0.0F;
                            controls.riderSprite.visible = true;
                            controls.mountSprite.visible = false;
                            boolean hasFlame = controls.level.hasBuff(EffectDesc.BUFF_FLAME);
                            controls.flamePadSprite.visible = !hasFlame;
                            controls.flameSprite.visible = hasFlame;
                        }
                    }

                    if (controls.level.getPlayerActor().hasState(3)) {
                        controls.riderSprite.visible = false;
                        controls.mountSprite.visible = false;
                        controls.flamePadSprite.visible = true;
                        controls.flameSprite.visible = false;
                    }

                    if (!controls.isPaused) {
                        int speedMode = controls.speedMode;
                        if (speedMode != 0) {
                            if (speedMode == 1) {
                                controls.runSpeed = (angularDamping + 1.5e-05F) * 1280.0F;
                                controls.speedScale = 1.35F;
                            }
                        } else {
                            controls.runSpeed = angularDamping * 1280.0F;
                            controls.speedScale = 1.0F;
                        }
                        UiElement jumpButton = controls.centerPadSprite;
                        float jumpTop = jumpButton.y + jumpButton.height;
                        UiElement actionButton = controls.flamePadSprite;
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
                                        if (!level.getPlayerActor().flipX && level.getPlayerState().canMove()) {
                                            level.getPlayerActor().flipX = true;
                                        }
                                        if (level.getPlayerState().canMove()) {
                                            controls.currentSpeed = !level.getPlayerActor().hasState(integer) ? controls.runSpeed : ropeSpeed;
                                            controls.targetX = (controls.targetX = level.getPlayerActor().body.getPosition().x) - controls.stepDistance();
                                            level.getPlayerActor().body.setTransform(controls.targetX, level.getPlayerActor().body.getPosition().y, level.getPlayerActor().body.getAngle());
                                            if (level.isCameraFollowing()) {
                                                level.getBuffState().shift(-1.0F);
                                            }
                                        }
                                    } else if (controls.rightPressed) {
                                        level.getPlayerState().wake();
                                        if (level.getPlayerActor().flipX && level.getPlayerState().canMove()) {
                                            level.getPlayerActor().flipX = false;
                                        }
                                        if (level.getPlayerState().canMove()) {
                                            controls.currentSpeed = !level.getPlayerActor().hasState(integer) ? controls.runSpeed : ropeSpeed;
                                            float startX = controls.targetX = level.getPlayerActor().body.getPosition().x;
                                            controls.targetX = controls.stepDistance() + startX;
                                            level.getPlayerActor().body.setTransform(controls.targetX, level.getPlayerActor().body.getPosition().y, level.getPlayerActor().body.getAngle());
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
                                if (!level.companion.hasState(3)) {
                                    if (controls.leftPressed) {
                                        level.getPlayerState().wake();
                                        if (!level.getPlayerActor().flipX) {
                                            level.getPlayerActor().flipX = true;
                                            level.companion.flipX = true;
                                        }
                                        if (level.getPlayerState().canMove()) {
                                            controls.currentSpeed = controls.runSpeed;
                                            float newX = controls.targetX = (controls.targetX = level.companion.body.getPosition().x) - controls.stepDistance();
                                            Body body = level.companion.body;
                                            body.setTransform(newX, body.getPosition().y, level.companion.body.getAngle());
                                            if (level.isCameraFollowing()) {
                                                level.getBuffState().shift(-1.0F);
                                            }
                                        }
                                    } else if (controls.rightPressed) {
                                        level.getPlayerState().wake();
                                        if (level.getPlayerActor().flipX) {
                                            level.getPlayerActor().flipX = false;
                                            level.companion.flipX = false;
                                        }
                                        if (level.getPlayerState().canMove()) {
                                            controls.currentSpeed = controls.runSpeed;
                                            float startX = controls.targetX = level.companion.body.getPosition().x;
                                            float newX = controls.targetX = controls.stepDistance() + startX;
                                            Body body = level.companion.body;
                                            body.setTransform(newX, body.getPosition().y, level.companion.body.getAngle());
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
                            int pointer = controls.activePointer;
                            if (pointer != -1) {
                                float range = app.uiLayer.height * 0.15F;
                                float top = range + restY;
                                float bottom = restY - range;
                                GameInput input = (GameInput) App.input;
                                int touchY;
                                synchronized (input) {
                                    touchY = input.touchY[pointer];
                                }
                                float rawY = touchY;
                                if (controls.level.getSettings().aimWithTouch) {
                                    controls.touchPoint.set(0.0F, rawY, 0.0F);
                                    app.uiLayer.unproject(controls.touchPoint);
                                    float y = controls.touchPoint.y;
                                    UiElement actionNode = controls.flamePadSprite;
                                    float actionY = actionNode.y;
                                    float actionHeight = actionNode.height;
                                    if (y >= bottom && y <= top) {
                                        float angle = (y - restY) * 180.0F / (top - bottom);
                                        if (angle >= 90.0F) {
                                            angle = 90.0F;
                                        }
                                        if (angle <= -90.0F) {
                                            angle = -90.0F;
                                        }
                                        Damping.placeY(actionHeight, 0.25F, y - bottom + bottom, actionNode);
                                        controls.player.getAimActor().setRotation(angle);
                                        controls.aimAngle = angle;
                                    }
                                }
                            } else {
                                controls.flamePadSprite.setY(restY);
                                controls.player.getAimActor().setRotation(0.0F);
                            }
                        } else {
                            actionButton.setY(restY);
                        }
                    }
                }

                if (!grappling && !gameOver && !paused && !isGrounded && !Actor.paused && !game.levelScreen.isTransitioning()) {
                    stepWorld();
                }

                this.game.shapeRenderer.camera = getCamera();
                this.game.shapeRenderer.apply(false);

                final Matrix4 combined = getCamera().combined;
                SpriteDrawBatch spriteBatch = (SpriteDrawBatch) batch;
                spriteBatch.setProjection(combined);

                updateCamera(true);

                update(spriteBatch);

                if (getLayoutState() != null && !paused && !gameOver) {
                    getLayoutState().updateViewports();
                }
            }
        }
    }

    public final SkeletonActor getBonesLeft() {
        if (bonesLeft == null) {
            bonesLeft = (SkeletonActor) game.getSession().getActorFactory().create(TileType.get("BONES"));
            bonesLeft.setAnimationMode(0, 1);
            bonesLeft.setSize(0.06250004f, 0.10817301f);
            bonesLeft.x = bonesLeft.getWidth() * 0.5f;
            bonesLeft.y = bonesLeft.getHeight() * 0.5f;
            bonesLeft.layer = 0;
            if (anchor != null) {
                bonesLeft.x = anchor.x - 550.4f;
                bonesLeft.y = anchor.y + 360;
            }
            Emitter emit = new Emitter<>(3);
            emit.rope.amplitude = 15.0f;
            emit.rope.step = 10.0f;
            emit.rope.cycles = 2;
            // A swing that runs on without pausing between its cycles.
            emit.rope.delayed = false;
            bonesLeft.addEmitter(emit);
        }
        return bonesLeft;
    }

    public final SkeletonActor getBonesRight() {
        if (bonesRight == null) {
            bonesRight = (SkeletonActor) game.getSession().getActorFactory().create(TileType.get("BONES"));
            bonesRight.setAnimationMode(0, 1);
            bonesRight.setSize(0.06250004f, 0.10817301f);
            bonesRight.x = bonesRight.getWidth() * 0.5f;
            bonesRight.y = bonesRight.getHeight() * 0.5f;
            bonesRight.layer = 0;
            if (anchor != null) {
                bonesRight.x = anchor.x + 448f;
                bonesRight.y = anchor.y + 360;
            }
            Emitter emit = new Emitter<>(3);
            emit.rope.amplitude = 15.0f;
            emit.rope.step = 10.0f;
            emit.rope.cycles = 2;
            emit.rope.delayed = false;
            bonesRight.addEmitter(emit);
        }
        return bonesRight;
    }

    public final void resetLevel() {
        activeBuffs.clear();
        clearEffects();
        ((AndroidLauncher) game.activity).hideAdBanner();
        resetTimers();
        restartRequested = false;
        getContactHandler().ropeTutorialPending = ((PreferenceStore) game.getSaveData().getPreferences()).getBoolean("firstTimeOnRope");
        rewardGiven = false;
        getHud().timer.frozen = false;
        bonesLeft = null;
        bonesRight = null;
        contactListener.resetHandlers();
        comboCount = 0;
        rewardGiven = false;
        if (tutorial != null && tutorial.number == Stage.tuto.number) {
            pendingAction = 0;
        }
        restarted = true;
        updateCompanion();
        getControls().reset();
        getControls().updateMountButtons();
        elapsed = 0;
        travelled = 0;

        finishing = false;
        levelFailed = false;
        factoryD.reset();
        factoryF.deactivate();
        bombController.extinguish();
        catapult.reset();
        bouncer.reset();
        bouncer2.deactivate();
        dustLayer.reset();
        aiming = false;
        getControls().speedMode = 0;
        getPlayer().reset();
        getPlayer().body.setTransform(getPlayer().layer / 100f, getPlayer().ticks / 100f, 0);
        getPlayer().body.setLinearVelocity(0, 0);
        getPlayer().syncRotation(GameConfig.dragRate, GameConfig.rollEnabled);
        getPlayer().applyBodyOffset(0.0f, 0.0f, 1.0f, GameConfig.rollEnabled);
        scale = 1.0f;
        setPaused(false);

        cameraObject.update();
        getBomeActor().reset();
        getBomeActor().body.setTransform(getBomeActor().layer / 100f, getBomeActor().ticks / 100f, 0);
        getBomeActor().body.setLinearVelocity(0, 0);
        getBomeActor().syncRotation(GameConfig.dragRate, GameConfig.rollEnabled);
        getBomeActor().setFlag(2, false);
        PlayerState playerState = getPlayerState();
        playerState.sliding = false;
        playerState.grounded = true;
        playerState.jumping = false;

        getPlayerState().resetState();

        if (getHud().getLifeGauge().reserve < 3) {
            game.levelScreen.ensureMinimumLevel();
        }
        getPlayer().enabled = true;

        ObjectList.ArrayIterator<SkeletonActor> stageActors = allActors.iterator();
        while (stageActors.hasNext()) {
            SkeletonActor stage = stageActors.next();
            // falling pieces get their body back to a moving one
            if (stage.text.toUpperCase().contains("FALL")) {
                Body body = stage.body;
                if (body != null) {
                    body.setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody);
                    stage.setFlag(0, false);
                    stage.syncBody();
                    stage.restartAnimation();
                }
            }
            stage.reset();
            stage.needsUpdate = false;
            stage.setFrame(0, 0);
            if (stage.name
                    .contains("SLAB")) {
                stage.setFlag(
                        7,
                        false);
            }
            String type = stage.name;
            if (type
                    .equals("MUSH")) {
                stage.setAnimation(
                        0.0167f,
                        0.1f);
            }
            if (type
                    .equals("PESO")) {
                stage.restartAnimation();

                stage.setFrame(
                        0,
                        0);
                Body body = stage.body;
                if (body != null) {
                    stage.gravity = 1;
                    stage.mass = 1;

                    body.setGravityScale(
                            1.0f);
                }
            }

            Integer texId = stage.actorId;
            if (texId.intValue() == 25 && GameConfig.hasFlags(stage.getTimestamp(),
                    1024L)) {
                stage.setFrameDuration(1 / 30f);
                stage.setFrame(0, 0);
                stage.enabled = true;
                stage.setColor(1, 1, 1, 1);
            }
            if (type
                    .equals("SWING")) {

                stage.setAnimation(
                        0.0167f,
                        0);
                stage.setFlag(
                        0,
                        true);
            }
            if (
                    type
                            .equals("ALLSTAR")) {
                if (stage.parent != null) {
                    stage.parent.setColor(1, 1, 0, 1);
                    stage.parent.setBounds(
                            1,
                            1,
                            0,
                            1);
                }
            }
            AnimationController animation = stage.animationState;
            if (texId ==
                    44) {
                animation.play("closed", false);
            }
            if (type.equals("TIKIONE")) {
                Integer variant = stage.captionId;
                if (variant != null && variant.intValue() == 1) {

                    if (stage.name.contains("ZARA")) {
                        r3.n_2 skeleton = stage.skeleton;
                        if (skeleton != null) {
                            skeleton.setAttachment("staff", null);

                            animation.play("idle", true);
                            stage.setAnimation(
                                    0.0167f,
                                    1);
                        }
                    }
                } else {
                    if (stage.label != null && (stage.label.contains("orange") || stage.label.contains("red")) && animation != null) {
                        animation.timeScale = 1;
                        animation.play("idle", true);
                        stage.restartAnimation();

                    } else if (stage.label != null && stage.label.contains("purple") && animation != null) {
                        animation.timeScale = (1);
                        animation.play("run", true);
                        stage.restartAnimation();
                    } else if (stage.label != null && stage.label.contains("yellow") && animation != null) {
                        animation.timeScale = (1);
                        animation.play("run", true);
                    }
                }
            }
            if (type
                    .equals("CAIXA")) {
                float offset = stage.getHeight() *
                        0.35f;
                stage.offsetX = 0;
                stage.offsetY = offset;

            }
            if (texId.intValue() ==
                    32 && stage.name.contains("LAVA")) {
                stage.restartAnimation();
                stage.setPivot(0.0167f, stage.getAccumulator());
            }
            if (texId.intValue() ==
                    38 && isPhase(0)) {
                animation.clear();
                animation.play("run", true);
                stage.setFrame(0, 0);
            }
            if (type.equals("CAIXA") && isPhase(6)) {
                stage.enabled = false;
                stage.drawable = false;
            }
            if (texId.intValue() == 295) {
                stage.setText(pickRandomReward());
            }
        }
        physicsWorld.clearForces();
        getContactHandler().pacingFlag = false;
        getHud().reset();
        getBuffState().reset();
        getAvailableFactory().stop();
        attachedBody.setFlag(3, false);
        attachedBody.setFlag(4, false);
        attachedBody.setFlag(5, false);
        attachedBody.setFlag(6, false);
        refreshLevelLabel();

        if (effectsA != null) {
            effectsA.stop();
        }

        if (effectsB != null) {
            effectsB.stop();
        }

        if (effectsC != null) {
            effectsC.stop();
        }

        factoryD.reset();

        if (factoryE != null) {
            factoryE.active = false;
            Actor bones = factoryE.bones;
            if (bones.body != null) {
                bones.body.setActive(false);
            }
            bones.enabled = false;
            bones.drawable = false;
        }

        factoryF.deactivate();

        bombController.extinguish();
        catapult.reset();

        if (crusherA != null) {
            crusherA.active = false;
            crusherA.dart.enabled = false;
            if (crusherA.dart.body != null) {
                crusherA.dart.body.setActive(false);
            }
        }

        if (crusherB != null) {
            crusherB.active = false;
            crusherB.dart.enabled = false;
            if (crusherB.dart.body != null) {
                crusherB.dart.body.setActive(false);
            }
        }

        if (backLayer != null) {
            backLayer.animating = false;
        }

        if (cloudLayer != null) {
            cloudLayer.animating = false;
        }

        if (assetLoader != null) {
            assetLoader.animating = false;
        }


        if (bottomCollider != null) {
            bottomCollider.animating = false;
        }

        if (blockA != null) {
            blockA.active = false;
            blockA.puffSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (blockB != null) {
            blockB.active = false;
            blockB.puffSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (blockC != null) {
            blockC.active = false;
            blockC.puffSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (blockD != null) {
            blockD.dropped = false;
            blockD.skullSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (fireTimer != null) {
            fireTimer.stop();
        }

        if (hingeB != null) {
            hingeB.stop();
        }

        if (buttonLeft != null) {
            buttonLeft.stop();
        }

        if (buttonRight != null) {
            buttonRight.stop();
        }

        if (buttonJump != null) {
            buttonJump.stop();
        }

        if (hingeF != null) {
            hingeF.stop();
        }

        if (barrierA != null) {
            barrierA.end();
        }

        if (barrierB != null) {
            barrierB.end();
        }

        if (checkpoints != null) {
            checkpoints.emitting = false;
            checkpoints.flame.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (drum != null) {
            drum.active = false;
            drum.target = null;
            drum.flame.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (boulder != null) {
            boulder.hit = false;
            boulder.active = false;
            boulder.webSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (cannonA != null) {
            cannonA.stop();
        }

        if (cannonB != null) {
            cannonB.stop();
        }

        if (bumperA != null) {
            bumperA.reset();
        }

        if (bumperB != null) {
            bumperB.reset();
        }

        if (chute != null) {
            chute.active = false;
            chute.iceSprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (factoryAB != null) {
            factoryAB.timer2 = factoryAB.fadeLimit;
            factoryAB.timer3 = factoryAB.fadeLimit;
            factoryAB.timer4 = factoryAB.fadeLimit;
            factoryAB.timer5 = factoryAB.fadeLimit;
            factoryAB.timer6 = factoryAB.fadeLimit;
            factoryAB.timer1 = factoryAB.fadeLimit;
            factoryAB.active = false;
            factoryAB.looping = false;
        }

        switch (bossIndex) {
            case 1:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 1;
                break;

            case 2:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 2;
                break;

            case 3:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 3;
                break;

            case 4:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 4;
                break;

            case 5:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 5;
                break;

            case 6:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 6;
                break;

            case 7:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 7;
                break;

            case 8:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 8;
                break;

            case 9:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 9;
                break;

            case 10:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 10;
                break;

            case 11:
                getHud().headSprites.slotCount = 6;
                getHud().headSprites.levelNumber = 11;
                break;

            case 12:
                getHud().headSprites.slotCount = 8;
                getHud().headSprites.levelNumber = 12;
                break;
        }

        getControls().reset();
        getControls().updateMountButtons();
        LevelScreen.defaultFactor = 0;

        getBuffState().updateVisibility();
        Scheduler.schedule(new ConfigureRunnable(this), 0.3f);

        bubbleGroup.getVelocity().set(0, 0, 0);
    }

    public final void updateCompanion() {
        if (isReadyToStart()) {
            companion.setFlag(3, false);
            companion.setFlag(4, false);
            companion.setFlag(5, false);
            companion.setFlag(6, false);
            companion.body.setLinearVelocity(0, 0);

            companion.animationState.play("idle", true);

            companion.body.setTransform(getPlayer().layer / 100f, getPlayer().ticks / 100f, 0);

            companion.setColor(1.0f, 1.0f, 1.0f, 1.0f);

            companion.flipX = false;
            float targetX = androidx.activity.result.d_2.g(companion, 0.6f, companion.x);
            // the player is placed on top of the companion
            Body playerBody = getPlayer().body;
            float companionY = companion.y;
            playerBody.setTransform(targetX / 100f, (companion.getHeight() * 0.72f + companionY) / 100f, 0);

            companion.applyBodyOffset(companion.getWidth() * -1.0f, companion.getHeight() * -0.765f, 1, GameConfig.rollEnabled);
        }
    }

    // Starts the first-rope tutorial on the rope just grabbed: render draws it, from step 0.
    public final void showRopeTutorial(SkeletonActor rope) {
        this.rope = rope;
        this.mode = 0;
    }

    public final void setRopeAttached(boolean attached) {
        grappling = attached;
        Actor.paused = attached;

        getControls().speedMode = 0;
        isCompleted = attached;
        if (attached) {
            pendingAction = 4;
            bounceTimer = 256.0f;
            aiming = true;
        } else {
            bounceTimer = 0.0f;
            aiming = false;
            pendingAction = -1;
        }
    }

    public final void requestRestart() {
        restartRequested = true;
    }

    public final SkeletonActor getDoublePickup() {
        if (doublePickup == null) {
            ObjectList.ArrayIterator<SkeletonActor> actors = allActors.iterator();
            SkeletonActor actor;
            do {
                if (!actors.hasNext()) {
                    return doublePickup;
                }
                actor = actors.next();
            } while (!actor.name.contains("GET_DOUBLE"));
            doublePickup = actor;
            actor.ticks = (actor.y2 = actor.ticks + 144.0f) * Actor.unitScaleY;
        }
        return doublePickup;
    }

    public final SkeletonActor getJumpPickup() {
        if (jumpPickup == null) {
            ObjectList.ArrayIterator<SkeletonActor> actors = allActors.iterator();
            SkeletonActor actor;
            do {
                if (!actors.hasNext()) {
                    return jumpPickup;
                }
                actor = actors.next();
            } while (!actor.name.contains("GET_JUMP"));
            jumpPickup = actor;
        }
        return jumpPickup;
    }

    public final BurstEffect getBoneTailEffect() {
        if (boneTailEffect == null) {
            boneTailEffect = new BurstEffect();
            boneTailEffect.load(com.badlogic.gdx.Gdx.files.internal("data/boneTail.p"), com.badlogic.gdx.Gdx.files.internal("data"));
            boneTailEffect.start();
            boneTailEffect.scale(1.8f, 1.8f, 1.8f);
        }
        return boneTailEffect;
    }

    public final void setAnchor(SkeletonActor anchor) {
        this.anchor = anchor;
    }

    // first layer that is not animating, or the first one when all are busy
    public final PiecesActor getFreeLayer() {
        if (!backLayer.animating) {
            return backLayer;
        }
        if (!cloudLayer.animating) {
            return cloudLayer;
        }
        if (!assetLoader.animating) {
            return assetLoader;
        }
        if (!bottomCollider.animating) {
            return bottomCollider;
        }
        return backLayer;
    }

    public final void refreshLevelLabel() {
        Integer level = game.getSaveData().getProgress().worldIndex;
        int skinBonus;
        if (level != null) {
            switch (level) {
                case 1:
                    skinBonus = GameConfig.masterVolume;
                    break;
                case 2:
                    skinBonus = GameConfig.menuVolume;
                    break;
                case 3:
                    skinBonus = GameConfig.buttonVolume;
                    break;
                case 4:
                    skinBonus = GameConfig.coinVolume;
                    break;
                case 5:
                    skinBonus = GameConfig.landVolume;
                    break;
                case 6:
                    skinBonus = GameConfig.jumpVolume;
                    break;
                case 7:
                    skinBonus = GameConfig.hitVolume;
                    break;
                case 8:
                    skinBonus = GameConfig.voiceVolume;
                    break;
                case 9:
                    skinBonus = GameConfig.uiVolume;
                    break;
                case 10:
                    skinBonus = GameConfig.ambientVolume;
                    break;
                case 11:
                    skinBonus = GameConfig.musicVolume;
                    break;
                case 12:
                    skinBonus = GameConfig.sfxVolume;
                    break;
                default:
                    skinBonus = 0;
                    break;
            }
        } else {
            skinBonus = 0;
        }
        int characterId = game.getSaveData().getProgress().mountId;
        CharacterType2 blueDino = CharacterType2.BLUEDINO;
        if (characterId == blueDino.id) {
            getHud().timer.time = game.getSession().counter.get().intValue() + blueDino.bonus + skinBonus;
        } else {
            getHud().timer.time = game.getSession().counter.get().intValue() + skinBonus;
        }
    }

    public final r2.g_2 getCamera() {
        if (this.cameraObject == null) {
            r2.g_2 camera = new r2.g_2(0);
            this.cameraObject = camera;
            float baseScale = GameConfig.comboThreshold;
            float x = (camera.m = 1.95F * baseScale) * 640.0F;
            camera.a.f(x, baseScale * 720.0F * 0.5F, 0.0F);
            backend.GameGraphics graphics = z6.a_2.v;
            int width = graphics.u;
            int height = graphics.v;
        }
        return this.cameraObject;
    }

    public final void startShake(float strength) {
        this.shakeDuration = 5.0F;
        this.shakeSpeed = 50.0F;
        this.shakeStrength = strength;
        this.isRestarting = true;
    }

    public final LoopCastSkill getScoreCounter() {
        return this.barrierA;
    }

    public final void stepWorld() {
        if (GameConfig.groundContact) {
            // fixed time step: run every whole step contained in the accumulated frame time
            float delta = Math.min(z6.a_2.v.A, 0.25F);

            for (this.elapsedTime += delta; this.elapsedTime >= GameConfig.timeStep; this.elapsedTime -= GameConfig.timeStep) {
                this.physicsWorld.step(1.0F * GameConfig.timeStep,
                        this.velocityIterations, this.positionIterations);
            }
        } else {
            float dt = z6.a_2.v.A;
            this.elapsedTime += Math.min(dt, 0.25F);
            if (this.elapsedTime >= GameConfig.timeStep) {
                this.elapsedTime -= GameConfig.timeStep;
                this.physicsWorld.step(1.0F * GameConfig.timeStep,
                        this.velocityIterations, this.positionIterations);
            }
        }
    }

    public final LoopCastSkill getSpeedCounter() {
        return this.barrierB;
    }

    public final void endFlash() {
        this.flashEnding = true;
    }

    public final ContactHandler getBubbleGroup() {
        if (this.bubbleGroup == null) {
            this.bubbleGroup = new ContactHandler(this);
        }

        return this.bubbleGroup;
    }

    public final void updateCamera(boolean advanceEffect) {
        this.dynamicMotion = false;
        this.facingUp = false;
        if (!this.aiming) {
            this.bounceTimer = this.pulseTime + 128.0F * this.getCamera().m;
            this.fadeTimer = -0.72F * this.getCamera().m;
        }

        this.cameraPos = this.getCamera().a;
        float centerX = JalriNiaSettings.divideAndOffset(this.playerActor, 2.0F, this.playerActor.x2);
        float centerY = PerfHelper.scaledValueFromBody(this.playerActor, 2.0F, this.playerActor.y2);
        float xPoint = this.playerActor.x2;
        float yPoint = this.playerActor.y2;
        f3.n_2 target = this.cameraTarget;
        target.s = xPoint;
        target.t = yPoint;
        this.focusPoint.f(centerX, centerY, 0.0F);
        if (this.getPlayerActor().flipX) {
            this.isSlowMotion = centerX < this.maxxPosition;
        } else {
            this.isSlowMotion = centerX + this.getPlayerActor().getScaledWidth() < this.maxxPosition;
        }

        if (this.isSlowMotion) {
            if (centerX > 550.4F + this.attachedBody.getScaledWidth()) {
                if (!this.getPlayerActor().flipX) {
                    this.elapsed = GameConfig.blendValue(this.elapsed,
                            gravityStep * 1280.0F, timeScale);
                } else {
                    this.elapsed = GameConfig.blendValue(this.elapsed,
                            -gravityStep * 1280.0F, timeScale);
                }

                this.deltaX = this.focusPoint.s - this.getCamera().a.s + this.bounceTimer - this.attachedBody.getScaledWidth();
                this.smoothX = this.scale * this.deltaX;
                this.cameraPos.s = this.smoothX + this.getCamera().a.s + this.elapsed;
                this.dynamicMotion = true;
            } else {
                this.elapsed = 0.0F;
                this.deltaX = 550.4F - this.getCamera().a.s + this.bounceTimer;
                this.smoothX = this.scale * this.deltaX;
                this.cameraPos.s = this.smoothX + this.getCamera().a.s;
                this.dynamicMotion = false;
            }
        } else {
            this.deltaX = this.maxxPosition - this.getCamera().a.s + this.bounceTimer - this.attachedBody.getScaledWidth();
            this.cameraPos.s = this.deltaX + this.getCamera().a.s;
        }

        if (centerY > 288.0F) {
            this.cameraPos.t = this.getCamera().a.t +
                    this.scale * (this.focusPoint.t - this.getCamera().a.t + this.fadeTimer) -
                    GameConfig.baseOffset * 720.0F;
            this.facingUp = true;
        } else {
            this.cameraPos.t = this.getCamera().a.t +
                    this.scale * (288.0F - this.getCamera().a.t + this.fadeTimer) -
                    GameConfig.baseOffset * 720.0F;
            this.facingUp = false;
        }

        if (this.isRestarting) {
            // turn the camera's direction and up vectors around the view axis
            r2.g_2 cameraRef = this.cameraObject;
            float angle = this.pulseTime * 0.01F;
            f3.o_2 direction = cameraRef.b;
            direction.e(direction, angle);
            cameraRef.c.e(direction, angle);
            cameraRef.m = cameraRef.m + this.pulseTime * 0.00025F;
            if (this.rotation < this.shakeDuration * 360.0F) {
                this.rotation = Damping.advance(this.shakeSpeed, this.rotation);
            } else {
                this.rotation = 0.0F;
                this.isRestarting = false;
                this.pulseTime = 0.0F;
                cameraRef.m = 1.95F * GameConfig.comboThreshold;
            }

            this.pulseTime = (float) Math.sin(Math.toRadians(this.rotation)) * 1280.0F * this.shakeStrength;
            float backAngle = -this.pulseTime * 0.01F;
            f3.o_2 backDirection = cameraRef.b;
            backDirection.e(backDirection, backAngle);
            cameraRef.c.e(backDirection, backAngle);
        }

        this.getCamera().e();
        if (advanceEffect) {
            if (this.bonusTimer < GameConfig.restitution) {
                this.bonusTimer = Damping.advance(0.0167F, this.bonusTimer);
            } else {
                this.bonusTimer = 0.0F;
                switch (this.bonusIndex) {
                    case 0:
                        this.scaleX = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 1:
                        this.scaleY = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 2:
                        this.rotationSpeed = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 3:
                        this.slotTime3 = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 4:
                        this.slotTime4 = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 5:
                        this.pitch = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 6:
                        this.brightness = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 7:
                        this.contrast = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 8:
                        this.saturation = Math.min(GameConfig.getSpeedScale(), 3.0F);
                        break;
                    case 9:
                        this.exposure = Math.min(GameConfig.getSpeedScale(), 3.0F);
                }

                this.scale = (this.scaleX +
                        this.scaleY +
                        this.rotationSpeed +
                        this.slotTime3 +
                        this.slotTime4 +
                        this.pitch +
                        this.brightness +
                        this.contrast +
                        this.saturation +
                        this.exposure) /
                        10.0F * 0.08F;
                if (this.bonusIndex < 9) {
                    ++this.bonusIndex;
                } else {
                    this.bonusIndex = 1;
                }
            }
        } else {
            this.scale = 1.0F;
        }
    }

    public final SkeletonActor getConfetti() {
        if (this.anchorBody == null) {
            this.anchorBody = (SkeletonActor) this.game.getAtlasSet().getActorBuilder().build(TileType.fromLabel("CONFU"));
            this.anchorBody.setFrames(0, 1);
            this.anchorBody.setSize(0.120000005F, 0.125F);
            this.anchorBody.frameIndex = 0;
        }

        return this.anchorBody;
    }

    public final MountController getLayoutState() {
        if (this.levelController == null) {
            this.levelController = new MountController(this);
        }

        return this.levelController;
    }

    public final Stage getInputHandler() {
        return this.tutorial;
    }

    public final CharacterType2 getVehicle() {
        return this.activeBonus;
    }

    public final s2.g_2 getDustEffect() {
        if (this.dinoModel == null) {
            this.dinoModel = new s2.g_2();
            this.dinoModel.g(z6.a_2.y.a("data/dust.p"), z6.a_2.y.a("data"));
            this.dinoModel.o();
            this.dinoModel.n(0.5F, 0.5F, 0.5F);
        }

        return this.dinoModel;
    }

    public final FlameJet getCheckpoints() {
        return this.checkpoints;
    }

    public final s2.g_2 getFireEffect() {
        if (this.balloonModel == null) {
            this.balloonModel = new s2.g_2();
            this.balloonModel.g(z6.a_2.y.a("data/fire.p"), z6.a_2.y.a("data"));
            this.balloonModel.o();
            this.balloonModel.n(0.7F, 0.7F, 0.7F);
        }

        return this.balloonModel;
    }

    public final s2.g_2 getFireEffectB() {
        if (this.arrowModel == null) {
            this.arrowModel = new s2.g_2();
            this.arrowModel.g(z6.a_2.y.a("data/fire.p"), z6.a_2.y.a("data"));
            this.arrowModel.o();
            this.arrowModel.n(0.7F, 0.7F, 0.7F);
        }

        return this.arrowModel;
    }

    public final IcePowerSkill getStatsTracker() {
        return this.chute;
    }

    public final LevelScreen getBuffState() {
        if (this.buffState == null) {
            this.buffState = new LevelScreen(this);
        }

        return this.buffState;
    }

    public final Hud getHud() {
        if (this.hud2 == null) {
            this.hud2 = new Hud(this);
        }

        return this.hud2;
    }

    public final HeartSkill getHeartSkill() {
        return this.factoryD;
    }

    public final SkeletonActor getJumpHighNode() {
        if (this.jumpHighNode == null) {
            n3.a_2.b_2<SkeletonActor> it = this.allActors.iterator();

            while (it.hasNext()) {
                SkeletonActor actor = it.next();
                if (actor.text.contains("JUMP_HIGH")) {
                    this.jumpHighNode = actor;
                    break;
                }
            }
        }

        return this.jumpHighNode;
    }

    public final boolean hasBuff(EffectDesc buff) {
        return this.activeBuffs.contains(buff);
    }

    public final SkeletonActor getJumpLowNode() {
        if (this.jumpLowNode == null) {
            n3.a_2.b_2<SkeletonActor> it = this.allActors.iterator();

            while (it.hasNext()) {
                SkeletonActor actor = it.next();
                if (actor.text.contains("JUMP_LOW")) {
                    this.jumpLowNode = actor;
                    break;
                }
            }
        }

        return this.jumpLowNode;
    }

    public final void setRiding(boolean active) {
        GameScreen2 game = this.game;
        this.activeBonus = CharacterType2.fromId(game.getPlayerData().getSelection().mountId);
        CharacterType character = CharacterType.fromId(game.getPlayerData().getSelection().characterId);
        if (this.getPlayerActor().skeleton != null) {
            this.getPlayerActor().skeleton.setSkin(character.tag);
        }

        if (this.activeBonus.ordinal() != 0) {
            if (this.getPlayerActor() != null && this.getPlayerActor().skeleton != null) {
                this.getPlayerActor().constraintSolver.setAnimation("ride", true);
            }

            if (!active) {
                this.spawnPlayer(this.activeBonus, true);
                this.companion.body.setActive(true);
            }

            if (active && this.companion == null) {
                this.spawnPlayer(this.activeBonus, false);
            }

            if (this.getPlayerActor().body.getFixtureList().size != 0) {
                this.getPlayerActor().body.destroyFixture(this.getPlayerActor().body.getFixtureList().first());
            }

            this.getPlayerActor().setOffsets(com.facebook.login.r_2.e(this, 0.1512F), this.getPlayerActor().getScaledHeight() * -0.008F,
                    com.facebook.login.r_2.e(this, -0.59F), this.getPlayerActor().getScaledHeight() * -0.8F);
            game.getAtlasSet().getActorBuilder().buildBody(this.getWorld(), this.getPlayerActor());
            this.companion.body.setLinearVelocity(0.0F, 0.0F);
            this.getPlayerActor().body.setLinearVelocity(0.0F, 0.0F);
            this.firing = true;
            this.rideType = this.activeBonus.id;
            this.active = true;
            this.getLayoutState().updateMountSprites();
        } else {
            SkeletonActor rider = this.companion;
            if (rider != null) {
                Body body = rider.body;
                if (body != null) {
                    body.setActive(false);
                }
            }

            this.firing = false;
            if (this.getPlayerActor().body.getFixtureList().size != 0) {
                this.getPlayerActor().body.destroyFixture(this.getPlayerActor().body.getFixtureList().first());
            }

            this.getPlayerActor().setOffsets(com.facebook.login.r_2.e(this, 0.1512F), this.getPlayerActor().getScaledHeight() * -0.008F,
                    com.facebook.login.r_2.e(this, -0.59F), this.getPlayerActor().getScaledHeight() * -0.34F);
            game.getAtlasSet().getActorBuilder().buildBody(this.getWorld(), this.getPlayerActor());
            this.getPlayerState().endSlide(true);
            this.active = active;
            this.getLayoutState().updateMountSprites();
        }
    }

    /**
     * This is a pool of six effects; the first inactive one is returned. When all six are busy,
     * fireTimer is reused even though it is still active.
     */
    public final JumpingFireSkill getActiveState() {
        if (!this.fireTimer.active) {
            return this.fireTimer;
        } else if (!this.hingeB.active) {
            return this.hingeB;
        } else if (!this.buttonLeft.active) {
            return this.buttonLeft;
        } else if (!this.buttonRight.active) {
            return this.buttonRight;
        } else if (!this.buttonJump.active) {
            return this.buttonJump;
        } else {
            return !this.hingeF.active ? this.hingeF : this.fireTimer;
        }
    }

    public final void refreshBuffs() {
        ArrayList<EffectDesc> buffs = this.activeBuffs;
        buffs.clear();
        CharacterType2 bonus = this.activeBonus;
        if (bonus != null && bonus.buffs != null && this.isReadyToStart()) {
            if (BossLevelCheck.isBonusLevel(this.levelId)) {
                // only the flame buffs of the ride are applied here
                for (EffectDesc buff : this.activeBonus.buffs) {
                    if (!buffs.contains(buff)
                            && (EffectDesc.BUFF_FLAME.equals(buff) || EffectDesc.BUFF_SUPER_FLAME.equals(buff))) {
                        buffs.add(buff);
                    }
                }
            } else {
                for (EffectDesc buff : this.activeBonus.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }
        }

        if (!BossLevelCheck.isBonusLevel(this.levelId)) {
            if (this.buffState.fireActive) {
                for (EffectDesc buff : Element.FIRE.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }

            if (this.buffState.blueActive) {
                for (EffectDesc buff : Element.BLUE.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }

            if (this.buffState.yellowActive) {
                for (EffectDesc buff : Element.YELLOW.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }

            if (this.buffState.greenActive) {
                for (EffectDesc buff : Element.GREEN.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }

            if (this.buffState.whiteActive) {
                for (EffectDesc buff : Element.WHITE.buffs) {
                    if (!buffs.contains(buff)) {
                        buffs.add(buff);
                    }
                }
            }
        }

        this.levelController.updateMountSprites();
    }

    public final SkeletonActor getLeftNode() {
        if (this.leftNode == null) {
            n3.a_2.b_2<SkeletonActor> it = this.allActors.iterator();

            while (it.hasNext()) {
                SkeletonActor actor = it.next();
                if (actor.text.contains("GET_LEFT")) {
                    this.leftNode = actor;
                    break;
                }
            }
        }

        return this.leftNode;
    }

    public final r2.g_2 drawBackdrop(s2.o_2 batch) {
        GameScreen2 game = this.game;
        game.shapeRenderer.a = this.getCamera();
        game.shapeRenderer.b(false);
        batch.S(this.getCamera().f);
        return this.getCamera();
    }

    public final int getLevelId() {
        return this.levelId;
    }

    public final r2.g_2 renderLayerB(s2.b_2 spriteBatch) {
        GameScreen2 game = this.game;
        game.frontLayer.b(false);
        spriteBatch.S(game.frontLayer.a.f);
        return game.frontLayer.a;
    }

    public final GameScreen2 getGame() {
        return this.game;
    }

    public final r2.g_2 renderLayerC(s2.b_2 spriteBatch) {
        GameScreen2 game = this.game;
        q3.d_2 viewport = game.hudLayer;
        viewport.d = 0;
        viewport.e = 0;
        viewport.b(false);
        r2.g_2 camera = game.hudLayer.a;
        camera.e();
        spriteBatch.S(camera.f);
        return camera;
    }

    public final SkeletonActor getRider() {
        return this.companion;
    }

    public final void advanceLayerC(s2.b_2 spriteBatch) {
        GameScreen2 game = this.game;
        q3.d_2 viewport = game.hudLayer;
        int newY = viewport.e + viewport.e();
        viewport.d = 0;
        viewport.e = newY;
        game.hudLayer.b(false);
        r2.g_2 camera = game.hudLayer.a;
        camera.e();
        spriteBatch.S(camera.f);
    }

    public final TikiController getMenuPanel() {
        if (this.contactListener == null) {
            this.contactListener = new TikiController(this.game);
        }

        return this.contactListener;
    }

    public final r2.g_2 drawRopeSprite(s2.o_2 batch) {
        GameScreen2 game = this.game;
        q3.d_2 viewport = game.uiLayer;
        q3.d_2 midLayer = game.midLayer;
        viewport.d = midLayer.d + midLayer.d();
        viewport.e = 0;
        game.uiLayer.b(false);
        r2.g_2 camera = game.uiLayer.a;
        camera.e();
        batch.S(camera.f);
        return camera;
    }

    /**
     * This works the same way with a pool of three. When all three are busy, blockA is
     * returned while still active.
     */
    public final PuffSkill getProgressTracker() {
        if (!this.blockA.active) {
            return this.blockA;
        } else if (!this.blockB.active) {
            return this.blockB;
        } else {
            return !this.blockC.active ? this.blockC : this.blockA;
        }
    }

    public final r2.g_2 measureSprite(s2.o_2 batch) {
        GameScreen2 game = this.game;
        q3.d_2 viewport = game.getStageRenderer();
        viewport.d = 0;
        viewport.e = 0;
        game.getStageRenderer().b(false);
        r2.g_2 camera = game.getStageRenderer().a;
        camera.e();
        batch.S(camera.f);
        return camera;
    }

    public final SkeletonActor getRightNode() {
        if (this.rightNode == null) {
            n3.a_2.b_2<SkeletonActor> it = this.allActors.iterator();

            while (it.hasNext()) {
                SkeletonActor actor = it.next();
                if (actor.text.contains("GET_RIGHT")) {
                    this.rightNode = actor;
                    break;
                }
            }
        }

        return this.rightNode;
    }

    // Links an actor tagged OPEN_<n> to the actor tagged MATCH_<n>, and that one to the actor tagged ACTION_<n>.
    public final void linkTargets(SkeletonActor actor) {
        String[] parts = actor.text.split(" ");
        Integer id = null;
        for (String part : parts) {
            if (part.contains("OPEN_")) {
                id = Integer.valueOf(part.replace("OPEN_", ""));
                break;
            }
        }

        if (id != null) {
            for (int matchIndex = 0; matchIndex < this.allActors.t; matchIndex++) {
                SkeletonActor match = this.allActors.get(matchIndex);
                match.updateActions(rollEnabled);
                if (match.text.contains("MATCH_" + id)) {
                    actor.parent = match;
                    for (int actionIndex = 0; actionIndex < this.allActors.t; actionIndex++) {
                        SkeletonActor candidate = this.allActors.get(actionIndex);
                        if (candidate.text.contains("ACTION_" + id)) {
                            match.parent = candidate;
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    public final d3.j_2 getRenderer() {
        if (this.renderer == null) {
            this.renderer = new d3.j_2();
        }

        return this.renderer;
    }
}
