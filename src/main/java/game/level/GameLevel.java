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
import app.collision.LevelScreen;
import app.collision.MountController;
import app.collision.MoveLeftListener;
import app.collision.MoveRightListener;
import app.collision.ShootReleaseListener;
import app.collision.ThrowInputListener;
import app.collision.TikiController;
import app.collision.TouchInputHandler;
import lyre.Lyre;
import player.state.PlayerState;
import view.ScreenSize;

import java.util.ArrayList;

/**
 * One level's state; the constructor fixes the virtual screen at 1280×720 and lays out every
 * control and HUD button in those units.
 */
public final class GameLevel extends GameConfig {

    public static final class BossLevelCheck {
        /**
         * True only for IDs 1 through 12 inclusive; zero, negatives and anything above 12 give
         * false.
         */
        public static boolean isBonusLevel(int levelID) {
            return levelID == 1 || levelID == 2 || levelID == 3 || levelID == 4 ||
                    levelID == 5 || levelID == 6 || levelID == 7 || levelID == 8 ||
                    levelID == 9 || levelID == 10 || levelID == 11 || levelID == 12;
        }
    }

    public static final int DEFAULT_INDEX = 0;
    public SkeletonActor bonesRight;
    public SkeletonActor bonesLeft;
    public World world;
    public r2.g_2 ropeSimulation;
    public d3.j_2 particles;
    public PlayerState playerState;
    public float elapsedTime;
    public GameScreen hud;
    public float hintWidth;
    public s2.g_2 smokeEffect;
    public float hintHeight;
    public s2.g_2 starEffect;
    public float pulseAmount;
    public s2.g_2 sparkEffect;
    public float balloonScale;
    public s2.g_2 dustEffect;
    public s2.g_2 trailEffect;
    public SkeletonActor playerActor;
    public SkeletonActor anchor;
    public TikiController tikiController;
    public ContactHandler contactHandler;
    public LevelScreen levelScreen;
    public MountController mountController;
    public s2.p_2.a_2 region;
    public f3.o_2 cameraPos;
    public boolean flipScreen;
    public Lyre lyre;
    public SkeletonActor currentActor;
    public SkeletonActor rope;
    public SkeletonActor targetActor;
    public SkeletonActor trackedActor;
    public SkeletonActor previousMover;
    public SkeletonActor maskActor;
    public SkeletonActor companion;
    public SkeletonActor auxActor;
    public SkeletonActor bossActor;
    public SkeletonActor doorActor;
    public SkeletonActor exitActor;
    public SkeletonActor keyActor;
    public SkeletonActor heldActor;
    public final r3.r_2 animationController = new r3.r_2();
    public final f3.o_2 tempVector = new f3.o_2();
    public final ArrayList<SkeletonActor> activeActors = new ArrayList<>();
    public boolean paused = false;
    public boolean finished = false;
    public final n3.a_2<RewardType> pendingRewards = new n3.a_2<>();
    public boolean flipped = false;
    public boolean gameOver = false;
    public boolean isSlowMotion = false;
    public boolean facingUp = false;
    public boolean dynamicMotion = false;
    public final int maxHealth;
    public final int minStars;
    public boolean carried;
    public final ArrayList<EffectDesc> activeBuffs;
    public boolean flashing;
    public boolean aiming;
    public int currentUpgrade;
    public boolean firing;
    public float totalTime;
    public float scale;
    public float bounceTimer;
    public float bounceIntensity;
    public float smoothX;
    public float smoothY;
    public float deltaX;
    public float deltaY;
    public boolean initialized;
    public float currentSpeedMultiplier;
    public float zoom;
    public float targetZoom;
    public float rotation;
    public float offsetY;
    public float pulseTime;
    public boolean isJumpCharging;
    public boolean hintShown;
    public boolean passiveShowing;
    public float passiveProgress;
    public boolean isRestarting;
    public SkeletonActor selectedActor;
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
    public final float animTime;
    public int coins;
    public boolean isPowerUpActive;
    public int freezeTime;
    public final n3.a_2<SkeletonActor> allActors;
    public boolean lastRestartPower;
    public final j2.e_2 inputs;
    public final f3.n_2 cameraTarget;
    public final n3.a_2<SkeletonActor> highlightedActors;
    public final s2.e0 blackRegion;
    public final s2.e0 dinoRegion;
    public final s2.e0 balloonRegion;
    public final s2.e0 arrowRegion;
    public final GameScreen2 game;
    public final PiecesActor backLayer;
    public final PiecesActor cloudLayer;
    public final PiecesActor assetLoader;
    public final PiecesActor bottomCollider;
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
    public final FlameJet checkpoints;
    public final FlameTrail drum;
    public final WebSkill boulder;
    public final IcePowerSkill chute;
    public final SparkleEffect factoryAB;
    public SkeletonActor touchActor;

