/*
 * Tracks which screen is drawn (transitionState) and which window sits over it (screenState), and
 * moves the input processor, the banner ad and analytics events along with them. Every window is
 * built eagerly in the constructor; world maps are built lazily, on their first visit. Screen
 * switches go through scheduleAction: drawFades raises fadeOutAlpha each frame, clears the screen
 * once the value passes 0.95, and posts the pending action once it passes 1. The action then sets
 * the new states and calls reveal for the fade back. showResult and onLevelFailed count level ends
 * in adsCount to decide whether an interstitial comes before their window. render must run once
 * per frame with no batch pass open.
 */
package app.collision;

import app.action.GameAction;
import app.dailyreward.DailyRewardScreen;
import app.dailyreward.LevelCompleteScreen;
import app.dailyreward.LevelFailScreen;
import app.dailyreward.LevelScene;
import app.dailyreward.MemoryGameScene;
import app.dailyreward.PauseScreen;
import app.dailyreward.SettingsScene;
import app.dailyreward.TutorialScene;
import app.dailyreward.TutorialScreen;
import app.dailyreward.TutorialStep;
import app.dailyreward.UpdateScreen;
import app.dailyreward.WheelScreen;
import app.level.ForestWorldMap;
import app.level.LevelMapScreen;
import app.level.LevelScreen;
import app.level.LevelSwitchBehavior;
import app.level.Stage;
import app.level.WorldMap;
import app.level.WorldMapPlayer;
import app.level.WorldMapScene;
import app.level.WorldMapScreen;
import app.level.WorldMapScreen2;
import app.level.WorldMapScreen3;
import app.level.WorldMapScreen4;
import app.level.WorldMapScreen5;
import app.level.WorldMapScreen6;
import app.level.WorldMapScreen7;
import app.masks.ConsentScreen;
import app.masks.MaskSelectPanel;
import app.masks.MountPanel;
import app.masks.PadSettingsView;
import app.masks.ShopScreen;
import app.masks.SkillTreeScreen;
import app.scene.SkeletonActor;
import app.ui.session.Session;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.jalnetor.game.AndroidLauncher;
import game.level.Element;
import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;
import game.level.TimedAction;
import game.level.TutorialItem;
import java.util.Locale;
import menus.LevelSelectScreen;
import savedata.Progress;
import screens.HintScreen;
import screens.ResultScreen;

/**
 * The screen manager (the other version's WindowsManager). It holds the running level, the twelve
 * world maps with their HUD and every window, and switches between them. transitionState is the
 * screen drawn underneath (the level, a world map, a story) and screenState the window open over
 * it; either may be 0 for none. A switch is covered by a fade to black, after which the scheduled
 * action runs, and a fade back from black.
 */
public final class GameScreen {
    /** Screens (transitionState). */
    public static final int SCREEN_NONE = 0;
    /**
     * Screen value 2 is not assigned here; render draws only 1, 3, 4 and the twelve world values
     * from 103 to 114.
     */
    public static final int SCREEN_LEVEL = 1;
    public static final int SCREEN_STORY = 3;
    public static final int SCREEN_FINAL_STORY = 4;
    /** World n is screen SCREEN_WORLD + n - 1. */
    public static final int SCREEN_WORLD = 103;
    /** Windows (screenState). */
    public static final int WINDOW_NONE = 0;
    /**
     * Window value 1 is not assigned; every window listed here is drawn either through
     * currentWindow or through one of render's own tutorial branches.
     */
    public static final int WINDOW_PAUSE = 2;
    public static final int WINDOW_LEVEL_OVER = 3;
    public static final int WINDOW_LEVEL_COMPLETED = 4;
    /**
     * Windows 5, 6, 15 and 17 have no entry in currentWindow; render draws them in its separate
     * branches.
     */
    public static final int WINDOW_TUTORIAL = 5;
    public static final int WINDOW_MESSAGE = 6;
    public static final int WINDOW_MEMORY = 7;
    public static final int WINDOW_SHOP = 8;
    public static final int WINDOW_VAULT = 9;
    public static final int WINDOW_LEVEL_DETAILS = 10;
    public static final int WINDOW_WHEEL = 11;
    public static final int WINDOW_SETTINGS = 12;
    public static final int WINDOW_PAD_SETTINGS = 13;
    public static final int WINDOW_GARAGE = 14;
    public static final int WINDOW_CONTROLS_TUTORIAL = 15;
    public static final int WINDOW_CONSENT = 16;
    public static final int WINDOW_MOUNT_TUTORIAL = 17;
    public static final int WINDOW_UPDATE = 18;
    public static final int WINDOW_SKINS = 19;
    public static final int WINDOW_CALENDAR = 20;

    public final GameScreen2 game;
    /** The running level. */
    public GameLevel gameManager;
    /** The world maps' HUD. */
    public LevelScreen worldScreen;
    /**
     * Indexed by world number minus one; a slot stays null until loadWorld first visits that
     * world, and every lookup checks the 1..12 range first.
     */
    public final WorldMapScreen[] worlds = new WorldMapScreen[12];

    public LevelScene levelFailedScreen;
    public LevelFailScreen levelOverScreen;
    public LevelCompleteScreen levelCompletedScreen;
    public PauseScreen pauseScreen;
    public WheelScreen luckyWheelScreen;
    public MemoryGameScene memoryScreen;
    public MountPanel garageScreen;
    public ShopScreen shopScreen;
    public SkillTreeScreen skinsScreen;
    /** The vault (masks and their upgrades). */
    public MaskSelectPanel leaderboardScreen;
    public DailyRewardScreen dailyRewardScreen;
    public SettingsScene settingsScreen;
    public PadSettingsView padSettingsScreen;
    public ConsentScreen consentScreen;
    /** The update prompt shown when this version is below the required one. */
    public UpdateScreen nodinoSprite;
    public ResultScreen resultScreen;
    public HintScreen hintScreen;
    public LevelSelectScreen levelSelectScreen;
    /** The tutorial of one item (a first pickup), and the boss-intro chat. */
    public TutorialScene messageScreen;
    public TutorialScreen secondBoardScreen;
    /** The mount-controls tutorial (built by MountTutorialTask). */
    public TutorialScene tutorialScene;
    public n3.ObjectList<TutorialStep> tutorialSteps;
    public TutorialScene controlsTutorial;
    public n3.ObjectList<TutorialStep> controlsSteps;
    /** The controls tutorial was opened from the pause window: the pad settings follow it. */
    public boolean controlsFromPause;
    /** The screen after the last boss. */
    public Session session;

