/*
 * Acts as the game root and owner of shared state: render layers, sprite batch, asset bundle, save
 * data, sounds, the level screen and every widget style built from the GUI atlas. close() builds
 * the renderers, layers, fonts and sounds and picks a set of level tuning values, and it must run
 * before the first dispose(). dispose() does the frame work: its first call runs one-time setup
 * (frame buffer, loading bar, save manager, grayscale shader), and each later call clears and
 * drains the ad and reward flags posted on viewState, advances the fade and ticks level timers. It
 * then draws the loading overlay, finishes post-load setup, or renders the level. setSize() pushes
 * a new size into every renderer and viewport and recentres open dialogs in multi-window mode, and
 * release() disposes the screens and atlases and stops every sound it names. Several getters build
 * their object on first use, and a block of alias methods returns the same shared objects under
 * other names.
 */
package game.level;

import android.opengl.GLES20;

import ads.AdSlot;
import app.main.BarcodeWriter;
import assets.AssetBundle;
import com.badlogic.gdx.math.Matrix4;
import com.google.android.gms.internal.ads.my1;
import com.jalnetor.game.AndroidLauncher;
import app.localization.Localizer;
import app.collision.FontManager;
import app.collision.GameScreen;
import app.collision.Hero;
import app.collision.MountController;
import app.collision.PurchaseController;
import app.collision.SoundManager;
import app.ui.BarView;
import app.ui.Frame;
import java.util.Arrays;
import math.Easing;
import app.math.Smoother;
import app.masks.MountPanel;
import menus.LevelSelectScreen;
import app.masks.ShopScreen;
import savedata.SaveManager;
import screens.HintScreen;
import app.dailyreward.LevelCompleteScreen;
import app.dailyreward.LevelScene;
import app.dailyreward.LevelFailScreen;
import app.dailyreward.WheelScreen;
import app.dailyreward.MemoryGameScene;
import app.dailyreward.BoardScreen;
import app.dailyreward.PauseScreen;
import screens.ResultScreen;
import app.ui.session.Session;
import app.scene.Actor;
import app.scene.SkeletonActor;
import s0.g_2;
import app.level.LevelScreen;
import app.level.WorldMapScreen;
import app.level.Stage;

public final class GameScreen2 extends BarcodeWriter {
    /**
     * Host passed to the constructor. Every launcher service used here casts it to
     * AndroidLauncher: the timezone thread, billing, review flow, Play Games, event logging,
     * banner hiding and the multi-window check. Anything else passed in fails with a
     * ClassCastException at the first such call.
     */
    public final PlatformHost activity;
    /** The activity under the name the garage reads (the same object, final). */
    public final PlatformHost platform;
    /**
     * Back of the five layers that close() creates. dispose() adjusts its d and e values on every
     * call, and setSize() resizes it and zeroes them again.
     */
    public q3.b_2 backLayer;
    /**
     * Created lazily by getMenuPanel() and replaced by a fresh instance when assets finish
     * loading. Its secondaryDinoPending flag is polled in dispose() to play sound 41.
     */
    public PurchaseController purchaseController;
    /**
     * Sound manager made in close(). release() stops its music and sound fields one by one, and
     * the ad handlers stop or resume its music.
     */
    public SoundManager overlay;
    /**
     * Holds persistent stats, progress, settings and records. The first dispose() call replaces it
     * with a new SaveManager and copies fadeProgress, introFinished and firstRun out of it.
     */
    public SaveManager saveManager;
    /**
     * Saved alongside fadeProgress in the stats. Once it is true the fade stops advancing, and
     * resetFade() puts it back to false.
     */
    public boolean introFinished;
    /**
     * Lazily built by getAtlasSet(). Its loader's manager decides when the loading overlay gives
     * way to the level.
     */
    public AssetBundle atlasSet;
    /**
     * Scratch slot that every lookupText() call overwrites; it holds the last looked-up value, not
     * a stable string.
     */
    public String localizedText;
    /**
     * Built once by getProjectionMatrix() and never rebuilt, not even by setSize().
     */
    public Matrix4 projectionMatrix;
    public float screenWidth;
    public float screenHeight;
    /**
     * When set, the next dispose() call clears it and resumes music if a sound manager exists.
     */
    public boolean resetRequested;
    /**
     * Holds the ad and reward flags (rewardEarned, rewardedLoaded, interstitialClosed,
     * rewardedClosed, rewardedFailed, interstitialFailed). dispose() checks and clears each one
     * once per call, so a flag raised twice between calls is handled once.
     */
    public final ViewState viewState;
    public SkeletonActor lightSprite;
    public q3.b_2 midLayer;
    public q3.b_2 frontLayer;
    public q3.b_2 hudLayer;
    public q3.b_2 uiLayer;
    public q3.c_2 stageRenderer;
    public s2.o_2 batch;
    public GameScreen levelScreen;
    /**
     * Height in pixels of the black strip drawn across the top of the screen when overlayEnabled
     * and GameConfig.showBadge are both true. With 0 the strip has no height.
     */
    public int scrollOffset;
    public d3.i_2 shaderProgram;
    public s2.e0 balloonRegion;
    public l3.u_2 gameAtlas;
    public q3.a_2 shapeRenderer;
    /**
     * Gate for leaving the intro. While introPending is true the overlay is redrawn until this
     * becomes true, and then askConsentOrStart() runs exactly once.
     */
    public boolean launchReady;
    /**
     * When set, the next dispose() call clears it and logs one facebookShare item event.
     */
    public boolean facebookSharePending;
    public Localizer stringTable;
    /**
     * True until the first dispose() call, which runs one-time setup in place of a frame and then
     * clears it.
     */
    public boolean initPending;
    public BarView effect;
    // The star pickup's trail and burst over the HUD (ContactHandler hides them and restarts their effect).
    public final app.ui.HudEffect starTrail = new app.ui.HudEffect();
    public final app.ui.HudEffect starBurst = new app.ui.HudEffect();
    public Frame cameraData;
    public r2.k frameBuffer;
    /**
     * True until the first dispose() call after asset loading finishes. That call builds the
     * localizer, styles, level screen and first-run defaults.
     */
    public boolean needsInit;
    /**
     * Keeps drawOverlay() running while assets load. It is cleared when loading finishes and set
     * again by startLevel().
     */
    public boolean showLoadingScreen;
    /**
     * Fade value moved toward GameConfig.scaleFactor by Smoother.approach and persisted in the
     * stats by resetFade().
     */
    public float fadeProgress;
    /**
     * Copied from the saved progress. When true, the first post-loading frame writes default
     * stats, progress, settings and records and clears it in both places.
     */
    public boolean firstRun;
    /**
     * Level tuning values. The constructor starts levelCap at 10, and close() overwrites it and
     * the three counts below with one of two fixed sets.
     */
    public int levelCap;
    public int countA;
    public int countB;
    public int countC;
    /**
     * Four names for one FontManager. close() assigns the same new instance to all of them, so
     * replacing one field alone leaves the others on the old object.
     */
    public FontManager assetManager, resourceLoader, fonts, fontManager;
    /**
     * When true, drawOverlay() draws the loading bar, and the frame buffer is kept after loading
     * instead of being released.
     */
    public boolean healthBarVisible;
    public boolean introPending;
    public boolean overlayEnabled;
    /**
     * Recomputed on every dispose() call from GameConfig.minLives. While it is true and
     * nodinoSprite exists, rendering forces the level screen into its WINDOW_UPDATE window before
     * drawing.
     */
    public boolean ignoreFrameLimit;
    /**
     * Button styles filled by loadAssets() from paired GUI atlas drawables such as left1/left2.
     * None of them is usable before assets finish loading.
     */
    public l3.b_2.a_2 leftButton;
    public l3.b_2.a_2 rightButton;
    public l3.b_2.a_2 fireButton;
    public l3.b_2.a_2 aimButton;
    public l3.b_2.a_2 jumpButton;
    public l3.b_2.a_2 pauseButton;
    public l3.b_2.a_2 exitButton;
    public l3.b_2.a_2 sliceButtonA;
    public l3.b_2.a_2 settingsButton;
    public l3.b_2.a_2 sliceButtonB;
    public l3.b_2.a_2 sliceButtonC;
    public l3.b_2.a_2 setButton;
    public l3.b_2.a_2 shopButton;
    public l3.b_2.a_2 vaultButton;
    public l3.b_2.a_2 plusButton;
    public l3.b_2.a_2 minusButton;
    public l3.b_2.a_2 mountButton;
    public l3.b_2.a_2 demountButton;
    public l3.b_2.a_2 sliceButtonD;
    /**
     * Text button styles. colorButtonA uses the large font and has no grey drawable. colorButtonB
     * (small font) and colorButtonC (large font) swap the green and orange drawables relative to A
     * and add a grey one.
     */
    public l3.y_2.a_2 colorButtonA;
    public l3.y_2.a_2 colorButtonB;
    public l3.y_2.a_2 colorButtonC;
    public l3.b_2.a_2 nextButton;
    public l3.b_2.a_2 backButton;
    public l3.b_2.a_2 adsButton;
    public l3.b_2.a_2 doubleButton;
    public l3.b_2.a_2 returnButton;
    public l3.b_2.a_2 memoButton;
    public l3.b_2.a_2 achievementButton;
    public l3.b_2.a_2 rankButton;
    public l3.b_2.a_2 shareButton;
    public l3.b_2.a_2 wheelButton;
    public l3.b_2.a_2 allMountButton;
    public l3.b_2.a_2 shareSpaButton;
    public l3.b_2.a_2 contentButton;
    public l3.b_2.a_2 calendarButton;
    public l3.b_2.a_2 skinsButton;
    /**
     * Taken from the asset bundle in loadAssets(). guiAtlas also supplies blackRegion for the top
     * strip.
     */
    public s2.p_2 guiAtlas;
    public s2.p_2 unistoreAtlas;
    public s2.p_2.a_2 blackRegion;
    /**
     * More tuning set by close(). stageIndex starts at 1 in the constructor and becomes 2 or 5
     * there.
     */
    public int levelParamZ;
    public int stageIndex;
    public boolean pendingStart;
    public int levelParamY;

