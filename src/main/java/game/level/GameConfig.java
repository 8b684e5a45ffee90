/*
 * Holds the game's tuning values and switches as public static fields shared by all code, plus a
 * few per-instance helpers (two TouchEvents, a FontRenderer and a Random) that subclasses such as
 * TimedAction inherit. applyConfig overwrites the statics one by one from a loaded GameConfig2, or
 * writes a fixed default set when given null; several field initializers differ from that default
 * set, so values read before the first applyConfig call can differ from those after
 * applyConfig(null). The static helpers turn App.state's frame time into a factor that is 1 at 60
 * frames per second, cache the screen's rows and columns on first read, and blend values with or
 * without that factor.
 */
package game.level;

import core.App;
import com.badlogic.gdx.utils.Disposable;
import text.FontRenderer;
import java.util.Random;
import geom.TouchEvent;

public class GameConfig {

    /**
     * applyConfig fills frameLimit, the six weights after it and maxScore from the config's
     * bonesPriceFor values (continue, heart, fire, thunder, magnet, speed, wealth, dino, in that
     * order); the initial values here equal the defaults that the null branch writes.
     */
    public static int frameLimit = 600;
    public static int bonusWeight = 100;
    public static int comboWeight = 200;
    public static int maskWeight = 200;
    public static int heartWeight = 100;
    public static int gemWeight = 200;
    public static int continueWeight = 100;
    public static int maxScore = 1500;
    /**
     * This string and the four after it are loaded from the config's dailyRewardApi key, location,
     * function, version and mode fields, and the null branch writes back the same initial strings.
     */
    public static String SAVE_KEY = "YOUR_API_KEY";
    public static String TIME_ZONE_ID = "America/Sao_Paulo";
    public static String TIME_ZONE_REQUEST = "get-time-zone";
    public static String CONFIG_VERSION = "v2.1";
    public static String VIP_VERSION = "vip";
    /**
     * Starts at 60, the null branch sets 120 and a loaded config supplies
     * freeRewardDiamondsTimerLimit, so its value depends on whether and how applyConfig ran.
     */
    public static float scaleFactor = 60.0f;
    public static GameScreen2 app;
    public static boolean autoRotate = true;
    public static boolean hasBonusRound;
    /**
     * sound through enableRewardedHandHeartContinue take useOriginalLevl1 to useOriginalLevl10 in
     * order from a loaded config, and the default set makes all ten false.
     */
    public static boolean sound;
    public static boolean music;
    public static boolean vibrate;
    public static boolean tutorial;
    public static boolean hint;
    public static boolean ads;
    public static boolean purchase;
    public static boolean debug;
    public static boolean shop;
    public static boolean enableRewardedHandHeartContinue;
    public static boolean loopEnabled = true;
    public static boolean fastMode;
    public static boolean wrapAround = true;
    public static float gravityScale = 10.0f;
    public static float maxSpeed = 50.0f;
    public static boolean loopWorld = true;
    /**
     * defaultFlagBox, defaultBoxed and defaultFlag are boxed Booleans, so code that unboxes one
     * while it holds null throws NullPointerException.
     */
    public static Boolean defaultFlagBox = true;
    /**
     * levelOne to levelEight take dailyIndex1 to dailyIndex8, levelNine takes dailyIndex4week1 and
     * levelTen takes dailyIndex8week1; both the initial and the default values run from 1 to 10.
     */
    public static int levelOne = 1;
    public static int levelTwo = 2;
    public static int levelThree = 3;
    public static int levelFour = 4;
    public static int levelFive = 5;
    public static int levelSix = 6;
    public static int levelSeven = 7;
    public static int levelEight = 8;
    public static int levelNine = 9;
    public static int levelTen = 10;
    public static Boolean defaultBoxed = true;
    public static int startLevel = 5;
    public static Boolean defaultFlag = true;
    public static float startSpeed = 10.0f;
    public static float startHeight = 10.0f;
    public static float startWidth = 10.0f;
    public static float topSpeed = 15.0f;
    public static float topHeight = 15.0f;
    public static int startCount = 1;
    public static float baseOffset = 0.0f;
    public static float gravity = -9.8f;
    /**
     * Starts at 1/60 as a float, while the default set in applyConfig writes 0.008333, about
     * 1/120; dragFactor, dragScale, dragDamping, dragRate, dragLimit and cameraLag likewise start
     * at values other than their defaults.
     */
    public static float timeStep = 0.016666668f;
    public static float dragFactor = 0.01f;
    public static float airDensity = 1.2f;
    public static float restitution = 0.5f;
    public static boolean groundContact = false;
    public static boolean wallContact = false;
    public static boolean ceilingContact = false;
    public static boolean rollEnabled = false;
    public static boolean jumpHeld = false;
    public static float jumpImpulse = 1.0f;
    public static float maxJumpImpulse = 2.0f;
    public static float minVelocity = 0.0f;
    public static float frictionValue = 0.5f;
    public static float bounceLimit = 2.0f;
    public static float frictionGround = 0.7f;
    public static float frictionAir = 0.7f;
    public static float frictionWall = 0.7f;
    public static float angularDamping = 8e-05f;
    public static float frictionRoll = 0.7f;
    public static int spawnCount = 1;
    public static int spawnStep = 2;
    public static int spawnDelay = 1;
    public static boolean pauseOnStart = false;
    public static boolean pauseOnLoss = false;
    public static float scoreMultiplier = 1.0f;
    public static boolean showHud = true;
    public static boolean showScore = true;
    public static boolean hideLabels = false;
    public static int labelLimit = 200;
    public static float iconScale = 1.0f;
    public static boolean showIcons = true;
    public static boolean showTimer = true;
    public static float cameraLag = 0.5f;
    public static float cameraZoom = 0.0f;
    public static boolean cameraFollow = false;
    public static float cameraShake = 1.0f;
    public static float cameraSpeed = 1.0f;
    public static float cameraMinZoom = 1.0f;
    public static float cameraDeadZone = 0.1f;
    public static int trailLength = 8;
    public static int trailWidth = 2;
    public static int trailFade = 2;
    public static boolean particlesEnabled = false;
    public static boolean shadowsEnabled = true;
    public static float particleRate = 0.1f;
    public static boolean glowEnabled = true;
    public static int fxCount = 50;
    public static int sfxVolume = 100;
    public static int musicVolume = 100;
    public static int ambientVolume = 100;
    public static int uiVolume = 100;
    public static int voiceVolume = 100;
    public static int hitVolume = 100;
    public static int jumpVolume = 100;
    public static int landVolume = 100;
    public static int coinVolume = 100;
    public static int buttonVolume = 100;
    public static int menuVolume = 100;
    /**
     * masterVolume starts at 50 while each other volume starts at 100.
     */
    public static int masterVolume = 50;
    public static boolean vibrationOn = true;
    public static float lifeScale = 0.5f;
    public static boolean showLives = true;
    public static boolean showCombo = true;
    public static boolean showBadge = false;
    public static int lifeCount = 3;
    public static boolean showRank = false;
    public static int rankCount = 3;
    public static int rowCount = 3;
    public static boolean unlockFirst = true;
    public static boolean unlockSecond = true;
    public static boolean unlockThird = true;
    public static boolean unlockFourth = true;
    public static boolean unlockFifth = true;
    public static boolean unlockSixth = true;
    public static boolean unlockSeventh = true;
    public static boolean unlockEighth = true;
    public static boolean unlockNinth = true;
    public static boolean unlockTenth = true;
    public static boolean bossMode = false;
    /** The remote setting enableBannerLevelCompleted: the banner over the level complete window. */
    public static boolean bannerLevelCompleted = true;
    public static boolean eventMode = false;
    public static float comboThreshold = 1.5f;
    public static float comboDecay = 0.8f;
    public static boolean autoSave = true;
    public static boolean cloudSave = false;
    public static boolean showTutorial = true;
    public static boolean showTips = true;
    // A fatal hit drains the whole life gauge (GameLevel.takeDamage).
    public static boolean strictMode = true;
    public static int maxLives = 5;
    public static int minLives = 0;
    public static boolean reviveAllowed = false;
    public static int maxRevives = 5;
    public static float dragScale = 1.0f;
    public static float dragDamping = 1.0f;
    public static float dragRate = 1.0f;
    public static float dragLimit = 1.0f;
    /**
     * null means not yet read: getCachedRows and getCachedColumns copy App.state's rows and
     * columns here on their first call and keep returning those values, so a later change in
     * App.state shows only after these are set back to null.
     */
    public static Integer cachedRowCount = null;
    public static Integer cachedColumnCount = null;