    /** Timed offers run by GameScreen2's frame step while they exist. */
    public TimedAction continueTimer;
    public TimedAction bonusTimer;
    public TimedAction offerTimer;
    public TimedAction shareTimer;
    public TimedAction rateTimer;
    public TimedAction timedAction;

    /** The current screen and the window open over it. */
    public int transitionState = SCREEN_NONE;
    public int screenState = WINDOW_NONE;
    /** The story of the first run is still to be told: the world maps show the guide. */
    public boolean tutorialActive;
    /** The controls tutorial is still to be shown on level 1. */
    public boolean introPending;
    public boolean launched;
    /**
     * Starts true; bannerEnabled turns the banner off for every window while this is false.
     */
    public boolean bannerVisible = true;
    public boolean bonusPlayed;
    /** Fade back from black; fadeInAlpha counts 0 to 1 while it clears. */
    public boolean fadingIn;
    /**
     * Only drawFades advances it, and reveal resets it to 0.
     */
    public float fadeInAlpha;
    /** Fade to black; pendingAction runs once the screen is covered. */
    public boolean fadingOut;
    /**
     * Rises from 0 past 1. Above 0.95 the screen is cleared, and above 1 the pending action is
     * posted.
     */
    public float fadeOutAlpha;
    public GameAction pendingAction;
    /**
     * The black region is stretched to fill the whole screen and drawn with a varying alpha for
     * both fades.
     */
    public final s2.p_2.a_2 blackFade;
    /**
     * Level ends counted since the last interstitial; needsInterstitial compares it with
     * GameConfig.spawnCount.
     */
    public int adsCount;

    public GameScreen(GameScreen2 game) {
        this.game = game;
        // Both flags default to true, so a fresh install shows the story and the controls
        // tutorial.
        com.badlogic.gdx.Preferences prefs = game.getPlayerData().getRemoteConfig();
        this.tutorialActive = prefs.getBoolean("displayStory", true);
        this.introPending = prefs.getBoolean("displayControlTutorial", true);
        this.blackFade = game.guiAtlas.c("black");
        // gameManager and worldScreen must exist before the line below reads
        // worldScreen.introHandler.
        this.gameManager = new GameLevel(game);
        this.worldScreen = new LevelScreen(game);
        // The map's watch-ads button starts the gem reward's video on this timer's tick.
        this.bonusTimer = this.worldScreen.introHandler;
        this.levelFailedScreen = new LevelScene(game);
        this.levelOverScreen = new LevelFailScreen(game);
        this.levelCompletedScreen = new LevelCompleteScreen(game);
        this.pauseScreen = new PauseScreen(game);
        this.luckyWheelScreen = new WheelScreen(game);
        this.memoryScreen = new MemoryGameScene(game);
        this.garageScreen = new MountPanel(game);
        this.shopScreen = new ShopScreen(game);
        this.skinsScreen = new SkillTreeScreen(game);
        this.leaderboardScreen = new MaskSelectPanel(game);
        this.dailyRewardScreen = new DailyRewardScreen(game);
        this.settingsScreen = new SettingsScene(game);
        this.padSettingsScreen = new PadSettingsView(game);
        this.nodinoSprite = new UpdateScreen(game);
        this.messageScreen = new TutorialScene(game);
        this.secondBoardScreen = new TutorialScreen(game);
        this.resultScreen = new ResultScreen(game);
        // The wheel button's action, run once the button-action timeout has passed.
        this.timedAction = new TimedAction(game) {
            @Override
            public void onFinished(GameScreen2 owner) {
                // Reached only through the timer's tick in render, which runs every frame.
                showWheel();
            }
        };
        // With the flag off, consentScreen stays null; askConsentOrStart and currentWindow both
        // cope with that null.
        if (prefs.getBoolean("displayInAppPolicy", true)) {
            this.consentScreen = new ConsentScreen(game);
        }
        // The interstitial before the completed window, shown a moment after the fade to black.
        this.continueTimer = new TimedAction(game) {
            @Override
            public void onFinished(GameScreen2 owner) {
                // After an interstitial the doubling offer is withdrawn for this play.
                levelCompletedScreen.adsEnabled = false;
                // GameScreen2's ad-closed handler (placement 1) opens the window.
                owner.activity.showInterstitial(1);
            }
        };
        // The windows that hand control back to the map (or the level) show their close button.
        for (app.screens.GameScreen window : new app.screens.GameScreen[] {this.shopScreen, this.skinsScreen, this.leaderboardScreen,
                this.dailyRewardScreen, this.garageScreen, this.settingsScreen, this.levelFailedScreen, this.luckyWheelScreen, this.memoryScreen}) {
            // The pause, level-over, completed, pad-settings, consent and update windows keep
            // their close buttons as they were built.
            window.closeButton.visible = true;
        }
    }

    // ---- state ----

    public boolean isInState(int window) {
        return this.screenState == window;
    }

    /** True while either fade runs; windows ignore their buttons meanwhile. */
    public boolean isTransitioning() {
        return this.fadingIn || this.fadingOut;
    }

    /** The world map of the saved world, or null when it was never opened. */
    public WorldMapScreen getPlayer() {
        int world = this.game.getPlayerData().getProgress().worldIndex;
        // worldIndex 3 gives worlds[2], which is null until that map is first loaded; 0 or 13
        // gives null.
        return world >= 1 && world <= 12 ? this.worlds[world - 1] : null;
    }

    // ---- fades ----

    /** Fades to black, then runs the action; the action decides what shows when the fade clears. */
    public void scheduleAction(GameAction action) {
        // A later call before the fade finishes replaces the pending action and restarts the fade
        // from 0, so only the last scheduled action runs.
        this.fadingOut = true;
        this.fadeOutAlpha = 0.0f;
        this.pendingAction = action;
    }