    /**
     * Stores defaults and wires the statics; no GL or asset work happens here.
     * GameConfig.applyConfig(null) runs before GameConfig.app points at this instance, and
     * viewState is created last so it receives a fully assigned game. activity and platform end up
     * as the same object.
     */
    public GameScreen2(PlatformHost activity) {
        super(3);
        this.levelCap = 10;
        this.stageIndex = 1;
        this.launchReady = false;
        this.pendingStart = false;
        this.localizedText = "";
        this.scrollOffset = 0;
        this.facebookSharePending = false;
        this.needsInit = true;
        this.showLoadingScreen = true;
        this.fadeProgress = 0.0f;
        this.introFinished = false;
        this.resetRequested = false;
        this.firstRun = true;
        this.healthBarVisible = false;
        this.introPending = false;
        this.overlayEnabled = false;
        this.ignoreFrameLimit = false;
        this.initPending = true;
        this.activity = activity;
        this.platform = activity;
        GameConfig.applyConfig(null);
        GameConfig.app = this;
        this.viewState = new ViewState(this);
    }

    /**
     * Returns null until close() has run.
     */
    public final q3.b_2 getUiLayer() {
        return this.uiLayer;
    }

    /**
     * Built on the first call from the LIGHT tile through the asset bundle's sprite factory, then
     * cached. The sprite is set to animation mode (0, 1), sized 0.2825 by 0.4688889, placed with x
     * and y at half its scaled size, tinted opaque green and started at frame 0. Later calls
     * return the same object, so changes callers make to it persist.
     */
    public final SkeletonActor getLightSprite() {
        if (this.lightSprite == null) {
            my1 factory;
            SkeletonActor anim;

            factory = this.getAtlasSet().getSpriteFactory();
            float scale = GameConfig.scaleFactor;
            anim = (SkeletonActor) factory.e(TileType.fromLabel("LIGHT"));
            this.lightSprite = anim;
            anim.setAnimationMode(0, 1);
            this.lightSprite.setSize(0.2825f, 0.4688889f);
            this.lightSprite.x = this.lightSprite.getScaledWidth() * 0.5f;
            this.lightSprite.y = this.lightSprite.getScaledHeight() * 0.5f;
            this.lightSprite.setColorRgba(0.0f, 1.0f, 0.0f, 1.0f);
            this.lightSprite.frameIndex = 0;
        }
        return this.lightSprite;
    }

    /**
     * Orthographic 2D projection over the same width and height that close() copies into
     * screenWidth and screenHeight. It is used for the top black strip.
     */
    public final Matrix4 getProjectionMatrix() {
        if (this.projectionMatrix == null) {
            this.projectionMatrix = new Matrix4();
            this.projectionMatrix.setToOrtho2D(0, 0, z6.a_2.v.u, z6.a_2.v.v);
        }
        return this.projectionMatrix;
    }

    /**
     * Creates the purchase controller on first use. The dispose() call that finishes loading
     * discards any earlier one and makes a new one.
     */
    public final PurchaseController getMenuPanel() {
        if (this.purchaseController == null) {
            this.purchaseController = new PurchaseController(this);
        }
        return this.purchaseController;
    }

    /**
     * Creates the save manager on first use. The first dispose() call assigns a new SaveManager
     * regardless, so an instance obtained before that is no longer the one held here.
     */
    public final SaveManager getPlayerData() {
        if (this.saveManager == null) {
            this.saveManager = new SaveManager(this);
        }
        return this.saveManager;
    }

    /**
     * Lazy stage renderer. close() always replaces it with a new one built the same way, so a
     * renderer made here before close() is dropped.
     */
    public final q3.c_2 getStageRenderer() {
        if (this.stageRenderer == null) {
            this.stageRenderer = new q3.c_2(n3.c0_2.c, z6.a_2.v.u, z6.a_2.v.v, new r2.g_2());
        }
        return this.stageRenderer;
    }

    public final SoundManager getOverlay() {
        return this.overlay;
    }

    /**
     * Returns the localized string for a key, falling back to the key itself. If the table's map
     * is missing, the result is the literal text "null". If the key is absent or maps to an empty
     * string, the key comes back; for example, lookupText("PLAY") with no PLAY entry returns
     * "PLAY". stringTable must already exist, which is only true once loading has finished.
     */
    public final String lookupText(String str) {
        this.localizedText = this.stringTable.strings != null ? this.stringTable.strings.get(str) : "null";
        if (this.localizedText == null) {
            return str;
        }
        return !this.localizedText.isEmpty() ? this.localizedText : str;
    }

    public final GameScreen getLevelScreen() {
        return this.levelScreen;
    }

    /**
     * Builds every widget style from the GUI atlas; it is called once, when loading finishes. It
     * needs atlasSet and assetManager, since it reads the default, large and small fonts after
     * assetManager's load call. The skin gameAtlas registers the GUI atlas and the default font
     * under "default-font", and each style then takes named drawables from it. pause,
     * sliceButtonB, sliceButtonC and wheel get a third drawable, and plus and minus use the same
     * drawable twice.
     */
    public final void loadAssets() {
        this.guiAtlas = this.atlasSet.getAtlas("data/ui/gui.pack");
        this.unistoreAtlas = this.atlasSet.getAtlas("data/ui/unistore.pack");
        this.gameAtlas = new l3.u_2();
        this.gameAtlas.g(this.guiAtlas);
        this.gameAtlas.c(this.assetManager.getDefaultFont(), "default-font", s2.c_2.class);
        this.balloonRegion = this.gameAtlas.s("balloon");
        // Fixed 256 by 324 frame at scale 1; nothing in this class updates it on resize.
        this.cameraData = new Frame();
        this.cameraData.scale = 1.0f;
        this.cameraData.height = 324.0f;
        this.cameraData.width = 256.0f;
        this.exitButton = new l3.b_2.a_2();
        this.exitButton.b = this.gameAtlas.n("exit2");
        this.exitButton.a = this.gameAtlas.n("exit1");
        this.leftButton = new l3.b_2.a_2();
        this.leftButton.b = this.gameAtlas.n("left1");
        this.leftButton.a = this.gameAtlas.n("left2");
        this.rightButton = new l3.b_2.a_2();
        this.rightButton.b = this.gameAtlas.n("right1");
        this.rightButton.a = this.gameAtlas.n("right2");
        this.fireButton = new l3.b_2.a_2();
        this.fireButton.b = this.gameAtlas.n("firebt1");
        this.fireButton.a = this.gameAtlas.n("firebt2");
        this.jumpButton = new l3.b_2.a_2();
        this.jumpButton.b = this.gameAtlas.n("jump1");
        this.jumpButton.a = this.gameAtlas.n("jump2");
        this.aimButton = new l3.b_2.a_2();
        this.aimButton.b = this.gameAtlas.n("aim1");
        this.aimButton.a = this.gameAtlas.n("aim2");
        this.pauseButton = new l3.b_2.a_2();
        this.pauseButton.b = this.gameAtlas.n("pause1");
        this.pauseButton.a = this.gameAtlas.n("pause2");
        this.pauseButton.d = this.gameAtlas.n("pause2");
        this.sliceButtonA = new l3.b_2.a_2();
        this.sliceButtonA.b = this.gameAtlas.n("slice26_26");
        this.sliceButtonA.a = this.gameAtlas.n("slice28_28");
        this.settingsButton = new l3.b_2.a_2();
        this.settingsButton.b = this.gameAtlas.n("setbt1");
        this.settingsButton.a = this.gameAtlas.n("setbt2");
        this.sliceButtonB = new l3.b_2.a_2();
        this.sliceButtonB.b = this.gameAtlas.n("slice13_13");
        this.sliceButtonB.a = this.gameAtlas.n("slice15_15");
        this.sliceButtonB.d = this.gameAtlas.n("slice17_17");
        this.sliceButtonC = new l3.b_2.a_2();
        this.sliceButtonC.b = this.gameAtlas.n("slice21_21");
        this.sliceButtonC.a = this.gameAtlas.n("slice23_23");
        this.sliceButtonC.d = this.gameAtlas.n("slice25_25");
        this.setButton = new l3.b_2.a_2();
        this.setButton.b = this.gameAtlas.n("set1");
        this.setButton.a = this.gameAtlas.n("set2");
        this.colorButtonA = new l3.y_2.a_2();
        this.colorButtonA.e = this.assetManager.getLargeStyle().font;
        this.colorButtonA.a = this.gameAtlas.n("orange button");
        this.colorButtonA.b = this.gameAtlas.n("green button");
        this.colorButtonA.d = this.gameAtlas.n("green button");
        this.colorButtonC = new l3.y_2.a_2();
        this.colorButtonC.e = this.assetManager.getLargeStyle().font;
        this.colorButtonC.a = this.gameAtlas.n("green button");
        this.colorButtonC.b = this.gameAtlas.n("orange button");
        this.colorButtonC.d = this.gameAtlas.n("orange button");
        this.colorButtonC.c = this.gameAtlas.n("grey button");
        this.colorButtonB = new l3.y_2.a_2();
        this.colorButtonB.e = this.assetManager.getSmallStyle().font;
        this.colorButtonB.a = this.gameAtlas.n("green button");
        this.colorButtonB.b = this.gameAtlas.n("orange button");
        this.colorButtonB.d = this.gameAtlas.n("orange button");
        this.colorButtonB.c = this.gameAtlas.n("grey button");
        this.shopButton = new l3.b_2.a_2();
        this.shopButton.b = this.gameAtlas.n("shop1");
        this.shopButton.a = this.gameAtlas.n("shop2");
        this.vaultButton = new l3.b_2.a_2();
        this.vaultButton.b = this.gameAtlas.n("valut1");
        this.vaultButton.a = this.gameAtlas.n("valut2");
        this.skinsButton = new l3.b_2.a_2();
        this.skinsButton.b = this.gameAtlas.n("skins1");
        this.skinsButton.a = this.gameAtlas.n("skins2");
        this.adsButton = new l3.b_2.a_2();
        this.adsButton.b = this.gameAtlas.n("ads1");
        this.adsButton.a = this.gameAtlas.n("ads2");
        this.returnButton = new l3.b_2.a_2();
        this.returnButton.b = this.gameAtlas.n("return1");
        this.returnButton.a = this.gameAtlas.n("return2");
        this.memoButton = new l3.b_2.a_2();
        this.memoButton.b = this.gameAtlas.n("memo1");
        this.memoButton.a = this.gameAtlas.n("memo2");
        this.shareButton = new l3.b_2.a_2();
        this.shareButton.b = this.gameAtlas.n("geshare1");
        this.shareButton.a = this.gameAtlas.n("geshare2");
        this.wheelButton = new l3.b_2.a_2();
        this.wheelButton.b = this.gameAtlas.n("wheel1");
        this.wheelButton.a = this.gameAtlas.n("wheel2");
        this.wheelButton.c = this.gameAtlas.n("wheel3");
        this.plusButton = new l3.b_2.a_2();
        this.plusButton.b = this.gameAtlas.n("plus button");
        this.plusButton.a = this.gameAtlas.n("plus button");
        this.minusButton = new l3.b_2.a_2();
        this.minusButton.b = this.gameAtlas.n("minus button");
        this.minusButton.a = this.gameAtlas.n("minus button");
        this.mountButton = new l3.b_2.a_2();
        this.mountButton.b = this.gameAtlas.n("mount1");
        this.mountButton.a = this.gameAtlas.n("mount2");
        this.demountButton = new l3.b_2.a_2();
        this.demountButton.b = this.gameAtlas.n("demount1");
        this.demountButton.a = this.gameAtlas.n("demount2");
        this.allMountButton = new l3.b_2.a_2();
        this.allMountButton.b = this.gameAtlas.n("allmount1");
        this.allMountButton.a = this.gameAtlas.n("allmount2");
        this.nextButton = new l3.b_2.a_2();
        this.nextButton.b = this.gameAtlas.n("next1");
        this.nextButton.a = this.gameAtlas.n("next2");
        this.backButton = new l3.b_2.a_2();
        this.backButton.b = this.gameAtlas.n("back1");
        this.backButton.a = this.gameAtlas.n("back2");
        this.sliceButtonD = new l3.b_2.a_2();
        this.sliceButtonD.a = this.gameAtlas.n("slice24_24");
        this.sliceButtonD.b = this.gameAtlas.n("slice22_22");
        this.doubleButton = new l3.b_2.a_2();
        this.doubleButton.a = this.gameAtlas.n("double2");
        this.doubleButton.b = this.gameAtlas.n("double1");
        this.shareSpaButton = new l3.b_2.a_2();
        this.shareSpaButton.b = this.gameAtlas.n("sharespa2");
        this.shareSpaButton.a = this.gameAtlas.n("sharespa1");
        this.achievementButton = new l3.b_2.a_2();
        this.achievementButton.b = this.gameAtlas.n("ach1");
        this.achievementButton.a = this.gameAtlas.n("ach2");
        this.rankButton = new l3.b_2.a_2();
        this.rankButton.b = this.gameAtlas.n("rank1");
        this.rankButton.a = this.gameAtlas.n("rank2");
        this.contentButton = new l3.b_2.a_2();
        this.contentButton.b = this.gameAtlas.n("cont1");
        this.contentButton.a = this.gameAtlas.n("cont2");
        this.calendarButton = new l3.b_2.a_2();
        this.calendarButton.b = this.gameAtlas.n("cal1");
        this.calendarButton.a = this.gameAtlas.n("cal2");
    }