    public GameLevel(GameScreen2 game) {
        maxHealth = 6;
        minStars = 2;
        carried = false;
        activeBuffs = new ArrayList<>();
        flashing = false;
        aiming = false;
        currentUpgrade = 0;
        firing = false;
        totalTime = 0.0F;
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
        highlightedActors = new n3.a_2<>();
        blackRegion = game.atlas.s("black");
        dinoRegion = game.atlas.s("dino");
        balloonRegion = game.atlas.s("balloon");
        arrowRegion = game.atlas.s("arrow");
        // Set before any button is placed, since the constants below are fractions of this
        // 1280×720 layout.
        ScreenSize.height = 720.0F;
        ScreenSize.width = 1280.0F;
        this.game = game;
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
        // The touch actor starts disabled, at depth 0.1, with collision mask (0, 1).
        if (touchActor == null) {
            (touchActor = (SkeletonActor) game.getLevel().getActorFactory().create(SpriteType.fromLabel("TOUCH"))).setSize(0.04592F, 0.14320001F);
            Actor touchBase = touchActor;
            touchBase.zIndex = 0;
            touchBase.setDepth(0.1F);
            touchActor.setCollisionMask(0, 1);
            touchActor.setEnabled(Boolean.FALSE);
        }
        // Cleared before the control groups and HUD layers are added at the end, so the order
        // there is the whole input list.
        inputs.s.clear();

        // on-screen movement and action buttons
        MountController controls = getControls();
        k3.h_2 leftGroup = controls.leftPadButton;
        // Both groups are cleared first, so building a level again does not stack duplicate
        // buttons.
        leftGroup.W();
        k3.h_2 rightGroup = controls.rightPadButton;
        rightGroup.W();
        controls.slowMotionScale = lifeScale;
        GameLevel level;
        l3.b_2 leftPad = controls.leftPadSprite = new l3.b_2((level = controls.player).game.leftButton);
        float buttonScale = controls.maxSpeed2;
        // A size factor that is linear in controlScale: 0 gives 0.5, 10 gives 1.0, 20 gives 1.5.
        float sizeFactor = controls.controlScale * 0.05F + 0.5F;
        // With buttonScale 1 and size factor 1, the pad is 125 by 150; both sides scale together.
        leftPad.y(125.0F * buttonScale * sizeFactor, 150.0F * buttonScale * sizeFactor);
        controls.leftPadSprite.B(currentStage.layout.padding.unit * 0.02F);
        l3.b_2 leftPadSprite = controls.leftPadSprite;
        float spacing = currentStage.layout.padding.spacing;
        float pressThreshold = controls.pressThreshold;
        // The offset is spacing times pressThreshold, with the 0.2 passed alongside it.
        Damping.apply(leftPadSprite.l, 0.2F, spacing * pressThreshold, leftPadSprite);
        controls.leftPadSprite.k(new MoveLeftListener(controls));

        GameScreen2 screen;
        l3.b_2 rightPad = controls.rightPadSprite = new l3.b_2((screen = level.game).rightButton);
        // The right pad reuses the left pad's size values, so changing the left pad resizes both.
        rightPad.y(controls.leftPadSprite.k_2, controls.leftPadSprite.l);
        controls.rightPadSprite.B(controls.leftPadSprite.i + controls.leftPadSprite.k_2);
        controls.rightPadSprite.C(controls.leftPadSprite.j);
        controls.rightPadSprite.k(new MoveRightListener(controls));

        l3.b_2 centerPad = controls.centerPadSprite = new l3.b_2(screen.jumpButton);
        centerPad.y(controls.leftPadSprite.k_2, controls.leftPadSprite.l);
        // 1177.6 is 0.92 × 1280, less this button's own k_2.
        controls.centerPadSprite.B(1177.6F - controls.centerPadSprite.k_2);
        controls.centerPadSprite.C(controls.leftPadSprite.j);
        controls.centerPadSprite.k(new TouchInputHandler(controls));

        l3.b_2 flamePad = controls.flamePadSprite = new l3.b_2(screen.aimButton);
        // The same size factor as the pads, on a 75-unit base; at factor 1 and buttonScale 1 it is
        // 75 by 75.
        float flameSize = (controls.controlScale * 0.05F + 0.5F) * (buttonScale * 75.0F);
        flamePad.y(flameSize, flameSize);
        // 1088 is 0.85 × 1280; the aim and fire buttons share this x.
        controls.flamePadSprite.B(1088.0F - controls.flamePadSprite.k_2);
        // 230.4 is 0.32 × 720.
        controls.flamePadSprite.C(230.4F);
        controls.flamePadSprite.k(new ThrowInputListener(controls));

        l3.b_2 flame = controls.flameSprite = new l3.b_2(screen.fireButton);
        flame.y(controls.flamePadSprite.k_2, controls.flamePadSprite.l);
        controls.flameSprite.B(1088.0F - controls.flameSprite.k_2);
        // 216 is 0.30 × 720, so the fire button sits just below the aim button's 230.4.
        controls.flameSprite.C(216.00002F);
        controls.flameSprite.k(new FireChargeListener(controls));
        controls.flameSprite.g = false;

        l3.b_2 mount = controls.mountSprite = new l3.b_2(screen.mountButton);
        mount.y(controls.flameSprite.k_2, controls.flameSprite.l);
        // 1.28 is 0.001 × 1280, the gap kept left of the jump button.
        controls.mountSprite.B(controls.centerPadSprite.i - 1.2800001F - controls.mountSprite.k_2);
        // pressThreshold is read here as a fraction of the 720 height.
        controls.mountSprite.C(pressThreshold * 720.0F);
        controls.mountSprite.k(new ShootReleaseListener(controls));
        controls.mountSprite.g = false;

        l3.b_2 rider = controls.riderSprite = new l3.b_2(screen.demountButton);
        rider.y(controls.mountSprite.k_2, controls.mountSprite.l);
        // The demount button copies the mount button's position, so the two occupy the same spot.
        controls.riderSprite.B(controls.mountSprite.i);
        controls.riderSprite.C(controls.mountSprite.j);
        controls.riderSprite.k(new CancelTouchListener(controls));
        controls.riderSprite.g = false;
        // All seven control sprites take the same opacity.
        controls.riderSprite.v(controls.opacity);
        controls.centerPadSprite.v(controls.opacity);
        controls.mountSprite.v(controls.opacity);
        controls.leftPadSprite.v(controls.opacity);
        controls.rightPadSprite.v(controls.opacity);
        controls.flamePadSprite.v(controls.opacity);
        controls.flameSprite.v(controls.opacity);
        rightGroup.U(controls.riderSprite);
        rightGroup.U(controls.mountSprite);
        rightGroup.U(controls.centerPadSprite);
        leftGroup.U(controls.leftPadSprite);
        leftGroup.U(controls.rightPadSprite);
        rightGroup.U(controls.flameSprite);
        rightGroup.U(controls.flamePadSprite);

        // pause and exit buttons
        GameScreen screenHud = getHud();
        k3.h_2 midLayer = screenHud.midLayer;
        midLayer.W();
        k3.h_2 hudBackLayer = screenHud.backLayer;
        hudBackLayer.W();
        screenHud.frontLayer.W();
        screenHud.hudLayer.W();
        GameScreen2 hudGame;
        (screenHud.leftButton = new l3.b_2((hudGame = screenHud.game).pauseButton)).y(110.0F, 110.0F);
        // 12.8 is 0.01 × 1280.
        screenHud.leftButton.B(12.799999F);
        // 720 minus the pause button's l, minus 14.4, which is 0.02 × 720.
        screenHud.leftButton.C(720.0F - screenHud.leftButton.l - 14.4F);
        screenHud.leftButton.k(new SpawnStepAction(screenHud));
        screenHud.leftButton.v(0.8F);
        midLayer.U(screenHud.leftButton);
        (screenHud.rightButton = new l3.b_2(hudGame.exitButton)).y(71.28F, 74.25001F);
        screenHud.rightButton.k(new SkipDialogAction(screenHud));
        // 1267.2 is 0.99 × 1280, less this button's own k_2.
        screenHud.rightButton.B(1267.2F - screenHud.rightButton.k_2);
        // This uses the pause button's l, not its own, so both HUD buttons get the same y.
        screenHud.rightButton.C(720.0F - screenHud.leftButton.l - 14.4F);
        hudBackLayer.U(screenHud.rightButton);
        GameScreen.Hud hudButtons = screenHud.hud;
        // Without a Hud only the pause and exit buttons are set up.
        if (hudButtons != null) {
            hudButtons.setupButtons(hudBackLayer);
        }
        // The left and right control groups come first in the input list, then the HUD layers.
        inputs.a(getControls().leftPadButton);
        inputs.a(getControls().rightPadButton);
        inputs.a(getHud().layers);
    }