    /** A continue's minimum (the level's restartLevel): the lives go back up to 3, as Retry has them. */
    public void reset() {
        // Goes through the same lives floor that loadWorld applies.
        ensureMinimumLevel();
    }

    private void reveal() {
        // drawFades runs this fade from full black down to clear.
        this.fadingIn = true;
        this.fadeInAlpha = 0.0f;
    }

    // ---- screens ----

    /**
     * The start once loading is done: until a consent choice has been made, the consent window
     * opens over the loading screen (it draws that screen behind itself), and the choice goes on
     * with GameScreen2.startLevel, as the other version asks before its intro.
     */
    public void askConsentOrStart() {
        // Both checks are needed: the window exists only if the flag was true at construction, and
        // the flag is read again so a flag cleared after construction skips the window.
        if (this.consentScreen != null && this.game.getPlayerData().getRemoteConfig().getBoolean("displayInAppPolicy", true)) {
            this.consentScreen.reset();
            openWindow(WINDOW_CONSENT, this.consentScreen.getStage());
        } else {
            this.game.startLevel();
        }
    }

    /**
     * Shows the saved world's map with its HUD, as when coming back from a level; on the first
     * run the intro story comes first.
     */
    public void startGame() {
        // The story screen takes precedence over the world map; its own flow leads on from there.
        if (this.resultScreen.showIntro) {
            this.screenState = WINDOW_NONE;
            this.transitionState = SCREEN_STORY;
            this.resultScreen.reset();
            reveal();
            return;
        }
        // Not returning from a next world, and with save true, so the overlay's sounds stop.
        loadWorld(false, true);
    }

    /**
     * Shows the saved world's map: the map is built on its first visit and loaded, and input goes
     * to the HUD. Both flags go to the map's loadWorldMap; returning tells it the player comes
     * back from the next world (landing on its gate). A travel between worlds passes save false and keeps the music playing.
     */
    public void loadWorld(boolean returning, boolean save) {
        int world = this.game.getPlayerData().getProgress().worldIndex;
        // Out of range, the method returns with the states unchanged and no reveal, so nothing new
        // is shown.
        if (world < 1 || world > 12) {
            return;
        }
        // Stops everything on the overlay; a travel between worlds passes false and skips this.
        if (save) {
            this.game.overlay.stopAll();
        }
        WorldMapScreen map = this.worlds[world - 1];
        if (map == null) {
            // Built on the first visit and cached, so later visits reuse the same map object.
            map = this.worlds[world - 1] = createWorld(world);
        }
        // World 3 gives screen 105; render maps that back to worlds[2].
        this.transitionState = SCREEN_WORLD + world - 1;
        this.screenState = WINDOW_NONE;
        this.gameManager.grappling = false;
        map.loadWorldMap(returning, save);
        // Input moves to the HUD, not the map; the HUD forwards what the map needs.
        Gdx.input.setInputProcessor(this.worldScreen.inputHub);
        ((AndroidLauncher) this.game.activity).logItemEvent("manual", "show", "windowManager", "world" + world);
        reveal();
        // Runs after the map load, so the lives floor also applies on every visit to a map.
        ensureMinimumLevel();
    }

    private WorldMapScreen createWorld(int world) {
        // Only reached with 1..12; world 12, and any other value, falls to the default case.
        switch (world) {
            case 1: return new WorldMapScreen2(this.game);
            case 2: return new WorldMapScreen4(this.game);
            case 3: return new ForestWorldMap(this.game);
            case 4: return new WorldMapPlayer(this.game);
            case 5: return new WorldMap(this.game);
            case 6: return new WorldMapScreen5(this.game);
            case 7: return new WorldMapScreen6(this.game);
            case 8: return new WorldMapScene(this.game);
            case 9: return new WorldMapScreen7(this.game);
            case 10: return new LevelSwitchBehavior(this.game);
            case 11: return new WorldMapScreen3(this.game);
            default: return new LevelMapScreen(this.game);
        }
    }

    /** Keeps the saved lives at 3 or more before a level or a world map. */
    public void ensureMinimumLevel() {
        // Lives of 1 are raised to 3 and saved; lives of 5 are left unchanged and nothing is
        // saved.
        if (this.game.getPlayerData().getStats().lives < 3) {
            this.game.getPlayerData().getStats().lives = 3;
            this.game.getPlayerData().saveStats();
        }
    }

    /** Opens the details of a level picked on a world map; node is the boss's map node, if any. */
    public void openLevel(Stage stage, SkeletonActor node) {
        // reset runs before the fields are set, so it cannot clear the stage or the node just
        // assigned.
        this.levelFailedScreen.reset();
        this.levelFailedScreen.currentLevel = stage;
        this.levelFailedScreen.selectedTribeSprite = node;
        openWindow(WINDOW_LEVEL_DETAILS, this.levelFailedScreen.getStage());
    }

    /** Fades to black, then loads the stage's map and plays it. */
    public void fadeAndPlayLevel(final Stage stage) {
        scheduleAction(new GameAction() {
            @Override
            public void run(GameScreen2 screen) {
                // Runs after the fade to black, when the old screen is no longer drawn.
                playStage(stage);
            }
        });
    }