    /**
     * Instance fields, unlike everything above, so each GameConfig and each TimedAction gets its
     * own touch events, text renderer and random generator.
     */
    public final TouchEvent leftPanel = new TouchEvent();
    public final TouchEvent rightPanel = new TouchEvent();
    public final float gravityStep = 0.01f;
    public float elapsed = 0;
    public final float stepSize = 0.02f;
    public final FontRenderer timeline = new FontRenderer();
    /** The same text buffer as the screens name it; cleared before each use. */
    public final FontRenderer textBuffer = timeline;
    public Random random = new Random();

    public GameConfig() {

    }

    /**
     * Disposes the argument when it implements Disposable; any other object, and null, for which
     * instanceof is false, is left untouched.
     */
    public static void stopIfRunnable(Object var) {
        if (var instanceof Disposable) ((Disposable) var).dispose();
    }

    /**
     * Frame time in units of a 60 fps frame: a deltaTime of 1/60 s gives 1 and a 1/30 s frame
     * gives 2, so a per-frame amount multiplied by it keeps the same rate per second.
     */
    public static float getDeltaScale() {
        float var = App.state.deltaTime * 60.0f;
        return var;
    }

    /**
     * Returns the cached Integer unboxed to float; the first call stores App.state.columns, and
     * the value stays fixed from then on.
     */
    public static float getCachedColumns() {
        if (cachedColumnCount == null) cachedColumnCount = App.state.columns;
        return cachedColumnCount;
    }