    /**
     * Restarts the fade from zero. The new values are written into the stats and saved only when a
     * save manager already exists. Before that the reset lives in memory alone, and the first
     * dispose() call overwrites it from the save.
     */
    public final void resetFade() {
        this.fadeProgress = 0.0f;
        this.introFinished = false;
        if (this.saveManager != null) {
            this.saveManager.getStats().fadeProgress = this.fadeProgress;
            this.saveManager.getStats().introFinished = this.introFinished;
            this.saveManager.saveStats();
        }
    }

    /**
     * Prepares launcher services and begins play. It marks the level screen launched and sets
     * showLoadingScreen. On the launcher it starts a timezone thread and creates a billing
     * callback for the product list. It creates the review context only if none exists, and always
     * creates a new Play Games session. levelScreen must exist and activity must be an
     * AndroidLauncher.
     */
    public final void startLevel() {
        this.levelScreen.launched = true;
        this.showLoadingScreen = true;
        AndroidLauncher launcher = (AndroidLauncher) this.activity;
        // If starting the timezone thread throws, the launcher's adConfig is cleared and startup
        // carries on.
        try {
            new TimezoneFetchThread(launcher).start();
        } catch (Throwable th) {
            launcher.adConfig = null;
        }
        launcher.billingManager = new ProductPurchaseCallback(launcher, launcher, Arrays.asList("com.obg.superwarrioradventure.starterkit", ProductSku.CONTINUES.packageName, ProductSku.GREENDINO.packageName, ProductSku.REXDINO.packageName, ProductSku.DEPDINO.packageName, ProductSku.SPIKE.packageName, ProductSku.TAGLI.packageName, ProductSku.PREMIUN.packageName, ProductSku.ELDRIN.packageName, ProductSku.KAELEN.packageName, ProductSku.SELENA.packageName, ProductSku.SARKON.packageName, ProductSku.TAGLI.packageName, ProductSku.SPIKE.packageName, ProductSku.BLUE.packageName, ProductSku.NOADS.packageName));
        if (launcher.reviewContext == null) {
            launcher.reviewContext = new ReviewFlowContext(launcher, launcher);
        }
        launcher.playGames = new PlayGamesSession(launcher, launcher);
        // Tutorial runs fade into the tuto stage only when GameConfig.shadowsEnabled is set.
        // Otherwise, and for every non-tutorial run, startGame() is called directly.
        if (this.levelScreen.tutorialActive) {
            if (GameConfig.shadowsEnabled) {
                this.levelScreen.fadeAndPlayLevel(Stage.tuto);
            } else {
                this.levelScreen.startGame();
            }
        } else {
            float scale = GameConfig.scaleFactor;
            this.levelScreen.startGame();
        }
    }

    /**
     * Builds the rendering and audio objects from scratch on every call. It must run before the
     * first dispose(), which dereferences the five layers and the stage renderer without null
     * checks. It calls System.gc(), then creates a new stage renderer, five layers, a shape
     * renderer, one FontManager, a sound manager and a batch, and copies two renderer values into
     * GameConfig's cached counts.
     */
    @Override
    public final void close() {
        System.gc();
        this.stageRenderer = new q3.c_2(n3.c0_2.c, z6.a_2.v.u, z6.a_2.v.v, new r2.g_2());
        this.backLayer = new q3.b_2();
        this.midLayer = new q3.b_2();
        this.frontLayer = new q3.b_2();
        this.hudLayer = new q3.b_2();
        this.uiLayer = new q3.b_2();
        this.shapeRenderer = new q3.a_2();
        GameConfig.cachedRowCount = (int) this.stageRenderer.b;
        GameConfig.cachedColumnCount = (int) this.stageRenderer.c;
        this.assetManager = this.resourceLoader = this.fonts = this.fontManager = new FontManager(this);
        this.overlay = new SoundManager(this);
        this.batch = new s2.o_2();
        // screenWidth and screenHeight are captured only here; setSize() does not update them, so
        // drawOverlay() keeps stretching the frame buffer to the size seen at close().
        this.screenWidth = z6.a_2.v.u;
        this.screenHeight = z6.a_2.v.v;
        // Default level tuning. The block below swaps in an alternative set only when
        // g_2.b(1, 1) is false.
        this.levelParamY = 3;
        this.levelParamZ = 5;
        this.countA = 5;
        this.countB = 7;
        this.countC = 5;
        this.levelCap = 10;
        this.stageIndex = 2;
        if (!g_2.b(1, 1)) {
            this.levelParamY = 4;
            this.levelParamZ = 5;
            this.countA = 6;
            this.countB = 6;
            this.countC = 4;
            this.levelCap = 9;
            this.stageIndex = 5;
        }
    }