    private void playStage(Stage stage) {
        // The states change first, so the frame after this draws the level under the fade back.
        this.transitionState = SCREEN_LEVEL;
        this.screenState = WINDOW_NONE;
        this.gameManager.tutorial = stage;
        // The HUD's counts of the last run (stars, bones, score) start again at 0, as the map's
        // load does (GameLevel.releaseResources; the other version's GamePlay.load).
        this.gameManager.getHud().reset();
        // Each play offers doubling the bones once on the completed window.
        this.levelCompletedScreen.adsEnabled = true;
        // And a rewarded continue once (the other version's freeContinueAvailable on load).
        this.gameManager.isSkipped = true;
        // The map loads in the background; the level sets itself up on the first frame it is
        // ready, on this one-shot request.
        this.game.getAtlasSet().builder.loadMap(stage.dataPath);
        // Set together with the map request; the level reads it on the first frame the map is
        // ready.
        this.gameManager.isGrounded = true;
        // The stage's kind (0 for levels and the tutorial, 1 to 12 for bosses) is the level's id
        // and boss index, as the other version's mapType.
        this.gameManager.levelId = stage.kind;
        this.gameManager.bossIndex = stage.kind;
        // Unpauses the level and its actors (a tutorial step may have left them paused).
        this.gameManager.grappling = false;
        // A static flag shared by every actor, so this unpauses actors across all screens, not
        // only the level's.
        app.scene.Actor.paused = false;
        Gdx.input.setInputProcessor(this.gameManager.inputs);
        // Boss stages log "play_boss_" plus the number, for example play_boss_2; other stages log
        // "play_level_" plus the number.
        String kind = GameLevel.BossLevelCheck.isBonusLevel(stage.kind) ? "play_boss_" : "play_level_";
        ((AndroidLauncher) this.game.activity).logItemEvent("manual", "show", "windowManager", kind + stage.number);
        reveal();
    }

    /** Restarts the running stage after a pad or control change. */
    public void restartLevel(int levelId, int characterId, int modeId, int worldId) {
        // Replays gameManager.tutorial, the stage playStage last stored, through a full fade.
        fadeAndPlayLevel(this.gameManager.tutorial);
    }

    /** The completed window of the running stage, as after an interstitial. */
    public void resumeRun(int stars, int score, float elapsed, int bones) {
        continueLevel(this.gameManager.tutorial, stars);
    }

    /** Leaves for the world map (there is no title screen to go back to). */
    public void returnToMenu() {
        closeDialogs();
        startGame();
    }

    /** Closes the screen and the window; only a fade still draws until one is set again. */
    public void closeDialogs() {
        // With both states at none, render skips every screen and window branch.
        this.transitionState = SCREEN_NONE;
        this.screenState = WINDOW_NONE;
    }

    // ---- windows ----

    private void openWindow(int window, InputProcessor input) {
        // The state and the input always change; the banner shows only when bannerEnabled allows
        // it for this window.
        this.screenState = window;
        Gdx.input.setInputProcessor(input);
        if (bannerEnabled(window)) {
            ((AndroidLauncher) this.game.activity).showAdBanner();
        }
    }

    private void closeWindow() {
        // Hides the banner for every window, whether or not it was shown.
        this.screenState = WINDOW_NONE;
        ((AndroidLauncher) this.game.activity).hideAdBanner();
    }

    /**
     * The banner shows over a window while ads run and were not bought off, unless the multi-window
     * mode turned it off (bannerVisible) or the remote settings switch it off for all windows or
     * for this one; the world maps and the level hide it again when they load.
     */
    private boolean bannerEnabled(int window) {
        // The global gates come first, so with noAds bought, or either GameConfig switch off, no
        // window shows a banner.
        if (!this.bannerVisible || !GameConfig.unlockFirst || !GameConfig.loopEnabled
                || this.game.getPlayerData().getProgress().noAds) {
            return false;
        }
        // For example, the pause window follows GameConfig.unlockTenth, while settings, skins and
        // the vault fall to false.
        switch (window) {
            case WINDOW_LEVEL_DETAILS: return GameConfig.unlockSecond;
            case WINDOW_SHOP: return GameConfig.unlockFourth;
            case WINDOW_MEMORY: return GameConfig.unlockFifth;
            case WINDOW_WHEEL: return GameConfig.unlockSixth;
            case WINDOW_GARAGE: return GameConfig.unlockSeventh;
            case WINDOW_CALENDAR: return GameConfig.unlockNinth;
            case WINDOW_PAUSE: return GameConfig.unlockTenth;
            case WINDOW_LEVEL_COMPLETED: return GameConfig.bannerLevelCompleted;
            case WINDOW_LEVEL_OVER: return GameConfig.eventMode;
            default: return false;
        }
    }

    /** A world-map window closed: the HUD takes input again. */
    public void refresh() {
        closeWindow();
        restoreAfterAd();
    }

    /** Gives input back to whatever the current screen is. */
    public void restoreAfterAd() {
        // Inside a level, input goes to the level-over window while it is open and otherwise to
        // the level.
        if (this.transitionState == SCREEN_LEVEL) {
            Gdx.input.setInputProcessor(this.screenState == WINDOW_LEVEL_OVER ? this.levelOverScreen.getStage() : this.gameManager.inputs);
        } else if (this.transitionState >= SCREEN_WORLD) {
            // On a world map any window is cleared; on the story or with no screen, input is left
            // as it was.
            this.screenState = WINDOW_NONE;
            Gdx.input.setInputProcessor(this.worldScreen.inputHub);
        }
    }

    /** Shows an interstitial; its end opens the screen the request id stands for. */
    public void switchScreen(int requestId) {
        this.game.activity.showInterstitial(requestId);
    }

    public void showShop(boolean fromLevelOver) {
        ((AndroidLauncher) this.game.activity).logItemEvent("manual", "show", "windowManager", "shop");
        // The log above runs even when the shop then stays closed during a fade.
        if (!isTransitioning()) {
            this.shopScreen.reset();
            // Set after reset, so reset cannot clear it.
            this.shopScreen.resumeOnExit = fromLevelOver;
            openWindow(WINDOW_SHOP, this.shopScreen.getStage());
        }
    }

    /** The garage (also where a mount without a product is sent for the shop). */
    public void closeLevel() {
        // The garage is closed first, and the shop then opens in the same window slot.
        this.garageScreen.closeScreen();
        showShop(false);
    }

    public void showGarage() {
        if (!isTransitioning()) {
            this.garageScreen.reset();
            this.garageScreen.refreshButtons();
            openWindow(WINDOW_GARAGE, this.garageScreen.getStage());
        }
    }

    public void showVault() {
        if (!isTransitioning()) {
            this.leaderboardScreen.reset();
            this.leaderboardScreen.refreshMask();
            openWindow(WINDOW_VAULT, this.leaderboardScreen.getStage());
        }
    }