    public static float getCachedRows() {
        if (cachedRowCount == null) cachedRowCount = App.state.rows;
        return cachedRowCount;
    }

    // Other names the callers use for the frame-rate factor and the screen size.
    public static float getSpeedScale() { return getDeltaScale(); }
    public static float timeScale() { return getDeltaScale(); }
    public static float getDelta() { return getDeltaScale(); }
    /**
     * Reads App.state.rows on every call, whereas screenWidth and getScaleX go through the cache,
     * so the two can differ once App.state changes after the first cached read.
     */
    public static float getScreenWidth() { return App.state.rows; }
    public static float screenWidth() { return getCachedRows(); }
    public static float screenHeight() { return getCachedColumns(); }
    public static float getScaleX() { return getCachedRows(); }
    public static float getScaleY() { return getCachedColumns(); }
    public static float getForceScale() { return getDragScale(); }
    public static float lerp(float from, float to, float t) { return lerpFactor(from, to, t); }
    // A size in pixels as the share of the screen's width or height, as rowFraction and columnFraction.
    public static float scaleByRows(float pixels) { return pixels * 1.0f / getCachedRows(); }
    public static float scaleByColumns(float pixels) { return pixels * 1.0f / getCachedColumns(); }

    public static float getDragScale() {
        return dragScale;
    }

    /** getCameraLag under the name the vertical movers read it by. */
    public static float getVerticalSpeed() { return getCameraLag(); }

    public static float getCameraLag() {
        return cameraLag;
    }

    public static String getAudioExtension() {
        return ".ogg";
    }

    public static float getDragRate() {
        return dragRate;
    }

    public static float getDragDamping() {
        return dragDamping;
    }