    /**
     * Disposes what the game holds, with most steps behind a null check. It frees the shader,
     * batch and frame buffer, then the level screen's stages, dialogs, HUD frames, models and
     * effects. Next it stops the listed sounds, then frees the bar view's shared atlas and
     * texture, then the skin and the store atlas, and finally the asset bundle's manager.
     */
    @Override
    public final void release() {
        if (this.shaderProgram != null) {
            this.shaderProgram.e();
        }
        if (this.batch != null) {
            this.batch.e();
        }
        if (this.frameBuffer != null) {
            this.frameBuffer.e();
        }
        // Stages, layers, HUD frames and sounds are handed to GameConfig.stopIfRunnable, while
        // screens, models and effects are disposed through their own methods.
        if (this.levelScreen != null) {
            if (this.levelScreen.worldScreen != null) {
                GameConfig.stopIfRunnable(this.levelScreen.worldScreen.stageMain);
                GameConfig.stopIfRunnable(this.levelScreen.worldScreen.stageHud);
            }
            if (this.levelScreen.luckyWheelScreen != null) {
                this.levelScreen.luckyWheelScreen.dispose();
            }
            if (this.levelScreen.garageScreen != null) {
                this.levelScreen.garageScreen.dispose();
            }
            if (this.levelScreen.shopScreen != null) {
                this.levelScreen.shopScreen.dispose();
            }
            if (this.levelScreen.leaderboardScreen != null) {
                this.levelScreen.leaderboardScreen.dispose();
            }
            if (this.levelScreen.memoryScreen != null) {
                this.levelScreen.memoryScreen.dispose();
            }
            if (this.levelScreen.session != null && this.levelScreen.session.viewport != null) {
                this.levelScreen.session.viewport.e();
            }
            if (this.levelScreen.levelCompletedScreen != null) {
                this.levelScreen.levelCompletedScreen.dispose();
            }
            if (this.levelScreen.levelOverScreen != null) {
                this.levelScreen.levelOverScreen.dispose();
            }
            if (this.levelScreen.pauseScreen != null) {
                this.levelScreen.pauseScreen.dispose();
            }
            // The HUD head sprites and layers are stopped only when gameManager.hud2 exists; each
            // model and effect is then checked on its own.
            if (this.levelScreen.gameManager != null) {
                if (this.levelScreen.gameManager.hud2 != null) {
                    Hud.HeadSprites heads = this.levelScreen.gameManager.hud2.headSprites;
                    if (heads != null) {
                        GameConfig.stopIfRunnable(heads.frame1);
                        GameConfig.stopIfRunnable(heads.frame2);
                        GameConfig.stopIfRunnable(heads.frame3);
                        GameConfig.stopIfRunnable(heads.frame4);
                        GameConfig.stopIfRunnable(heads.frame5);
                        GameConfig.stopIfRunnable(heads.frame6);
                        GameConfig.stopIfRunnable(heads.frame7);
                        GameConfig.stopIfRunnable(heads.frame8);
                        GameConfig.stopIfRunnable(heads.frame9);
                        GameConfig.stopIfRunnable(heads.frame10);
                        GameConfig.stopIfRunnable(heads.frame11);
                        GameConfig.stopIfRunnable(heads.frame12);
                        GameConfig.stopIfRunnable(heads.frame13);
                    }
                    GameConfig.stopIfRunnable(this.levelScreen.gameManager.hud2.frontLayer);
                    GameConfig.stopIfRunnable(this.levelScreen.gameManager.hud2.hudLayer);
                    GameConfig.stopIfRunnable(this.levelScreen.gameManager.hud2.midLayer);
                }
                if (this.levelScreen.gameManager.renderer != null) {
                    this.levelScreen.gameManager.renderer.dispose();
                }
                if (this.levelScreen.gameManager.dinoModel != null) {
                    this.levelScreen.gameManager.dinoModel.e();
                }
                if (this.levelScreen.gameManager.starEffect != null) {
                    this.levelScreen.gameManager.starEffect.e();
                }
                if (this.levelScreen.gameManager.balloonModel != null) {
                    this.levelScreen.gameManager.balloonModel.e();
                }
                if (this.levelScreen.gameManager.arrowModel != null) {
                    this.levelScreen.gameManager.arrowModel.e();
                }
                if (this.levelScreen.gameManager.boneTailEffect != null) {
                    this.levelScreen.gameManager.boneTailEffect.dispose();
                }
                if (this.levelScreen.gameManager.levelController != null) {
                    GameConfig.stopIfRunnable(this.levelScreen.gameManager.levelController.rightPadButton);
                    GameConfig.stopIfRunnable(this.levelScreen.gameManager.levelController.leftPadButton);
                }
            }
            if (this.levelScreen.hintScreen != null) {
                this.levelScreen.hintScreen.dispose();
            }
            if (this.levelScreen.levelFailedScreen != null) {
                this.levelScreen.levelFailedScreen.dispose();
            }
            GameConfig.stopIfRunnable(this.levelScreen.blackFade);
            if (this.levelScreen.controlsTutorial != null) {
                this.levelScreen.controlsTutorial.release();
            }
            if (this.levelScreen.secondBoardScreen != null) {
                this.levelScreen.secondBoardScreen.release();
            }
            if (this.levelScreen.messageScreen != null) {
                this.levelScreen.messageScreen.release();
            }
            if (this.levelScreen.tutorialScene != null) {
                this.levelScreen.tutorialScene.release();
            }
            if (this.levelScreen.resultScreen != null) {
                this.levelScreen.resultScreen.dispose();
            }
            if (this.levelScreen.nodinoSprite != null) {
                this.levelScreen.nodinoSprite.dispose();
            }
            if (this.levelScreen.levelSelectScreen != null) {
                this.levelScreen.levelSelectScreen.dispose();
            }
        }
        if (this.overlay != null) {
            GameConfig.stopIfRunnable(this.overlay.ambientMusic);
            GameConfig.stopIfRunnable(this.overlay.music);
            GameConfig.stopIfRunnable(this.overlay.maskCollectSound);
            GameConfig.stopIfRunnable(this.overlay.j2Sound);
            GameConfig.stopIfRunnable(this.overlay.bossAttackSound);
            GameConfig.stopIfRunnable(this.overlay.j3Sound);
            GameConfig.stopIfRunnable(this.overlay.bossHurtsSound);
            GameConfig.stopIfRunnable(this.overlay.chainSound);
            GameConfig.stopIfRunnable(this.overlay.mammothSound);
            GameConfig.stopIfRunnable(this.overlay.skinSound);
            GameConfig.stopIfRunnable(this.overlay.mammothHurtSound);
            GameConfig.stopIfRunnable(this.overlay.greenBuffSound);
            GameConfig.stopIfRunnable(this.overlay.zarabatanaSound);
            GameConfig.stopIfRunnable(this.overlay.lavaSound);
            GameConfig.stopIfRunnable(this.overlay.risoSound);
            GameConfig.stopIfRunnable(this.overlay.risoSound);
            GameConfig.stopIfRunnable(this.overlay.boltSound);
            GameConfig.stopIfRunnable(this.overlay.flameSound);
            GameConfig.stopIfRunnable(this.overlay.dinoSound);
            GameConfig.stopIfRunnable(this.overlay.dinoHurtSound);
            GameConfig.stopIfRunnable(this.overlay.spiderSound);
            GameConfig.stopIfRunnable(this.overlay.spiderHurtSound);
            GameConfig.stopIfRunnable(this.overlay.iceFxSound);
            GameConfig.stopIfRunnable(this.overlay.riso2Sound);
            GameConfig.stopIfRunnable(this.overlay.demonSound);
            GameConfig.stopIfRunnable(this.overlay.demonHurtSound);
            GameConfig.stopIfRunnable(this.overlay.pageSound);
            GameConfig.stopIfRunnable(this.overlay.s1Sound);
            GameConfig.stopIfRunnable(this.overlay.s2Sound);
            GameConfig.stopIfRunnable(this.overlay.s3Sound);
            GameConfig.stopIfRunnable(this.overlay.rewardSound);
            GameConfig.stopIfRunnable(this.overlay.purchaseSound);
            GameConfig.stopIfRunnable(this.overlay.ropeSound);
            GameConfig.stopIfRunnable(this.overlay.blueSound);
            GameConfig.stopIfRunnable(this.overlay.yellowSound);
            GameConfig.stopIfRunnable(this.overlay.whiteSound);
            GameConfig.stopIfRunnable(this.overlay.clickSound);
            GameConfig.stopIfRunnable(this.overlay.mountSound);
            GameConfig.stopIfRunnable(this.overlay.dismountSound);
            GameConfig.stopIfRunnable(this.overlay.throwSound);
            GameConfig.stopIfRunnable(this.overlay.mecaSound);
            GameConfig.stopIfRunnable(this.overlay.starSound);
            GameConfig.stopIfRunnable(this.overlay.bomeHitSound);
            GameConfig.stopIfRunnable(this.overlay.special1Sound);
            GameConfig.stopIfRunnable(this.overlay.hideDownSound);
            GameConfig.stopIfRunnable(this.overlay.spellFireFollowSound);
            GameConfig.stopIfRunnable(this.overlay.bauSound);
            GameConfig.stopIfRunnable(this.overlay.spellFireStartSound);
            GameConfig.stopIfRunnable(this.overlay.jumpSound);
            GameConfig.stopIfRunnable(this.overlay.spellFireLoopSound);
            GameConfig.stopIfRunnable(this.overlay.snailSound);
            GameConfig.stopIfRunnable(this.overlay.bonesCollectSound);
            GameConfig.stopIfRunnable(this.overlay.flySound);
            GameConfig.stopIfRunnable(this.overlay.breakSound);
            GameConfig.stopIfRunnable(this.overlay.scorpionSound);
            GameConfig.stopIfRunnable(this.overlay.hitSound);
            GameConfig.stopIfRunnable(this.overlay.flyHitSound);
            GameConfig.stopIfRunnable(this.overlay.getHurtSound);
            GameConfig.stopIfRunnable(this.overlay.snailHitSound);
            GameConfig.stopIfRunnable(this.overlay.levelFailedSound);
            GameConfig.stopIfRunnable(this.overlay.beesSound);
            GameConfig.stopIfRunnable(this.overlay.levelCompletedSound);
            GameConfig.stopIfRunnable(this.overlay.scorpion2Sound);
            GameConfig.stopIfRunnable(this.overlay.pesoSound);
            GameConfig.stopIfRunnable(this.overlay.dinoFireSound);
            GameConfig.stopIfRunnable(this.overlay.jumperSound);
            GameConfig.stopIfRunnable(this.overlay.hitFireSound);
            GameConfig.stopIfRunnable(this.overlay.groundFallSound);
            GameConfig.stopIfRunnable(this.overlay.superFireSound);
            GameConfig.stopIfRunnable(this.overlay.tutorialSound);
            GameConfig.stopIfRunnable(this.overlay.doorSound);
            GameConfig.stopIfRunnable(this.overlay.timeOverSound);
            GameConfig.stopIfRunnable(this.overlay.improveSound);
            GameConfig.stopIfRunnable(this.overlay.spikeSound);
            GameConfig.stopIfRunnable(this.overlay.pendSound);
            GameConfig.stopIfRunnable(this.overlay.lifeCollectSound);
            GameConfig.stopIfRunnable(this.overlay.j1Sound);
        }
        // BarView's atlas and texture are static fields, shared by all BarView instances. They are
        // freed here only if this game created its own bar view.
        if (this.effect != null) {
            if (BarView.atlas != null) {
                BarView.atlas.e();
            }
            if (BarView.barTexture != null) {
                BarView.barTexture.e();
            }
        }
        if (this.gameAtlas != null) {
            this.gameAtlas.e();
        }
        if (this.unistoreAtlas != null) {
            this.unistoreAtlas.e();
        }
        // The bundle's asset manager goes last, after the skin and store atlas that were built
        // from its content.
        if (this.atlasSet != null) {
            if (this.atlasSet.loader.manager != null) {
                this.atlasSet.loader.manager.e();
            }
        }
    }