    public void showSkins() {
        if (!isTransitioning()) {
            this.skinsScreen.reset();
            this.skinsScreen.refreshButton();
            openWindow(WINDOW_SKINS, this.skinsScreen.getStage());
        }
    }

    /**
     * Opens the daily reward. It shows Loading while the time service is asked (getDayKey starts
     * a request and gives the last answer); a second later the calendar is handed the time since
     * the last claim, and counts down from it to the next reward.
     */
    public void showCalendar() {
        if (!isTransitioning()) {
            this.dailyRewardScreen.reset();
            openWindow(WINDOW_CALENDAR, this.dailyRewardScreen.getStage());
            this.game.getPlayerData().getDayKey();
            // The task checks one second later, when a first answer may have come.
            utils.Scheduler.schedule(new CalendarTimeTask(), 1.0f);
        }
    }

    /** Hands the open calendar the seconds since the last claim, as ms; asks again while no answer has come. */
    private final class CalendarTimeTask extends utils.Scheduler.Task {
        @Override
        public void run() {
            // If the calendar closed, or another window replaced it, in the meantime, the task
            // stops and does not reschedule.
            if (!isInState(WINDOW_CALENDAR)) {
                return;
            }
            Integer now = game.getPlayerData().getDayKey();
            // Tries again every second with no limit, for as long as the calendar stays open.
            if (now == null) {
                utils.Scheduler.schedule(new CalendarTimeTask(), 1.0f);
                return;
            }
            // With now 90000 and lastClaimKey 3600, this passes 86400 * 1000 = 86,400,000 ms; the
            // 1000L makes the product long so it cannot overflow int.
            dailyRewardScreen.setRemaining((now - game.getPlayerData().getRecords().lastClaimKey) * 1000L);
            dailyRewardScreen.countdownRunning = true;
        }
    }

    public void showMemory() {
        if (!isTransitioning()) {
            this.memoryScreen.reset();
            openWindow(WINDOW_MEMORY, this.memoryScreen.getStage());
        }
    }

    public void showWheel() {
        if (!isTransitioning()) {
            ((AndroidLauncher) this.game.activity).logItemEvent("auto", "show", "windowManager", "lucky_wheel");
            this.luckyWheelScreen.reset();
            // The wheel takes input through its inputProcessor rather than through a stage.
            openWindow(WINDOW_WHEEL, this.luckyWheelScreen.inputProcessor);
        }
    }

    /**
     * Unlike the other windows, settings opens without the isTransitioning guard, so it can open
     * during a fade.
     */
    public void showSettings() {
        ((AndroidLauncher) this.game.activity).logItemEvent("manual", "show", "windowManager", "settings");
        this.settingsScreen.reset();
        // The check box shows the saved choice; closing the window saves what it shows.
        this.settingsScreen.muteCheckbox.m0 = this.game.getPlayerData().getProgress().soundOn;
        openWindow(WINDOW_SETTINGS, this.settingsScreen.getStage());
    }

    /**
     * The HUD's pause button: the pause window shows the level's stars (it draws no other count);
     * the level and its actors stand still until the window's back action frees them.
     */
    public void showGamePause(int stars, int lives, int continues, int bones) {
        ((AndroidLauncher) this.game.activity).logItemEvent("manual", "show", "windowManager", "gamePause");
        if (!isTransitioning()) {
            this.pauseScreen.reset();
            // Only the stars reach the window.
            this.pauseScreen.frameRow = stars;
            openWindow(WINDOW_PAUSE, this.pauseScreen.getStage());
            // grappling freezes the level and the static Actor.paused freezes every actor; the
            // window's back action must clear both.
            this.gameManager.grappling = true;
            app.scene.Actor.paused = true;
        }
    }

    /** The back key on the pause window: its onBackPressed resumed the level, and the window goes. */
    public void hideGamePause() {
        this.pauseScreen.reset();
        closeWindow();
    }

    /** The daily reward was claimed: its hint on the HUD goes out. */
    public void refreshHud() {
        this.worldScreen.setHintEnabled(false);
    }

    /** The daily reward was claimed: the claim closes the calendar. */
    public void refreshMenu() {
        if (isInState(WINDOW_CALENDAR)) {
            refresh();
        }
    }

    /** Shows the boss-intro chat over the frozen level. */
    public void playIntroScene(String[] messages) {
        // Messages, index and finished are set before the window opens, so the first frame draws
        // message 0.
        this.secondBoardScreen.messages = messages;
        this.secondBoardScreen.messageIndex = 0;
        this.secondBoardScreen.finished = false;
        // Runs when the chat ends; it hands input back through clearMessage and then unfreezes the
        // level.
        this.secondBoardScreen.callback = new Runnable() {
            @Override
            public void run() {
                clearMessage();
                gameManager.grappling = false;
                // As the other version's hideChatDiag: the controls show, the boss starts to
                // move, the timer runs and the boss's heads show its lives.
                gameManager.getLayoutState().showSprites();
                gameManager.aiming = false;
                gameManager.getHud().timer.frozen = false;
                gameManager.getHud().headSprites.visible = true;
            }
        };
        // The level freezes under the chat; render draws the chat only while no fade runs.
        this.gameManager.grappling = true;
        openWindow(WINDOW_MESSAGE, this.secondBoardScreen.stage);
    }

    /** Shows the tutorial of the bones on their first pickup. */
    public void showBonesTutorial(SkeletonActor actor, boolean unused) {
        showItemTutorial(TutorialItem.BONES, "TUTO_" + TutorialItem.BONES.spriteName);
    }

    /**
     * The tutorial a tutorial block shows once it has risen: its tag (text) is the TUTO_ key of the
     * body, and the item with that key gives the picture and the title.
     */
    public void showTutorial(SkeletonActor actor) {
        // Linear search by textKey; with no match nothing opens and the level is not frozen.
        for (TutorialItem item : TutorialItem.values()) {
            if (item.textKey.equals(actor.text)) {
                showItemTutorial(item, actor.text);
                return;
            }
        }
    }