    /**
     * Passes t multiplied by getDeltaScale into the same call that lerpFactor makes, so the step
     * follows frame time: t = 0.1 stays 0.1 at 60 fps and becomes 0.2 on a 1/30 s frame.
     */
    public static float lerpScaled(float from, float to, float t) {
        return androidx.datastore.preferences.protobuf.e_2.e(to, from, getDeltaScale() * t, from);
    }

    /**
     * Hands on the arguments in the order to, from, t, from.
     */
    public static float lerpFactor(float from, float to, float t) {
        return androidx.datastore.preferences.protobuf.e_2.e(to, from, t, from);
    }

    /**
     * True only when every bit of mask is set in value: value 0b1011 gives true with mask 0b0011
     * and false with mask 0b0110, and a mask of 0 always gives true.
     */
    public static boolean hasFlags(long value, long mask) {
        return (value & mask) == mask;
    }

    /**
     * Moves a toward b by the share k = getDeltaScale() * t: a = 0, b = 10 and t = 0.1 at 60 fps
     * give k = 0.1 and a result of 1.0. Nothing clamps k, so a k above 1 puts the result beyond b;
     * k = 2 gives 20.
     */
    public static float blendValue(float a, float b, float t) {
        float kept = (1.0f - getDeltaScale() * t) * a;
        return getDeltaScale() * t * b + kept;
    }