    /**
     * Does the frame work. Every call clears the screen and adjusts the layers. The very first
     * call (initPending) then does one-time setup and returns. Each later call drains the
     * viewState flags, advances the fade, runs deferred sound and logging, and ticks the level
     * timers. It then draws the loading overlay, finishes post-load setup, or renders the level.
     * close() must have run first.
     */
    @Override
    public final void dispose() {
        // Clears to opaque black before either branch, so even the setup call produces a black
        // frame.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(16384);
        // setSize() zeroes the back and mid layers' d and e, so the values changed here start
        // again from 0 after each resize.
        this.backLayer.d = 0;
        q3.b_2 layer = this.backLayer;
        layer.e = layer.e() + layer.e;
        this.midLayer.d = this.midLayer.d() + this.midLayer.d;
        this.midLayer.e = this.midLayer.e() + this.midLayer.e;
        this.hudLayer.d = 0;
        this.hudLayer.e = 0;
        this.uiLayer.d = this.uiLayer.d() + this.uiLayer.d;
        this.uiLayer.e = 0;
        this.frontLayer.b(true);
        // Every call after the first takes this branch. The first call skips to the setup below
        // and returns without rendering a level or overlay.
        if (!this.initPending) {
            AssetBundle bundle = this.getAtlasSet();
            // Asset loading is kicked off on the first call after setup and flagged so it starts
            // only once.
            if (!bundle.loaded) {
                bundle.loader.startLoading();
                bundle.loaded = true;
            }
            if (bundle.loaded) {
                ViewState events = this.viewState;
                if (events != null) {
                    // A reward is resolved by comparing rewardCode with each RewardType id in
                    // declaration order; a null code or one with no match leaves NONE. The switch
                    // below then dispatches on the enum ordinal, not on the id.
                    if (events.rewardEarned) {
                        events.rewardEarned = false;
                        Integer code = events.rewardCode;
                        RewardType reward = RewardType.NONE;
                        if (code != null) {
                            for (RewardType type : RewardType.values()) {
                                if (code.compareTo(Integer.valueOf(type.id)) == 0) {
                                    reward = type;
                                    break;
                                }
                            }
                        }
                        // The completed screen's doubling offer is withdrawn before anything is
                        // granted, even when nothing is granted. levelScreen and its
                        // levelCompletedScreen must exist at this point.
                        PurchaseController controller = events.game.getMenuPanel();
                        // Grants below go through controller.game, and most of them save the stats
                        // they changed straight away.
                        GameScreen2 game = controller.game;
                        game.levelScreen.levelCompletedScreen.setAdsAvailable(false);
                        if (reward.id != 0) {
                            PlatformHost rewardHost = game.activity;
                            switch (reward.ordinal()) {
                                // Double-bones reward: the grant is collectedBones × 10 ×
                                // GameConfig.spawnStep, so 7 bones with spawnStep 2 adds 140. It
                                // also sets secondaryDinoPending, which the check further down
                                // this same call turns into sound 41, and it turns off the
                                // completed screen's ads.
                                case 2: {
                                    int bones = game.levelScreen.levelCompletedScreen.game.getPlayerData().getProgress().collectedBones * 10 * GameConfig.spawnStep;
                                    game.getPlayerData().getStats().addBones(bones);
                                    game.getPlayerData().saveStats();
                                    controller.secondaryDinoPending = true;
                                    game.levelScreen.levelCompletedScreen.adsEnabled = false;
                                    ((AndroidLauncher) rewardHost).logItemEvent("auto", "reward", "purchaseManager", "reward_double_bones");
                                    break;
                                }
                                // Diamond reward: resets the fade, then on the world screen clears
                                // iconArrived, copies adsBtn's i and j into iconPos and sets
                                // iconMoving. worldScreen must exist here.
                                case 3:
                                case 5: {
                                    game.resetFade();
                                    LevelScreen world = game.levelScreen.worldScreen;
                                    world.iconArrived = false;
                                    k3.b_2 counter = world.adsBtn;
                                    float counterX = counter.i;
                                    float counterY = counter.j;
                                    world.iconPos.set(counterX, counterY, 0.0f);
                                    world.iconMoving = true;
                                    ((AndroidLauncher) rewardHost).logItemEvent("auto", "reward", "purchaseManager", "reward_diamonds");
                                    break;
                                }
                                // Revive reward: marks the level-over screen so that a later
                                // rewardedClosed in case 0 restarts the level at its slot instead
                                // of replaying it. The fade is reset and the stats saved only when
                                // GameConfig.cameraFollow is set.
                                case 4:
                                    game.levelScreen.levelOverScreen.reviveGranted = true;
                                    if (GameConfig.cameraFollow) {
                                        game.resetFade();
                                        game.getPlayerData().saveStats();
                                    }
                                    break;
                                // Cases 6 to 14 each add one item (case 11 adds 20 bones), save
                                // the stats and reset the fade.
                                case 6:
                                    game.getPlayerData().getStats().addGreenMasks(1);
                                    game.getPlayerData().saveStats();
                                    game.resetFade();
                                    break;
                                case 7:
                                    game.getPlayerData().getStats().addFireMasks(1);
                                    game.getPlayerData().saveStats();
                                    game.resetFade();
                                    break;
                                case 8:
                                    game.getPlayerData().getStats().addYellowMasks(1);
                                    game.getPlayerData().saveStats();
                                    game.resetFade();
                                    break;
                                case 9:
                                    game.getPlayerData().getStats().addBlueMasks(1);
                                    game.getPlayerData().saveStats();
                                    game.resetFade();
                                    break;
                                case 10:
                                    game.getPlayerData().getStats().addWhiteMasks(1);
                                    game.getPlayerData().saveStats();
                                    game.resetFade();
                                    break;
                                case 11:
                                    game.getPlayerData().getStats().addBones(20);
                                    game.getPlayerData().saveStats();
                                    game.resetFade();
                                    break;
                                case 12:
                                    game.getPlayerData().getStats().addContinues(1);
                                    game.getPlayerData().saveStats();
                                    game.resetFade();
                                    break;
                                case 13:
                                    game.getPlayerData().getStats().addDiamonds(1);
                                    game.getPlayerData().saveStats();
                                    game.resetFade();
                                    break;
                                case 14:
                                    game.getPlayerData().getStats().addLives(1);
                                    game.getPlayerData().saveStats();
                                    game.resetFade();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // A rewarded ad has loaded: re-enables every ad button that exists. Unlike the
                    // skip path, each one is null-checked.
                    if (events.rewardedLoaded) {
                        events.rewardedLoaded = false;
                        GameScreen2 game = events.game;
                        if (game.levelScreen != null) {
                            LevelScreen world = game.levelScreen.worldScreen;
                            if (world != null) {
                                world.setControlsActive(true);
                            }
                            LevelCompleteScreen completed = game.levelScreen.levelCompletedScreen;
                            if (completed != null) {
                                completed.setAdsAvailable(true);
                            }
                            LevelFailScreen levelOver = game.levelScreen.levelOverScreen;
                            if (levelOver != null) {
                                levelOver.setButtonsActive(true);
                            }
                            GameLevel gameWorld = game.levelScreen.gameManager;
                            if (gameWorld != null && gameWorld.getHero() != null) {
                                game.levelScreen.gameManager.getHero().inputEnabled = true;
                            }
                            // When a world map player exists, the static WorldMapScreen.paused is
                            // set to true and its watch-ads label is re-enabled. Case 12 of
                            // rewardedClosed and the rewardedFailed path set paused back to false.
                            if (game.levelScreen.getPlayer() != null) {
                                WorldMapScreen.paused = true;
                                game.levelScreen.getPlayer().watchAdsLabel.setDisabled(false);
                            }
                        }
                    }
                    // Interstitial closed: AdSlot.indexOf turns the ad code into a slot index,
                    // g_2.c maps it, and the matching screen change runs. Unlisted values do
                    // nothing.
                    if (events.interstitialClosed) {
                        events.interstitialClosed = false;
                        int placement = g_2.c(AdSlot.indexOf(events.interstitialCode));
                        GameScreen2 game = events.game;
                        switch (placement) {
                            // Continue after an ad. The level passed on is 3 for a bonus stage.
                            // Otherwise it is the HUD star count, raised by one when hasStar is
                            // set and the count is below 3: 2 stars with hasStar gives 3, and 3
                            // stars with hasStar stays 3. levelScreen, its continueTimer,
                            // gameManager and its HUD must exist.
                            case 1: {
                                GameScreen screen = game.levelScreen;
                                screen.transitionState = GameScreen.SCREEN_LEVEL;
                                screen.adsCount = 0;
                                Stage stage = game.levelScreen.gameManager.tutorial;
                                int level;
                                if (stage != null && GameLevel.BossLevelCheck.isBonusLevel(stage.kind)) {
                                    level = 3;
                                } else {
                                    level = game.levelScreen.gameManager.getHud().stars.count;
                                    if (game.levelScreen.gameManager.getHud().stars.hasStar && level < 3) {
                                        level++;
                                    }
                                }
                                Object stored = game.levelScreen.continueTimer.payloadA;
                                Integer bonus = stored != null ? (Integer) stored : 0;
                                GameScreen current = game.levelScreen;
                                GameLevel gameWorld = current.gameManager;
                                Stage currentStage = gameWorld.tutorial;
                                int score = gameWorld.getHud().score.value;
                                game.levelScreen.gameManager.getHud().timer.getTime();
                                current.continueLevel(currentStage, level);
                                break;
                            }
                            // Replays the level given by the HUD star count, with the same
                            // false/true flags that the revive fallback in rewardedClosed uses.
                            case 2: {
                                GameScreen screen = game.levelScreen;
                                screen.transitionState = GameScreen.SCREEN_LEVEL;
                                screen.adsCount = 0;
                                GameScreen current = game.levelScreen;
                                current.playLevel(current.gameManager.getHud().stars.count, false, true);
                                break;
                            }
                            // Cases 4 and 9 both open the garage. Like the other menu cases, they
                            // stop the music and close open dialogs before opening their screen.
                            case 4:
                                game.overlay.stopMusic();
                                game.levelScreen.closeDialogs();
                                game.levelScreen.showGarage();
                                break;
                            // Resumes the run with the HUD's current stars, score, time and bones,
                            // without closing dialogs.
                            case 6: {
                                game.overlay.stopMusic();
                                GameScreen screen = game.levelScreen;
                                screen.transitionState = GameScreen.SCREEN_LEVEL;
                                screen.resumeRun(screen.gameManager.getHud().stars.count, game.levelScreen.gameManager.getHud().score.value, game.levelScreen.gameManager.getHud().timer.time, game.levelScreen.gameManager.getHud().bones.count);
                                break;
                            }
                            case 7:
                                game.overlay.stopMusic();
                                game.levelScreen.closeDialogs();
                                game.levelScreen.showShop(false);
                                break;
                            case 8:
                                game.overlay.stopMusic();
                                game.levelScreen.closeDialogs();
                                game.levelScreen.showCalendar();
                                break;
                            case 9:
                                game.overlay.stopMusic();
                                game.levelScreen.closeDialogs();
                                game.levelScreen.showGarage();
                                break;
                            case 10:
                                game.overlay.stopMusic();
                                game.levelScreen.closeDialogs();
                                game.levelScreen.showVault();
                                break;
                            case 13:
                                game.overlay.stopMusic();
                                game.levelScreen.closeDialogs();
                                game.levelScreen.showSkins();
                                break;
                            default:
                                break;
                        }
                    }
                    // Rewarded ad closed. The ad buttons, the level-over ad flag and hero input
                    // are switched off first, without null checks, so levelScreen, worldScreen,
                    // levelCompletedScreen, levelOverScreen, gameManager and its hero must all
                    // exist. adReady is written under the level-over screen's lock.
                    if (events.rewardedClosed) {
                        events.rewardedClosed = false;
                        int slot = AdSlot.indexOf(events.rewardedCode);
                        GameScreen2 game = events.game;
                        game.levelScreen.worldScreen.setControlsActive(false);
                        game.levelScreen.levelCompletedScreen.setAdsAvailable(false);
                        LevelFailScreen levelOver = game.levelScreen.levelOverScreen;
                        synchronized (levelOver) {
                            levelOver.adReady = false;
                        }
                        game.levelScreen.gameManager.getHero().inputEnabled = false;
                        switch (g_2.c(slot)) {
                            // Revive slot: restarts at the stored rewardSlot if the revive reward
                            // was granted, otherwise replays the current level from its start.
                            case 0: {
                                GameScreen screen = game.levelScreen;
                                screen.transitionState = GameScreen.SCREEN_LEVEL;
                                LevelFailScreen over = screen.levelOverScreen;
                                if (over.reviveGranted) {
                                    screen.gameManager.restartLevel(over.rewardSlot);
                                } else {
                                    screen.playLevel(screen.gameManager.getLevelId(), false, true);
                                }
                                break;
                            }
                            // Double-reward slot: returns to the level-completed window and passes
                            // that screen's stage to the input object's r method.
                            case 1: {
                                GameScreen screen = game.levelScreen;
                                screen.transitionState = GameScreen.SCREEN_LEVEL;
                                screen.screenState = GameScreen.WINDOW_LEVEL_COMPLETED;
                                com.badlogic.gdx.Input input = z6.a_2.x;
                                k3.h_2 stage = screen.levelCompletedScreen.getStage();
                                ((backend.GameInput) input).r(stage);
                                break;
                            }
                            // Case 3 only restores the level screen and resumes music; case 12
                            // does the same and then clears the map reward.
                            case 3:
                                game.levelScreen.restoreAfterAd();
                                game.overlay.resumeMusic();
                                break;
                            // Case 11 stops the music and plays sound 41. It leaves hero input
                            // off, with needsReset set and no target, and unlike the opening lines
                            // it checks for nulls first.
                            case 11: {
                                game.overlay.stopMusic();
                                game.overlay.play(41);
                                GameScreen screen = game.levelScreen;
                                if (screen != null) {
                                    GameLevel gameWorld = screen.gameManager;
                                    if (gameWorld != null && gameWorld.getHero() != null) {
                                        game.levelScreen.gameManager.getHero().inputEnabled = false;
                                        Hero hero = game.levelScreen.gameManager.getHero();
                                        hero.needsReset = true;
                                        hero.target = null;
                                    }
                                }
                                break;
                            }
                            // Case 12 unpauses the world map, hides and drops its reward node, and
                            // clears the static pendingReward.
                            case 12:
                                game.levelScreen.restoreAfterAd();
                                game.overlay.resumeMusic();
                                if (game.levelScreen.getPlayer() != null) {
                                    WorldMapScreen.paused = false;
                                    WorldMapScreen player = game.levelScreen.getPlayer();
                                    Actor aura = player.rewardNode;
                                    if (aura != null) {
                                        aura.visible = false;
                                        player.rewardNode = null;
                                    }
                                    WorldMapScreen.pendingReward = null;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Rewarded ad failed: disables the level-over buttons, resets the hero as case
                    // 11 does, and unpauses the world map and hides its reward node as case 12
                    // does, with every object null-checked. pendingReward is left untouched and no
                    // sound plays.
                    if (events.rewardedFailed) {
                        events.rewardedFailed = false;
                        GameScreen2 game = events.game;
                        GameScreen screen = game.levelScreen;
                        if (screen != null) {
                            LevelFailScreen over = screen.levelOverScreen;
                            if (over != null) {
                                over.setButtonsActive(false);
                            }
                        }
                        GameScreen heroScreen = game.levelScreen;
                        if (heroScreen != null) {
                            GameLevel gameWorld = heroScreen.gameManager;
                            if (gameWorld != null && gameWorld.getHero() != null) {
                                game.levelScreen.gameManager.getHero().inputEnabled = false;
                                Hero hero = game.levelScreen.gameManager.getHero();
                                hero.needsReset = true;
                                hero.target = null;
                            }
                        }
                        GameScreen playerScreen = game.levelScreen;
                        if (playerScreen != null && playerScreen.getPlayer() != null) {
                            WorldMapScreen.paused = false;
                            WorldMapScreen player = game.levelScreen.getPlayer();
                            Actor aura = player.rewardNode;
                            if (aura != null) {
                                aura.visible = false;
                                player.rewardNode = null;
                            }
                        }
                    }
                    // An interstitial failure needs no action beyond clearing the flag.
                    if (events.interstitialFailed) {
                        events.interstitialFailed = false;
                    }
                }
                // Fade step: while introFinished is false and fadeProgress is below
                // GameConfig.scaleFactor, Smoother.approach moves it on from its current value.
                // Once it reaches the target, introFinished copies GameConfig.loopEnabled. When
                // that is false the check repeats on each call and the value stays put.
                if (!this.introFinished && this.fadeProgress < GameConfig.scaleFactor) {
                    this.fadeProgress = Smoother.approach(z6.a_2.v.A, 60.0f, 0.0167f, this.fadeProgress);
                } else if (!this.introFinished) {
                    this.introFinished = GameConfig.loopEnabled;
                }
                // Deferred sound from the double-bones reward, played once on the purchase
                // controller's game and then cleared.
                if (this.purchaseController != null && this.purchaseController.secondaryDinoPending) {
                    this.purchaseController.secondaryDinoPending = false;
                    this.purchaseController.game.overlay.play(41);
                }
                if (this.resetRequested) {
                    // Cleared even without a sound manager, so the request is not retried.
                    this.resetRequested = false;
                    if (this.overlay != null) {
                        this.overlay.resumeMusic();
                    }
                }
                if (this.facebookSharePending) {
                    this.facebookSharePending = false;
                    ((AndroidLauncher) this.activity).logItemEvent("facebook_rwd", "item_rwd", "ui_share", "facebookShare");
                }
                // Timed actions on the level screen and its dialogs advance only here, one tick()
                // per call. Each one is null-checked, since any of them may not exist yet.
                if (this.levelScreen != null) {
                    if (this.levelScreen.levelOverScreen != null) {
                        TimedAction revive = this.levelScreen.levelOverScreen.reviveHandler;
                        if (revive != null) {
                            revive.tick();
                        }
                    }
                    if (this.levelScreen.levelCompletedScreen != null) {
                        if (this.levelScreen.levelCompletedScreen.watchAdsAction != null) {
                            this.levelScreen.levelCompletedScreen.watchAdsAction.tick();
                        }
                        if (this.levelScreen.levelCompletedScreen.reviewAction != null) {
                            this.levelScreen.levelCompletedScreen.reviewAction.tick();
                        }
                    }
                    if (this.levelScreen.continueTimer != null) {
                        this.levelScreen.continueTimer.tick();
                    }
                    if (this.levelScreen.bonusTimer != null) {
                        this.levelScreen.bonusTimer.tick();
                    }
                    if (this.levelScreen.offerTimer != null) {
                        this.levelScreen.offerTimer.tick();
                    }
                    if (this.levelScreen.shareTimer != null) {
                        this.levelScreen.shareTimer.tick();
                    }
                    if (this.levelScreen.rateTimer != null) {
                        this.levelScreen.rateTimer.tick();
                    }
                    if (this.levelScreen.memoryScreen != null && this.levelScreen.memoryScreen.exitHandler != null) {
                        this.levelScreen.memoryScreen.exitHandler.tick();
                    }
                }

                this.ignoreFrameLimit = 106 < GameConfig.minLives;

                // Once h0() on the bundle's manager returns true, the loading overlay stops. Until
                // then the overlay is drawn only while showLoadingScreen is set.
                if (this.atlasSet.loader.manager.h0()) {
                    this.showLoadingScreen = false;
                    // First call after loading. It draws the overlay one last time and drops the
                    // frame buffer unless the bar is showing. Then it builds the localizer, fonts,
                    // styles, level screen and purchase controller in that order; loadAssets()
                    // reads fonts from assetManager, so load(this) comes first.
                    if (this.needsInit) {
                        this.drawOverlay(this.batch);
                        if (this.frameBuffer != null && !this.healthBarVisible) {
                            this.frameBuffer.e();
                            this.frameBuffer = null;
                        }
                        this.stringTable = new Localizer();
                        this.assetManager.load(this);
                        this.loadAssets();
                        this.needsInit = false;
                        // levelScreen is created only here, so startLevel() and the unguarded ad
                        // handlers need loading to have finished before they run.
                        this.levelScreen = new GameScreen(this);
                        this.purchaseController = new PurchaseController(this);
                        ((n2.PreferenceStore) getPlayerData().getRemoteConfig()).a.getBoolean("AUTOLOGIN", false);
                        this.blackRegion = this.guiAtlas.c("black");
                        // First-run defaults. Progress is saved with firstRun false. Stats get 3
                        // lives, 3 continues and zero coins, bones and diamonds, and the
                        // checkpoint uses -1 for x, y and index with world 1. Settings are reset,
                        // with volumes, control scale, opacity and difficulty at 1, the intro is
                        // recorded as shown, and the result screen is told to show it.
                        // levelScreen.resultScreen must already exist.
                        if (this.firstRun) {
                            this.firstRun = false;
                            this.getPlayerData().getProgress().firstRun = false;
                            this.getPlayerData().saveProgress();
                            this.getPlayerData().getStats().lives = 3;
                            this.getPlayerData().getStats().coins = 0;
                            this.getPlayerData().getStats().bones = 0;
                            this.getPlayerData().getStats().diamonds = 0;
                            this.getPlayerData().getStats().continueCount = 3;
                            this.getPlayerData().saveStats();
                            this.getPlayerData().getProgress().checkpointX = -1.0f;
                            this.getPlayerData().getProgress().checkpointY = -1.0f;
                            this.getPlayerData().getProgress().checkpointIndex = -1;
                            this.getPlayerData().getProgress().worldIndex = 1;
                            this.getPlayerData().saveProgress();
                            this.getPlayerData().getSettings().character = 0;
                            this.getPlayerData().getSettings().vibrationDisabled = false;
                            this.getPlayerData().getSettings().musicDisabled = false;
                            this.getPlayerData().getSettings().soundDisabled = false;
                            this.getPlayerData().getSettings().leftHanded = false;
                            this.getPlayerData().getSettings().hintsHidden = false;
                            this.getPlayerData().getSettings().notificationsDisabled = false;
                            this.getPlayerData().getSettings().musicVolume = 1;
                            this.getPlayerData().getSettings().soundVolume = 1;
                            this.getPlayerData().getSettings().controlScale = 1;
                            this.getPlayerData().getSettings().controlOpacity = 1;
                            this.getPlayerData().getSettings().difficulty = 1;
                            this.getPlayerData().saveSettings();
                            this.getPlayerData().getRecords().introShown = true;
                            this.getPlayerData().saveRecords();
                            this.levelScreen.resultScreen.showIntro = true;
                        }
                        // From here the overlay keeps drawing until launchReady is set; then
                        // askConsentOrStart() runs once.
                        this.introPending = true;
                        // introPending sends the following calls down the overlay-then-launch
                        // path; 655 is the same transitionState that the forced update window
                        // sets.
                        this.levelScreen.transitionState = 655;
                    } else if (!this.ignoreFrameLimit) {
                        if (!this.introPending) {
                            if (this.levelScreen != null) {
                                this.levelScreen.render(this.batch);
                            }
                        } else if (!this.launchReady) {
                            this.drawOverlay(this.batch);
                        } else {
                            this.introPending = false;
                            this.levelScreen.askConsentOrStart();
                        }
                    } else if (this.levelScreen != null) {
                        // If the level screen is not yet in its WINDOW_UPDATE window and
                        // nodinoSprite exists, the sprite is reset, the screen is switched to that
                        // window and its stage is passed to the input object's r method. The level
                        // then renders on every call either way.
                        if (!this.levelScreen.isInState(GameScreen.WINDOW_UPDATE)) {
                            GameScreen screen = this.levelScreen;
                            app.screens.GameScreen nodino = screen.nodinoSprite;
                            if (nodino != null) {
                                nodino.reset();
                                screen.transitionState = 655;
                                screen.screenState = GameScreen.WINDOW_UPDATE;
                                com.badlogic.gdx.Input input = z6.a_2.x;
                                k3.h_2 stage = nodino.getStage();
                                ((backend.GameInput) input).r(stage);
                            }
                        }
                        this.levelScreen.render(this.batch);
                    }
                } else if (this.showLoadingScreen) {
                    this.drawOverlay(this.batch);
                }
                // Top black strip. It runs from x = -0.15·width with a width of 1.3·width, so it
                // overhangs both sides, and from y = height - scrollOffset to the top. On a
                // 1080×1920 screen with scrollOffset 100 it covers x -162 to 1242 and y 1820 to
                // 1920. It uses getProjectionMatrix(), which keeps the size from its first call
                // even after resizes.
                if (this.overlayEnabled && this.blackRegion != null && GameConfig.showBadge) {
                    this.batch.S(this.getProjectionMatrix());
                    this.batch.J();
                    this.batch.x(r2.a_2.e);
                    int width = z6.a_2.v.u;
                    int height = z6.a_2.v.v;
                    int offset = this.scrollOffset;
                    this.batch.P(this.blackRegion, width * -0.15F, height - offset, 1.3F * width, offset);
                    this.batch.end();
                }
            }
            return;
        }

        // One-time setup. The flag is cleared first so later calls take the frame branch above.
        // Then the frame buffer, the asset bundle, the loading bar, the save manager and the
        // shader are created.
        this.initPending = false;

        // drawOverlay() stretches the frame buffer made here over the screen while loading. It is
        // released on the first post-loading call unless the bar is visible.
        this.frameBuffer = new r2.k(0);
        this.frameBuffer.g(2, 2);
        this.getAtlasSet();

        // Loading bar geometry as fractions of the bar view's size. drawOverlay() multiplies the
        // horizontal ratios by its width and the vertical ones by its height. It also recomputes
        // topRatio on every draw from fillRatio and scaleFactor, so the 0.7 set here is replaced
        // on the first bar draw.
        this.effect = new BarView(this.stageRenderer.b, this.stageRenderer.c);
        this.effect.topRatio = 0.7F;
        this.effect.bottomRatio = 0.05F;
        this.effect.fillRatio = 0.571F;
        this.effect.glowRatio = 0.0847F;
        this.effect.scaleFactor = 1.0F;
        this.effect.stepX = 0.0171875F;
        this.effect.tickSize = 0.02578F;
        this.effect.stepY = 0.0171875F;
        this.effect.thickness = 0.01875F;
        this.effect.offset = 0.0425F;

        // Restores the saved fade, intro and first-run state; any SaveManager made earlier by
        // getPlayerData() is replaced.
        this.saveManager = new SaveManager(this);
        this.fadeProgress = this.saveManager.getStats().fadeProgress;
        this.introFinished = this.saveManager.getStats().introFinished;
        this.firstRun = this.saveManager.getProgress().firstRun;
        // The fragment shader mixes each texel between its luminance (weights 0.299, 0.587, 0.114)
        // and its own colour by the grayscale uniform, then multiplies by the vertex colour. A
        // grayscale of 1 keeps the original colour and 0 gives full grey.
        this.shaderProgram = new d3.i_2("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\n \nvarying vec4 vColor;\nvarying vec2 vTexCoord;\nvoid main() {\n\tvColor = a_color;\n\tvTexCoord = a_texCoord0;\n\tgl_Position =  u_projTrans * a_position;\n}", "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\nvarying LOWP vec4 vColor;\nvarying vec2 vTexCoord;\nuniform sampler2D u_texture;\nuniform float grayscale;\nvoid main() {\n\tvec4 texColor = texture2D(u_texture, vTexCoord);\n\t\n\tfloat gray = dot(texColor.rgb, vec3(0.299, 0.587, 0.114));\n\ttexColor.rgb = mix(vec3(gray), texColor.rgb, grayscale);\n\t\n\tgl_FragColor = texColor * vColor;\n}");
    }

    /**
     * Applies a new size. It stores the size in GameConfig's cached counts and resizes the stage
     * renderer. With a level screen present, it hides the banner in multi-window mode and
     * recentres each open dialog there, while the world stage and shop stage viewports update in
     * any mode. Finally every layer and the shape renderer are resized, and the back and mid
     * layers' d and e are reset to 0.
     */
    @Override
    public final void setSize(int i, int i2) {
        GameConfig.cachedRowCount = i;
        GameConfig.cachedColumnCount = i2;
        if (this.stageRenderer != null) {
            this.stageRenderer.f(i, i2, true);
        }

        GameScreen screen = this.levelScreen;
        if (screen != null) {
            // Multi-window state is asked for once and reused for every dialog below.
            boolean isInMultiWindow = ((AndroidLauncher) this.activity).isInMultiWindow();
            if (isInMultiWindow) {
                screen.bannerVisible = false;
                ((AndroidLauncher) screen.game.activity).hideAdBanner();
            }
            // Each dialog's centre is derived from half its own width and height, using the helper
            // factors 0.5 and 0.532. Garage, memory, skins, leaderboard and result use 0.55 as the
            // vertical factor instead.
            app.screens.GameScreen failed = screen.levelFailedScreen;
            if (failed != null && isInMultiWindow) {
                failed.centerX = androidx.activity.result.d_2.c(failed.getWidth() * 0.5f, 0.5f);
                failed.centerY = Easing.apply(failed.getHeight() * 0.5f, 0.532f);
            }
            app.screens.GameScreen garage = screen.garageScreen;
            if (garage != null && isInMultiWindow) {
                garage.centerX = androidx.activity.result.d_2.c(garage.getWidth() * 0.5f, 0.5f);
                garage.centerY = Easing.apply(garage.getHeight() * 0.5f, 0.55f);
            }
            app.screens.GameScreen wheel = screen.luckyWheelScreen;
            if (wheel != null && isInMultiWindow) {
                wheel.centerX = androidx.activity.result.d_2.c(wheel.getWidth() * 0.5f, 0.5f);
                wheel.centerY = Easing.apply(wheel.getHeight() * 0.5f, 0.532f);
            }
            app.screens.GameScreen settings = screen.settingsScreen;
            if (settings != null && isInMultiWindow) {
                settings.centerX = androidx.activity.result.d_2.c(settings.getWidth() * 0.5f, 0.5f);
                settings.centerY = Easing.apply(settings.getHeight() * 0.5f, 0.532f);
            }
            app.screens.GameScreen pause = screen.pauseScreen;
            if (pause != null && isInMultiWindow) {
                pause.centerX = androidx.activity.result.d_2.c(pause.getWidth() * 0.5f, 0.5f);
                pause.centerY = Easing.apply(pause.getHeight() * 0.5f, 0.532f);
            }
            app.screens.GameScreen over = screen.levelOverScreen;
            if (over != null && isInMultiWindow) {
                over.centerX = androidx.activity.result.d_2.c(over.getWidth() * 0.5f, 0.5f);
                over.centerY = Easing.apply(over.getHeight() * 0.5f, 0.532f);
            }
            app.screens.GameScreen completed = screen.levelCompletedScreen;
            if (completed != null && isInMultiWindow) {
                completed.centerX = androidx.activity.result.d_2.c(completed.getWidth() * 0.5f, 0.5f);
                completed.centerY = Easing.apply(completed.getHeight() * 0.5f, 0.532f);
            }
            // World stage viewports are updated without the multi-window check, with false as the
            // last argument.
            LevelScreen world = screen.worldScreen;
            if (world != null) {
                if (world.stageMain != null) {
                    world.stageMain.getViewport().update(i, i2, false);
                }
                if (world.stageHud != null) {
                    world.stageHud.getViewport().update(i, i2, false);
                }
            }
            app.screens.GameScreen memory = screen.memoryScreen;
            if (memory != null && isInMultiWindow) {
                memory.centerX = androidx.activity.result.d_2.c(memory.getWidth() * 0.5f, 0.5f);
                memory.centerY = Easing.apply(memory.getHeight() * 0.5f, 0.55f);
            }
            ShopScreen shop = screen.shopScreen;
            if (shop != null && shop.stage != null) {
                shop.stage.s.f(i, i2, false);
            }
            app.screens.GameScreen skins = screen.skinsScreen;
            if (skins != null && isInMultiWindow) {
                skins.centerX = androidx.activity.result.d_2.c(skins.getWidth() * 0.5f, 0.5f);
                skins.centerY = Easing.apply(skins.getHeight() * 0.5f, 0.55f);
            }
            app.screens.GameScreen leaderboard = screen.leaderboardScreen;
            if (leaderboard != null && isInMultiWindow) {
                leaderboard.centerX = androidx.activity.result.d_2.c(leaderboard.getWidth() * 0.5f, 0.5f);
                leaderboard.centerY = Easing.apply(leaderboard.getHeight() * 0.5f, 0.55f);
            }
            app.screens.GameScreen result = screen.resultScreen;
            if (result != null && isInMultiWindow) {
                result.centerX = androidx.activity.result.d_2.c(result.getWidth() * 0.5f, 0.5f);
                result.centerY = Easing.apply(result.getHeight() * 0.5f, 0.55f);
            }
            if (screen.gameManager != null && screen.getPlayer() != null) {
                screen.getPlayer().getClass();
            }
        }
        // Every layer takes false as its last resize argument, unlike the stage renderer above,
        // which takes true.
        if (this.backLayer != null) {
            this.backLayer.f(i, i2, false);
            this.backLayer.d = 0;
            this.backLayer.e = 0;
        }
        if (this.midLayer != null) {
            this.midLayer.f(i, i2, false);
            this.midLayer.d = 0;
            this.midLayer.e = 0;
        }
        if (this.uiLayer != null) {
            this.uiLayer.f(i, i2, false);
        }
        if (this.hudLayer != null) {
            this.hudLayer.f(i, i2, false);
        }
        if (this.frontLayer != null) {
            this.frontLayer.f(i, i2, false);
        }
        if (this.shapeRenderer != null) {
            this.shapeRenderer.f(i, i2, false);
        }
    }

    /**
     * Draws the loading screen through the stage renderer's matrix: the frame buffer stretched
     * over screenWidth by screenHeight when one exists, then, if healthBarVisible, a progress bar
     * in ten steps.
     */
    public final void drawOverlay(s2.o_2 spriteBatch) {
        this.getStageRenderer().b(false);
        spriteBatch.S(this.getStageRenderer().a.f);
        spriteBatch.J();
        spriteBatch.x(r2.a_2.e);
        if (this.frameBuffer != null) {
            spriteBatch.g(this.frameBuffer, 0.0f, 0.0f, this.screenWidth, this.screenHeight);
        }
        if (this.healthBarVisible) {
            // loading progress bar, drawn in tenths
            k2.d_2 manager = this.atlasSet.loader.manager;
            float progress;
            // The counters are read inside the manager's lock so that all of them come from one
            // moment. With B at 0 the bar shows full. Otherwise progress is (A + (C - z.t) / C) /
            // B when C is positive, else A / B, capped at 1. For example A 3, C 4, z.t 2, B 8
            // gives 3.5 / 8 = 0.4375, which rounds to 4 filled steps.
            synchronized (manager) {
                int total = manager.B;
                progress = 1.0f;
                if (total != 0) {
                    float loaded = manager.A;
                    int pending = manager.C;
                    progress = Math.min(1.0f, (pending > 0 ? loaded + (float) (pending - manager.z.t) / pending : loaded) / total);
                }
            }
            int filled = Math.round(progress * 10.0f);
            // topRatio is recalculated from fillRatio and scaleFactor before every draw, and every
            // x position below starts from it.
            this.effect.topRatio = androidx.activity.result.d_2.e(this.effect.fillRatio, this.effect.scaleFactor, 0.25f, 0.5f);
            r2.k tex = BarView.barTexture;
            float h = this.effect.height;
            float w = this.effect.width;
            // The bar's backing texture, when present, is drawn slightly larger than the bar
            // (1.062 and 1.26 times its halved size), with its origin at 0.98 and 0.94 of the
            // bar's.
            if (tex != null) {
                spriteBatch.g(tex, this.effect.topRatio * w * 0.98f, this.effect.bottomRatio * h * 0.94f, this.effect.fillRatio * w * 1.062f * this.effect.scaleFactor * 0.5f, this.effect.glowRatio * h * 1.26f * this.effect.scaleFactor * 0.5f);
            }

            spriteBatch.P(this.effect.barRegion, this.effect.topRatio * w, this.effect.bottomRatio * h, this.effect.fillRatio * w * this.effect.scaleFactor * 0.5f, 0.5f * (this.effect.glowRatio * h * this.effect.scaleFactor));
            spriteBatch.P(this.effect.leftCap, this.effect.topRatio * w, this.effect.bottomRatio * h, this.effect.tickSize * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            // Segments sit at x = topRatio + (tickSize + stepX + k·stepY)·scaleFactor, in units of
            // width. Step 1 adds the left body and the first middle piece, steps 2 to 6 add two
            // middle pieces each, 7 and 8 add one each, 9 adds nothing, and 10 adds the right
            // body. With the defaults and a 1000-pixel width, the first middle piece starts 42.97
            // pixels right of the bar start and the next 60.16.
            if (filled >= 1) {
                spriteBatch.P(this.effect.leftBody, (this.effect.tickSize * this.effect.scaleFactor + this.effect.topRatio) * w, this.effect.bottomRatio * h, this.effect.stepX * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + (this.effect.tickSize + this.effect.stepX) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            }
            if (filled >= 2) {
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + this.effect.stepY) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (2.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            }
            if (filled >= 3) {
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (3.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (4.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            }
            if (filled >= 4) {
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (5.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (6.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            }
            if (filled >= 5) {
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (7.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (8.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            }
            if (filled >= 6) {
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (9.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (10.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            }
            if (filled >= 7) {
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (11.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            }
            if (filled >= 8) {
                spriteBatch.P(this.effect.middle, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (12.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.stepY * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            }
            if (filled >= 10) {
                spriteBatch.P(this.effect.rightBody, (this.effect.topRatio + ((this.effect.tickSize + this.effect.stepX) + (13.0f * this.effect.stepY)) * this.effect.scaleFactor) * w, this.effect.bottomRatio * h, this.effect.thickness * w * this.effect.scaleFactor, this.effect.offset * h * this.effect.scaleFactor);
            }
        }
        spriteBatch.end();
    }

    /**
     * Lazy batch. close() always assigns a new one, and release() disposes whichever one is held.
     */
    public final s2.o_2 getBatch() {
        if (this.batch == null) {
            this.batch = new s2.o_2();
        }
        return this.batch;
    }

    /**
     * Builds the bundle once from nine sprite atlas paths wrapped in an AtlasLoader; loading
     * itself starts later in dispose(). getLevel, getSession and getScene return this same bundle.
     */
    public final AssetBundle getAtlasSet() {
        if (this.atlasSet == null) {
            // Paths are added in this order, and AtlasLoader hands the collection to
            // MapBuilderImpl unchanged.
            n3.a_2 paths = new n3.a_2<>();
            paths.f("data/sprites/sheets/agua.atlas");
            paths.f("data/sprites/sheets/common/common.atlas");
            paths.f("data/sprites/sheets/common/light.atlas");
            paths.f("data/sprites/sheets/others.atlas");
            paths.f("data/sprites/sheets/ffx.atlas");
            paths.f("data/sprites/sheets/allen.atlas");
            paths.f("data/sprites/sheets/actg3.atlas");
            paths.f("data/sprites/sheets/unistore.atlas");
            paths.f("data/sprites/sheets/lava/lavatile.atlas");

            this.atlasSet = new AssetBundle<>(new AtlasLoader(paths));
        }
        return this.atlasSet;
    }

    // Other names the callers use for the text lookup, the save data and the asset bundle.
    public final String localize(String key) { return lookupText(key); }
    public final String translate(String key) { return lookupText(key); }
    public final String getText(String key) { return lookupText(key); }
    /**
     * getSaveData, getServices, getSave and getProfile all reach the same lazily created save
     * manager through getPlayerData().
     */
    public final SaveManager getSaveData() { return getPlayerData(); }
    public final SaveManager getServices() { return getPlayerData(); }
    public final SoundManager getSounds() { return getOverlay(); }
    /**
     * getSounds and getGylph both return the sound manager, which is null before close().
     */
    public final SoundManager getGylph() { return getOverlay(); }
    public final SaveManager getSave() { return getPlayerData(); }
    /**
     * getHud returns the level screen, which is null before loading finishes, and getSpawnSettings
     * returns the lazily built projection matrix.
     */
    public final GameScreen getHud() { return getLevelScreen(); }
    public final SkeletonActor getHandGlow() { return getLightSprite(); }
    public final Matrix4 getSpawnSettings() { return getProjectionMatrix(); }
    public final PurchaseController getPurchaseController() { return getMenuPanel(); }
    public final AssetBundle getLevel() { return getAtlasSet(); }
    public final AssetBundle getSession() { return getAtlasSet(); }
    public final AssetBundle getScene() { return getAtlasSet(); }
    public final SkeletonActor getAura() { return getLightSprite(); }
    public final SaveManager getProfile() { return getPlayerData(); }

    // R8 merged libGDX's ApplicationListener into a writer base class (BarcodeWriter); the game
    // root is only ever used as the listener, so the writer's operations are not supported here.
    @Override public final void setListener(r5.EventListener listener) { throw new UnsupportedOperationException(); }
    @Override public final void setOptions(h6.Options options) { throw new UnsupportedOperationException(); }
    @Override public final void setTag(Object obj) { throw new UnsupportedOperationException(); }
    @Override public final void setText(String text) { throw new UnsupportedOperationException(); }
    @Override public final boolean[] encodeBits(String contents) { throw new UnsupportedOperationException(); }
    @Override public final void flush() { throw new UnsupportedOperationException(); }
    @Override public final void stop() { throw new UnsupportedOperationException(); }
    @Override public final void start() { throw new UnsupportedOperationException(); }
    @Override public final void writeBytes(byte[] data, int offset, int length) { throw new UnsupportedOperationException(); }
    @Override public final void writeChunk(byte[] data, int offset, int length) { throw new UnsupportedOperationException(); }
    @Override public final void reset() { throw new UnsupportedOperationException(); }
    @Override public final java.util.concurrent.ConcurrentMap getCache() { throw new UnsupportedOperationException(); }
}