    /** The tutorial of a mask on its first pickup: the mask's picture and title, the label's text. */
    public void showMaskTutorial(String label, SkeletonActor actor, Element mask) {
        // The switch expression has no default, so it must name every Element constant to compile.
        TutorialItem item = switch (mask) {
            case FIRE -> TutorialItem.MASK_RED;
            case BLUE -> TutorialItem.MASK_BLUE;
            case GREEN -> TutorialItem.MASK_GREEN;
            case WHITE -> TutorialItem.MASK_WHITE;
            case YELLOW -> TutorialItem.MASK_YELLOW;
        };
        showItemTutorial(item, label);
    }

    private void showItemTutorial(TutorialItem item, String bodyKey) {
        // For spriteName "X" and skinName "Y" the key is TITLE_X_Y, and for a null skinName it is
        // TITLE_X; it is then upper-cased.
        String title = "TITLE_" + item.spriteName + (item.skinName == null ? "" : "_" + item.skinName);
        // The pads let go, as the star's tutorial does (ContactHandler): the window takes the touch's release.
        this.gameManager.getControls().reset();
        this.gameManager.grappling = true;
        // Set directly rather than through openWindow, so no banner shows over a tutorial.
        this.screenState = WINDOW_TUTORIAL;
        // The ResetStateTask gets this manager and runs when the tutorial is closed.
        this.messageScreen.showStep(this.game.lookupText(title.toUpperCase(Locale.ENGLISH)),
                this.game.lookupText(bodyKey), new ResetStateTask(this), item);
        Gdx.input.setInputProcessor(this.messageScreen.getStage());
    }

    /** A tutorial or the chat is over: the level takes input again (ResetStateTask unfreezes it). */
    public void clearMessage() {
        // Only the window and the input change; the chat callback and the ResetStateTask lift the
        // freeze themselves.
        closeWindow();
        Gdx.input.setInputProcessor(this.gameManager.inputs);
    }

    /** The five-frame tutorial of the level controls. */
    public void showControlTutorial() {
        ((AndroidLauncher) this.game.activity).logItemEvent("manual", "show", "windowManager", "controlTutorial");
        // Built once, on the first call; later calls reuse the same five steps.
        if (this.controlsTutorial == null) {
            this.controlsTutorial = new TutorialScene(this.game);
            this.controlsSteps = new n3.ObjectList<>();
            addControlStep(1, TutorialItem.CONTROLS_ARROWS);
            addControlStep(2, TutorialItem.CONTROLS_JUMP);
            addControlStep(3, TutorialItem.CONTROLS_TROW);
            addControlStep(4, TutorialItem.CONTROLS_AIM);
            addControlStep(5, TutorialItem.CONTROLS_TOTEMS);
        }
        // Must be read before screenState is overwritten on the next line, or the pause origin is
        // lost.
        this.controlsFromPause = this.screenState == WINDOW_PAUSE;
        this.screenState = WINDOW_CONTROLS_TUTORIAL;
        this.gameManager.grappling = true;
        // Taps turn the pages (the other version's active touch index mode).
        this.controlsTutorial.advancing = true;
        this.controlsTutorial.startSteps(this.controlsSteps, new Runnable() {
            @Override
            public void run() {
                hideControlTutorial();
            }
        });
        Gdx.input.setInputProcessor(this.controlsTutorial.getStage());
    }

    private void addControlStep(int frame, TutorialItem item) {
        TutorialStep step = new TutorialStep();
        step.title = this.game.lookupText("TITLE_CONTROLS_FRAME" + frame);
        step.body = this.game.lookupText("TUTO_CONTROLS_FRAME" + frame);
        // controlsTutorial is assigned before the steps are added because spawnSprite runs on it
        // here.
        step.sprite = this.controlsTutorial.spawnSprite(item);
        this.controlsSteps.f(step);
    }

    private void hideControlTutorial() {
        // Saved at once, so the tutorial does not come back on a later launch.
        this.introPending = false;
        com.badlogic.gdx.Preferences prefs = this.game.getPlayerData().getRemoteConfig();
        prefs.putBoolean("displayControlTutorial", false);
        prefs.flush();
        // Opened from pause, it leads on to the pad settings; otherwise the level resumes.
        if (this.controlsFromPause) {
            showPadSettings();
        } else {
            hidePadSettings();
        }
    }

    /**
     * The pad settings over the frozen level, from the pad's saved values (as MountController reads
     * them). Each change is saved and applied to the pad at once; closing restarts the level with
     * them (PadSettingsView.onClosed).
     */
    public void showPadSettings() {
        PadSettingsView view = this.padSettingsScreen;
        n2.PreferenceStore prefs = (n2.PreferenceStore) this.game.getPlayerData().getPreferences();
        view.transparency = prefs.getInt(this.game.levelParamY, "transparency");
        view.padLeftX = prefs.getInt(this.game.levelParamZ, "padLeftX");
        view.padDistanceRightFromLeft = prefs.getInt(this.game.countA, "padDistanceRightFromLeft");
        view.padRightX = prefs.getInt(this.game.countB, "padRightX");
        view.padY = prefs.getInt(this.game.countC, "padY");
        view.controlScale = prefs.getInt(this.game.levelCap, "controlScale");
        view.padDistanceRightEachOther = prefs.getInt(this.game.stageIndex, "padDistanceRightEachOther");
        // The view reopens on its first page each time, even if it was left on another.
        view.page = 0;
        view.reset();
        // Input goes to the view's touchBatch rather than to a stage.
        openWindow(WINDOW_PAD_SETTINGS, view.touchBatch);
    }

    /** The controls tutorial or the pad settings closed: the level goes on. */
    public void hidePadSettings() {
        closeWindow();
        // Clears both freezes set by the pause and tutorial paths, grappling and the static
        // Actor.paused.
        this.gameManager.grappling = false;
        app.scene.Actor.paused = false;
        Gdx.input.setInputProcessor(this.gameManager.inputs);
    }

    // ---- end of a level ----