    public final void linkActorByType(int actorId, SkeletonActor actor) {
        // Every actor visited is refreshed with rollEnabled before the bounds test, including ones
        // that do not match.
        actor.updateActions(rollEnabled);
        for (int i = 0; i < this.allActors.t; i++) {
            SkeletonActor candidate = this.allActors.get(i);
            candidate.updateActions(rollEnabled);
            // The first actor with a matching ID whose bounds pass f3.f_2.a becomes the parent,
            // and the loop stops. If none matches, parent is left unchanged.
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

    public final void attachToTaggedActor(SkeletonActor actor, String tag) {
        actor.updateActions(rollEnabled);
        for (int i = 0; i < this.allActors.t; i++) {
            SkeletonActor candidate = this.allActors.get(i);
            candidate.updateActions(rollEnabled);
            // The tag is matched with contains, so "EXIT_1" would also match text holding
            // "EXIT_12". The first actor that also passes the bounds test wins.
            if (candidate.text.contains(tag) && f3.f_2.a(candidate.getBounds(), actor.getBounds())) {
                actor.parent = candidate;
                return;
            }
        }
    }

    public final SkullDropSkill getFactoryS() {
        return blockD;
    }

    /**
     * No bounds test is made and the loop does not stop, so the last matching actor in allActors
     * becomes the parent. The door actor itself is not refreshed.
     */
    public final void attachExitDoor(SkeletonActor skeletonActor, String label) {
        z6.a_2.u.g("", "ATACHING DOOR NUMBER " + label);
        for (int i = 0; i < this.allActors.t; i++) {
            SkeletonActor t = this.allActors.get(i);
            t.updateActions(rollEnabled);
            // The match is a substring test: label "1" also matches text containing "EXIT_10".
            if (t.text.contains("EXIT_" + label)) {
                skeletonActor.parent = t;
                z6.a_2.u.g("", "EXIT ATTACHED NUMBER " + label);
            }
        }
    }

    public final n3.a_2<SkeletonActor> getAllActors() {
        return this.allActors;
    }

    public final void attachRespondentActor(SkeletonActor actor) {
        // The text is split on single spaces, and only the first token holding "MECA_" is used.
        String[] tokens = actor.text.split(" ");
        Integer mecaId = null;
        for (String label : tokens) {
            if (label.contains("MECA_")) {
                // Everything except "MECA_" must parse as an integer, or valueOf throws
                // NumberFormatException. "MECA_7" gives 7, but "xMECA_7" leaves "x7" and throws.
                mecaId = Integer.valueOf(label.replace("MECA_", ""));
                break;
            }
        }

        // If no token holds "MECA_", the actor keeps its current parent.
        if (mecaId != null) {
            for (int i = 0; i < this.allActors.t; i++) {
                SkeletonActor meca = this.allActors.get(i);
                meca.updateActions(rollEnabled);
                // The number is rebuilt from the parsed Integer, so "MECA_007" looks for "RESP_7".
                // The match is also a substring test: "RESP_7" matches "RESP_70".
                if (meca.text.contains("RESP_" + mecaId)) {
                    actor.parent = meca;
                    return;
                }
            }
        }
    }

    public final s2.g_2 getStarEffect() {
        // The effect is built only on the first call, from data/star.p and the data folder. Later
        // calls return the same cached instance.
        if (starEffect == null) {
            (starEffect = new s2.g_2()).g(z6.a_2.y.a("data/star.p"), z6.a_2.y.a("data"));
            starEffect.o();
            starEffect.n(1.0F, 1.0F, 1.0F);
        }
        return starEffect;
    }
}