    // Copies the values of a loaded config, or restores the built-in defaults when there is none.
    public static void applyConfig(GameConfig2 config) {
        // Both branches write the same set of statics, leaving only app, strictMode and the two
        // cached counts untouched, so a second call fully replaces what the first one wrote.
        if (config != null) {
            // Physics tuning: the config's gravity, step time and its rope, force and smoothing
            // factors land in gravity through dragLimit and in cameraLag, which getDragScale,
            // getForceScale, getDragRate, getDragDamping, getCameraLag and getVerticalSpeed then
            // return.
            gravity = config.gravity;
            timeStep = config.stepTime;
            dragFactor = config.ropeForce;
            airDensity = config.playBrickPieceTimeOut;
            restitution = config.sampleCameraSmoothFactorTimeout;
            dragScale = config.forceCorrection;
            dragDamping = config.smoothMovementFactor;
            dragRate = config.smoothAngleFactor;
            dragLimit = config.smoothRopeFactor;
            cameraLag = config.linearYSpeedCorrection;
            groundContact = config.enableStepWhileMode;
            wallContact = config.enableStepOnAfterDraw2;
            jumpImpulse = config.actorDensity;
            maxJumpImpulse = config.actorGravityScale;
            rollEnabled = config.enableSmoothMotion;
            spawnCount = config.adsCountLimit;
            jumpHeld = config.enableInfinityAdsContinue;
            scaleFactor = config.freeRewardDiamondsTimerLimit;
            spawnStep = config.rewardAdsBonesMultiplier;
            spawnDelay = config.numberOfHeartToReward;
            ceilingContact = config.enableStepOnDraw;
            pauseOnStart = config.enableLevelCompletedMusic;
            pauseOnLoss = config.enableLevelFailedMusic;
            scoreMultiplier = config.platFormMusicVolumeFactor;
            minVelocity = config.actorRestitution;
            frictionValue = config.actorFriction;
            frictionWall = config.actorJumpForce;
            frictionRoll = config.actorDoubleJumpForce;
            frictionGround = config.dinoJumpForce;
            frictionAir = config.dinoDoubleJumpForce;
            showHud = config.enableLuckyWheel;
            showScore = config.enableMemoryGame;
            hideLabels = config.enableFreeDino;
            labelLimit = config.freeDinoAtLevel;
            autoRotate = config.useOriginalWorldSelectMusic;
            iconScale = config.platFormEffectVolumeFactor;
            showIcons = config.enableNextLevelIndicator;
            showTimer = config.enableCurrentLevelIndicator;
            sound = config.useOriginalLevl1;
            music = config.useOriginalLevl2;
            vibrate = config.useOriginalLevl3;
            tutorial = config.useOriginalLevl4;
            hint = config.useOriginalLevl5;
            ads = config.useOriginalLevl6;
            purchase = config.useOriginalLevl7;
            debug = config.useOriginalLevl8;
            shop = config.useOriginalLevl9;
            enableRewardedHandHeartContinue = config.useOriginalLevl10;
            hasBonusRound = config.enableFreeDiamondReward;
            angularDamping = config.actorMoveSpeed;
            bounceLimit = config.dinoGravityScale;
            cameraZoom = config.bossesExtraForceSimpleJump;
            cameraFollow = config.freeRewardedContinueFollowTimeRules;
            cameraShake = config.smoothBasculaAngFactor;
            cameraMinZoom = config.smoothSwingAngFactor;
            cameraSpeed = config.smoothRotAngFactor;
            cameraDeadZone = config.platformFallTimerBeforeFall;
            int spareCount = config.platformFallShakeCycles;
            int spareLimit = config.platformFallShakeSpeed;
            trailLength = config.minimumPlaysToAskForReviewInApp;
            trailWidth = config.minimumPlaysToAskForReviewDino;
            trailFade = config.minimumStarsToAskForReviewDino;
            particlesEnabled = config.enableInitialControlTutorial;
            shadowsEnabled = config.enableInitialNewControlTutorial;
            loopEnabled = config.enableAds;
            // particleRate is the wait that TimedAction.tick counts up to before it calls
            // onFinished, so requestButtonActionTimeout sets that delay.
            particleRate = config.requestButtonActionTimeout;
            glowEnabled = config.enableRotationOnDoubleJump;
            fxCount = config.continueTime;
            // The twelve volumes take the extraTimeWorld values in reverse order: sfxVolume gets
            // world 12 and masterVolume gets world 1.
            sfxVolume = config.extraTimeWorld12;
            musicVolume = config.extraTimeWorld11;
            ambientVolume = config.extraTimeWorld10;
            uiVolume = config.extraTimeWorld9;
            voiceVolume = config.extraTimeWorld8;
            hitVolume = config.extraTimeWorld7;
            jumpVolume = config.extraTimeWorld6;
            landVolume = config.extraTimeWorld5;
            coinVolume = config.extraTimeWorld4;
            buttonVolume = config.extraTimeWorld3;
            menuVolume = config.extraTimeWorld2;
            masterVolume = config.extraTimeWorld1;
            vibrationOn = config.enableBirdsSound;
            fastMode = config.enableAutoRopes;
            gravityScale = config.ropeUpdateTimeout;
            maxSpeed = config.ropeUpdateForce;
            wrapAround = config.enableRopesControl;
            lifeScale = config.ropeHangingAgainTimeout;
            loopWorld = config.enableRopesTutorial;
            frameLimit = config.bonesPriceForContinue;
            bonusWeight = config.bonesPriceForHeart;
            comboWeight = config.bonesPriceForFire;
            maskWeight = config.bonesPriceForThunder;
            heartWeight = config.bonesPriceForMagnet;
            gemWeight = config.bonesPriceForSpeed;
            continueWeight = config.bonesPriceForWealth;
            maxScore = config.bonesPriceForDino;
            SAVE_KEY = config.dailyRewardApiKey;
            TIME_ZONE_ID = config.dailyRewardApiLocation;
            TIME_ZONE_REQUEST = config.dailyRewardApiFunction;
            CONFIG_VERSION = config.dailyRewardApiVersion;
            VIP_VERSION = config.dailyRewardApiMode;
            defaultFlagBox = config.dailyRewardEnable;
            levelOne = config.dailyIndex1;
            levelTwo = config.dailyIndex2;
            levelThree = config.dailyIndex3;
            levelFour = config.dailyIndex4;
            levelFive = config.dailyIndex5;
            levelSix = config.dailyIndex6;
            levelSeven = config.dailyIndex7;
            levelEight = config.dailyIndex8;
            levelNine = config.dailyIndex4week1;
            levelTen = config.dailyIndex8week1;
            defaultBoxed = config.unlockWorkShopWithLevel;
            startLevel = config.unlockWorkShopWithLevelAt;
            defaultFlag = config.unlockMemoryGameWithBoss1;
            // startSpeed to topHeight take the five mask durations (fire, white, blue, green,
            // yellow), and startCount takes the yellow mask multiplier.
            startSpeed = config.fireMaskDuration;
            startHeight = config.whiteMaskDuration;
            startWidth = config.blueMaskDuration;
            topSpeed = config.greenMaskDuration;
            topHeight = config.yellowMaskDuration;
            startCount = config.yellowMaskMultiplier;
            showLives = config.unlockBlueDinoWithBoss;
            lifeCount = config.unlockBlueDinoWithBossNumber;
            showCombo = config.enableAdsOnPause;
            showBadge = config.enableBannerAdsBackground;
            showRank = config.enableAdsOnSubWindow;
            rankCount = config.adsOnPauseLimit;
            // unlockFirst to unlockTenth take banner switches from the config; unlockEighth is
            // written as true in both branches, so no config changes it.
            unlockFirst = config.enableBannerAds;
            unlockSecond = config.enableBannerLevelDetail;
            unlockThird = config.enableBannerWorkShop;
            unlockFourth = config.enableBannerStore;
            unlockFifth = config.enableBannerMemoryGame;
            unlockSixth = config.enableBannerWheel;
            unlockSeventh = config.enableBannerMounts;
            unlockEighth = true;
            unlockNinth = config.enableBannerDailyRewards;
            unlockTenth = config.enableBannerPause;
            // removeDiamonds: the gems leave the game (the map's reward is a heart, packs hold none).
            bossMode = config.removeDiamonds;
            bannerLevelCompleted = config.enableBannerLevelCompleted;
            eventMode = config.enableBannerLevelFailed;
            // comboThreshold and comboDecay take zoom and zoomWorld, and the default set uses 1.65
            // for comboThreshold where the initializer has 1.5.
            comboThreshold = config.zoom;
            comboDecay = config.zoomWorld;
            autoSave = config.enableLoopEnemiesSoundEffect;
            // The world map chest's continue and gem rewards (WorldMapScreen.generateRewardForTreasure).
            cloudSave = config.enableContinueForChest;
            showTutorial = config.enableDiamondsForChest;
            showTips = config.enableFootDust;
            rowCount = config.adsOnSubWindow;
            maxLives = config.numberOfHeartsInChest;
            minLives = config.outDatedMinimumBuild;
            reviveAllowed = config.enableOneFreeChancePerMatch;
            maxRevives = config.askReviewOpenAppLimit;
            // baseOffset comes from pushCameraDown; the default set makes it -0.006 rather than
            // the initial 0.
            baseOffset = config.pushCameraDown;
        } else {
            gravity = -9.8f;
            timeStep = 0.008333f;
            dragFactor = 0.0065f;
            airDensity = 1.2f;
            restitution = 0.5f;
            dragScale = 2.0f;
            dragDamping = 0.5f;
            dragRate = 0.8f;
            dragLimit = 0.7f;
            // With this default, getCameraLag, and so getVerticalSpeed, return 5 rather than the
            // initial 0.5.
            cameraLag = 5.0f;
            groundContact = true;
            wallContact = false;
            jumpImpulse = 1.0f;
            maxJumpImpulse = 4.0f;
            rollEnabled = true;
            spawnCount = 1;
            jumpHeld = false;
            scaleFactor = 120.0f;
            spawnStep = 2;
            spawnDelay = 1;
            ceilingContact = false;
            pauseOnStart = true;
            pauseOnLoss = true;
            scoreMultiplier = 1.0f;
            minVelocity = 0.0f;
            frictionValue = 0.5f;
            bounceLimit = 4.0f;
            frictionWall = 0.82f;
            frictionRoll = 0.82f;
            frictionGround = 0.82f;
            frictionAir = 0.82f;
            showHud = true;
            showScore = true;
            hideLabels = false;
            labelLimit = 200;
            autoRotate = false;
            iconScale = 1.0f;
            showIcons = true;
            showTimer = true;
            sound = false;
            music = false;
            vibrate = false;
            tutorial = false;
            hint = false;
            ads = false;
            purchase = false;
            debug = false;
            shop = false;
            enableRewardedHandHeartContinue = false;
            hasBonusRound = false;
            angularDamping = 7e-05f;
            cameraZoom = 2.0f;
            cameraFollow = false;
            cameraShake = 0.3f;
            cameraMinZoom = 0.3f;
            cameraSpeed = 0.5f;
            cameraDeadZone = 0.05f;
            trailLength = 8;
            trailWidth = 2;
            trailFade = 2;
            particlesEnabled = false;
            shadowsEnabled = true;
            loopEnabled = true;
            particleRate = 0.1f;
            glowEnabled = true;
            fxCount = 50;
            sfxVolume = 100;
            musicVolume = 100;
            ambientVolume = 100;
            uiVolume = 100;
            voiceVolume = 100;
            hitVolume = 100;
            jumpVolume = 100;
            landVolume = 100;
            coinVolume = 100;
            buttonVolume = 100;
            menuVolume = 100;
            masterVolume = 50;
            vibrationOn = true;
            fastMode = false;
            gravityScale = 10.0f;
            maxSpeed = 50.0f;
            wrapAround = true;
            lifeScale = 0.5f;
            loopWorld = true;
            frameLimit = 600;
            bonusWeight = 100;
            comboWeight = 200;
            maskWeight = 200;
            heartWeight = 100;
            gemWeight = 200;
            continueWeight = 100;
            maxScore = 1500;
            SAVE_KEY = "YOUR_API_KEY";
            TIME_ZONE_ID = "America/Sao_Paulo";
            TIME_ZONE_REQUEST = "get-time-zone";
            CONFIG_VERSION = "v2.1";
            VIP_VERSION = "vip";
            defaultFlagBox = true;
            levelOne = 1;
            levelTwo = 2;
            levelThree = 3;
            levelFour = 4;
            levelFive = 5;
            levelSix = 6;
            levelSeven = 7;
            levelEight = 8;
            levelNine = 9;
            levelTen = 10;
            defaultBoxed = true;
            startLevel = 5;
            defaultFlag = true;
            startSpeed = 10.0f;
            startHeight = 10.0f;
            startWidth = 10.0f;
            topSpeed = 15.0f;
            topHeight = 15.0f;
            startCount = 1;
            showLives = true;
            lifeCount = 3;
            showCombo = true;
            showBadge = false;
            showRank = false;
            rankCount = 3;
            unlockFirst = true;
            unlockSecond = true;
            unlockThird = true;
            unlockFourth = true;
            unlockFifth = true;
            unlockSixth = true;
            unlockSeventh = true;
            unlockEighth = true;
            unlockNinth = true;
            unlockTenth = true;
            bossMode = false;
            bannerLevelCompleted = true;
            eventMode = false;
            comboThreshold = 1.65f;
            baseOffset = -0.006f;
            comboDecay = 0.8f;
            autoSave = true;
            cloudSave = false;
            showTutorial = true;
            showTips = true;
            rowCount = 3;
            maxLives = 5;
            minLives = 0;
            reviveAllowed = false;
            maxRevives = 5;
        }
    }

    /**
     * The share of the cached column count that i covers: 360 of 720 columns gives 0.5. A cached
     * count of 0 gives Infinity for a positive i and NaN for 0, as float division does.
     */
    public float columnFraction(int i) {
        return i * 1.0f / getCachedColumns();
    }

    /**
     * The same share for rows: 180 of 1280 rows gives 0.140625.
     */
    public float rowFraction(int i) {
        return i * 1.0f / getCachedRows();
    }
}