    /**
     * The level was won: the completed window opens over the frozen level with the stars lit, after
     * an interstitial on every third end of a level. The window itself moves the run's counters
     * (lives, time, bones, score, also passed here) into the save.
     */
    public void showResult(final Stage stage, final int stars, int lives, int time, int bones, int score) {
        // The first completed level ends the story flag and saves it, so it stays off after a
        // restart.
        if (this.tutorialActive) {
            this.tutorialActive = false;
            this.game.getPlayerData().getRemoteConfig().putBoolean("displayStory", false);
            this.game.getPlayerData().getRemoteConfig().flush();
        }
        String kind = GameLevel.BossLevelCheck.isBonusLevel(stage.kind) ? "completed_boss_" : "completed_level_";
        ((AndroidLauncher) this.game.activity).logItemEvent("manual", "show", "windowManager", kind + stage.number);
        // Runs before saveRun because saveRun's final save() writes the progress changed here.
        unlockNextLevel(stage);
        final int lit = litStars(stars);
        // The lit count, not the raw count, goes into the best-stars slot.
        saveRun(stage, lit, bones, score);
        // This call also counts the level end, so it has to run exactly once per result.
        if (needsInterstitial()) {
            scheduleAction(new GameAction() {
                @Override
                public void run(GameScreen2 screen) {
                    continueTimer.reset();
                }
            });
        } else {
            continueLevel(stage, lit);
        }
    }

    /**
     * The run's counters go into the save: the lives won or lost, the bones and the masks left in
     * the tray, each cleared on the HUD; the lit stars and the score
     * where they beat the level's best. The bones are kept for the doubling offer.
     */
    private void saveRun(Stage stage, int lit, int bones, int score) {
        savedata.SaveManager save = this.game.getPlayerData();
        savedata.GameStats stats = save.getStats();
        game.level.Hud hud = this.gameManager.getHud();
        // The gauge is added and then zeroed, so a second save cannot count the same lives twice.
        stats.addLives(hud.getLifeGauge().value);
        hud.getLifeGauge().value = 0;
        stats.addBones(bones);
        hud.bones.count = 0;
        hud.bones.refresh();
        hud.hud.saveMasks(stats);
        save.getProgress().collectedBones = bones;
        savedata.SlotStore slots = save.getSlots();
        // Keeps the best per stage number: a stored 2 with lit 3 becomes 3, and a stored 2 with
        // lit 1 stays 2.
        if (lit > slots.getIntSlot(stage.number)) {
            slots.setIntSlot(stage.number, lit);
        }
        if (score > slots.getLongSlot(stage.number)) {
            slots.setLongSlot(stage.number, score);
        }
        // Both the slots and the main save are written, so stars, score, stats and progress all
        // persist together.
        save.saveSlots();
        save.save();
    }

    /**
     * A next level above the unlocked one, or the first level after the next boss's world (which
     * marks that boss's gate), is unlocked; a won boss is marked beaten (which opens the next
     * world's gate). saveRun saves it.
     */
    private void unlockNextLevel(Stage stage) {
        Progress progress = this.game.getPlayerData().getProgress();
        Stage next = stage.next();
        // From level 4 to level 5 with 4 unlocked, unlockedLevel becomes 5; with 7 unlocked it
        // stays 7.
        if (next.kind == 0 && next.number > progress.unlockedLevel) {
            progress.unlockedLevel = next.number;
        } else if (GameLevel.BossLevelCheck.isBonusLevel(next.kind)) {
            progress.unlockedLevel = Math.max(progress.unlockedLevel, next.number * 10 + 1);
        } else if (GameLevel.BossLevelCheck.isBonusLevel(stage.kind)) {
            progress.defeatBoss(stage.number);
        }
    }

    /** The stars taken: the HUD's count rises from the second star on (hasStar marks the first). */
    private int litStars(int count) {
        // A count of 2 with hasStar gives 3; a count of 3 stays 3; without hasStar the count is
        // unchanged.
        return count <= 2 && this.gameManager.getHud().stars.hasStar ? count + 1 : count;
    }

    /** Opens the completed window over the frozen level (also GameScreen2's after-ad path). */
    public void continueLevel(Stage stage, int stars) {
        this.gameManager.getControls().reset();
        this.levelCompletedScreen.reset();
        this.levelCompletedScreen.currentLevel = stage;
        // Capped at 3, so a larger count still shows three stars.
        this.levelCompletedScreen.phase = Math.min(stars, 3);
        openWindow(WINDOW_LEVEL_COMPLETED, this.levelCompletedScreen.getStage());
        this.gameManager.grappling = true;
    }

    /** The level was lost: the level-over window opens, after an interstitial on every third. */
    public void onLevelFailed(final int stars, final boolean fromShop, boolean unused) {
        Stage stage = this.gameManager.tutorial;
        // With no stored stage, the analytics event is skipped, but the window still opens.
        if (stage != null) {
            String kind = GameLevel.BossLevelCheck.isBonusLevel(stage.kind) ? "failed_boss_" : "failed_level_";
            ((AndroidLauncher) this.game.activity).logItemEvent("manual", "show", "windowManager", kind + stage.number);
        }
        // fromShop short-circuits, so that path neither shows an ad nor increments adsCount.
        if (!fromShop && needsInterstitial()) {
            scheduleAction(new GameAction() {
                @Override
                public void run(GameScreen2 screen) {
                    // GameScreen2's ad-closed handler (placement 2) opens the window.
                    game.activity.showInterstitial(2);
                }
            });
        } else {
            playLevel(stars, fromShop, unused);
        }
    }

    /** Opens the level-over window; a continue restarts the level with these stars. */
    public void playLevel(int stars, boolean fromShop, boolean unused) {
        // Touches still held on the level's pads are dropped before input moves to the window.
        this.gameManager.getControls().reset();
        this.levelOverScreen.reset();
        // These stars go to the window as its rewardSlot.
        this.levelOverScreen.rewardSlot = stars;
        openWindow(WINDOW_LEVEL_OVER, this.levelOverScreen.getStage());
        this.gameManager.grappling = true;
    }

    /** The level-over window closed over the level, which takes input again. */
    public void onHudDismissed() {
        this.levelOverScreen.reset();
        closeWindow();
        // Input returns to the level only while the level is still the current screen.
        if (this.transitionState == SCREEN_LEVEL) {
            Gdx.input.setInputProcessor(this.gameManager.inputs);
        }
    }

    /**
     * Ends of a level count up to the loaded limit (adsCountLimit) before one shows an
     * interstitial, unless ads were bought off; GameScreen2 sets the count back to 0 when the ad closes.
     */
    private boolean needsInterstitial() {
        if (this.game.getPlayerData().getProgress().noAds) {
            return false;
        }
        // With a limit of 2, the first two ends raise the count to 2 and the third returns true;
        // the count stays at 2 until it is reset after the ad closes.
        if (this.adsCount < GameConfig.spawnCount) {
            this.adsCount++;
            return false;
        }
        // The count is not raised here, so every end returns true until something else resets it.
        return true;
    }

    // ---- frame ----

    /**
     * Draws the current screen, the window over it and the fades on top. The fades begin and end
     * the batch themselves, so no batch pass may be open.
     */
    public void render(s2.o_2 batch) {
        // The wheel timer ticks every frame, on whatever screen is current.
        this.timedAction.tick();
        if (this.transitionState == SCREEN_LEVEL) {
            this.gameManager.updateLevel(batch);
        } else if (this.transitionState == SCREEN_STORY) {
            this.resultScreen.render(batch);
        } else if (this.transitionState == SCREEN_FINAL_STORY) {
            if (this.session != null) {
                this.session.viewport.act();
                this.session.viewport.draw();
            }
        } else if (this.transitionState >= SCREEN_WORLD && this.transitionState < SCREEN_WORLD + 12) {
            WorldMapScreen map = this.worlds[this.transitionState - SCREEN_WORLD];
            if (map != null) {
                map.render(batch);
            }
            // The HUD is drawn with the game's projection, whatever projection the map left on the
            // batch.
            batch.setProjectionMatrix(this.game.getProjectionMatrix());
            this.worldScreen.render(batch);
        }
        app.screens.GameScreen window = currentWindow();
        // A window found by currentWindow takes priority over the tutorial branches below.
        if (window != null) {
            window.render(batch);
        } else if (this.screenState == WINDOW_MESSAGE && !isTransitioning()) {
            this.secondBoardScreen.draw(batch);
        } else if (this.screenState == WINDOW_TUTORIAL) {
            this.messageScreen.draw(batch);
        } else if (this.screenState == WINDOW_CONTROLS_TUTORIAL && this.controlsTutorial != null) {
            this.controlsTutorial.draw(batch);
        } else if (this.screenState == WINDOW_MOUNT_TUTORIAL && this.tutorialScene != null) {
            this.tutorialScene.draw(batch);
        }
        // The fades draw last, so they cover both the screen and the window.
        drawFades(batch);
    }

    private app.screens.GameScreen currentWindow() {
        switch (this.screenState) {
            case WINDOW_PAUSE: return this.pauseScreen;
            case WINDOW_LEVEL_OVER: return this.levelOverScreen;
            case WINDOW_LEVEL_COMPLETED: return this.levelCompletedScreen;
            case WINDOW_MEMORY: return this.memoryScreen;
            case WINDOW_SHOP: return this.shopScreen;
            case WINDOW_VAULT: return this.leaderboardScreen;
            case WINDOW_LEVEL_DETAILS: return this.levelFailedScreen;
            case WINDOW_WHEEL: return this.luckyWheelScreen;
            case WINDOW_SETTINGS: return this.settingsScreen;
            case WINDOW_PAD_SETTINGS: return this.padSettingsScreen;
            case WINDOW_GARAGE: return this.garageScreen;
            // Null when consent was never built, and then nothing is drawn for that window.
            case WINDOW_CONSENT: return this.consentScreen;
            case WINDOW_UPDATE: return this.nodinoSprite;
            case WINDOW_SKINS: return this.skinsScreen;
            case WINDOW_CALENDAR: return this.dailyRewardScreen;
            default: return null;
        }
    }

    /**
     * The fade to black gains about 1/12 a frame at 60 fps and, once the screen is nearly covered,
     * stops drawing the screen and runs the pending action on the next frame. The fade back clears
     * in about 20 frames.
     */
    private void drawFades(s2.o_2 batch) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        if (this.fadingIn) {
            if (this.fadeInAlpha < 1.0f) {
                // At a delta scale of 1, 0.0501 * 20 = 1.002, so the fade back clears in 20
                // frames.
                this.fadeInAlpha += 0.0501f * GameConfig.getDeltaScale();
                // Black alpha runs from about 0.95 down toward 0 as fadeInAlpha rises.
                drawBlack(batch, 1.0f - this.fadeInAlpha, width, height);
            } else {
                // The frame after the alpha reaches 1 draws no black and ends the fade.
                this.fadingIn = false;
                this.fadeInAlpha = 0.0f;
            }
        }
        if (this.fadingOut) {
            if (this.fadeOutAlpha <= 1.0f) {
                // At a delta scale of 1, frame 11 reaches 0.9185 and frame 12 reaches 1.002.
                this.fadeOutAlpha += 0.0835f * GameConfig.getDeltaScale();
                drawBlack(batch, Math.min(1.0f, this.fadeOutAlpha), width, height);
                // On frame 12 the screen is cleared, so the old screen is not drawn under the
                // black from then on.
                if (this.fadeOutAlpha > 0.95f) {
                    this.transitionState = SCREEN_NONE;
                }
            } else {
                this.fadingOut = false;
                // Left at 1, but nothing draws it because fadingOut is now false.
                this.fadeOutAlpha = 1.0f;
                final GameAction action = this.pendingAction;
                // Cleared before posting, so the action can schedule a new one without that new
                // one being lost.
                this.pendingAction = null;
                if (action != null) {
                    // Posting runs the action on the render thread, outside this render pass.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            action.run(game);
                        }
                    });
                }
            }
        }
    }

    private void drawBlack(s2.o_2 batch, float alpha, float width, float height) {
        // The region is drawn with white tinting and the given alpha, so only its transparency
        // changes.
        batch.setColor(1.0f, 1.0f, 1.0f, alpha);
        batch.begin();
        batch.draw(this.blackFade, 0.0f, 0.0f, width, height);
        batch.end();
        // Restored to opaque white so that later draws on the same batch are not faded.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
