/*
 * Controls which main screen and which overlay window the game shows, and where touch input goes.
 * CURRENT_SCREEN holds the main screen id and CURRENT_SUBSCREEN the overlay id; draw renders the
 * matching screen, then the overlay, then any black fade on top. Each show method resets or builds
 * its window, sets the matching id and points Gdx.input at that window, and the hide methods clear
 * the overlay and hand input back, often through giveControlBack. Entering a level, and the
 * interstitial ad offered on every third level end unless ads are disabled, both run inside the
 * fadeIn callback, which is posted once the screen is black and after drawFadeIn has cleared the
 * main screen to WIN_NONE. World maps are created on first visit and chosen by the saved world
 * number, and results, unlocks and one-time flags are written to the save state and its
 * preferences.
 */
package com.jalnetor.game.Managers;

import OBGSDK.GameSprite;
import OBGSDK.OBGBasics;

import Windows.GameChatDialog;
import Windows.GameCompleted;
import Windows.GameDetails;
import Windows.GameFailed;
import Windows.GameInAppPolicy;
import Windows.GameMemory;
import Windows.GameMounts;
import Windows.GamePaused;
import Windows.GameSettings;
import Windows.GameShopp;
import Windows.GameTutorial;
import Windows.GameTutorialFrameIndex;
import Windows.GameValut;
import Windows.GameWheel;
import Windows.MessageBox;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.jalnetor.game.Achievements;
import com.jalnetor.game.GameIntro;
import com.jalnetor.game.GameLevelSelect;
import com.jalnetor.game.GameLevelSelectPartTwo;
import com.jalnetor.game.GamePlay;
import com.jalnetor.game.JalneTorGame;
import com.jalnetor.game.Story.GameFinalStory;
import com.jalnetor.game.Story.GameStory;
import com.jalnetor.game.TutorialReferences;
import com.jalnetor.game.Worlds.BasicWorld;
import com.jalnetor.game.Worlds.OBGMaps;
import com.jalnetor.game.Worlds.World1;
import com.jalnetor.game.Worlds.World10;
import com.jalnetor.game.Worlds.World11;
import com.jalnetor.game.Worlds.World12;
import com.jalnetor.game.Worlds.World2;
import com.jalnetor.game.Worlds.World3;
import com.jalnetor.game.Worlds.World4;
import com.jalnetor.game.Worlds.World5;
import com.jalnetor.game.Worlds.World6;
import com.jalnetor.game.Worlds.World7;
import com.jalnetor.game.Worlds.World8;
import com.jalnetor.game.Worlds.World9;
import com.jalnetor.game.Worlds.WorldHUD;

import java.util.Locale;

public class WindowsManager extends OBGBasics {
    /**
     * Number of level ends, failed or completed, that skip the interstitial before one is shown.
     * With 2, the first and second calls only raise adsCount and the third resets it to 0 and
     * shows the ad.
     */
    private final int adsCountLimit = 2;
    private final float fadeSpeed = 5.f;
    /**
     * Main screen ids stored in CURRENT_SCREEN. draw and giveControlBack switch on these values,
     * so a new screen needs a case in both.
     */
    public static final int WIN_NONE = 0;
    public static final int WIN_GAMEPLAY = 1;
    public static final int WIN_GAMEINTRO = 2;
    public static final int WIN_GAME_SOTRY_INITIAL = 3;
    public static final int WIN_GAME_SOTRY_FINAL = 4;
    /**
     * Ids from 100 upward are map screens. The twelve world ids below match world numbers 1 to 12
     * one to one in showWorldSelect and draw.
     */
    public static final int WIN_LEVEL_SELECT_TEST_MENU = 100;
    private static final int WIN_LEVEL_SELECT_TEST_MENU_PART_TWO = 102;
    public static final int WIN_GAME_WOLD_SELECT_1 = 103;
    public static final int WIN_GAME_WOLD_SELECT_2 = 104;
    public static final int WIN_GAME_WOLD_SELECT_3 = 105;
    public static final int WIN_GAME_WOLD_SELECT_4 = 106;
    public static final int WIN_GAME_WOLD_SELECT_5 = 107;
    public static final int WIN_GAME_WOLD_SELECT_6 = 108;
    public static final int WIN_GAME_WOLD_SELECT_7 = 109;
    public static final int WIN_GAME_WOLD_SELECT_8 = 110;
    public static final int WIN_GAME_WOLD_SELECT_9 = 111;
    public static final int WIN_GAME_WOLD_SELECT_10 = 112;
    public static final int WIN_GAME_WOLD_SELECT_11 = 113;
    public static final int WIN_GAME_WOLD_SELECT_12 = 114;
    /**
     * Overlay ids stored in CURRENT_SUBSCREEN. draw renders at most one overlay over the main
     * screen, and SUBWIN_NONE means no overlay.
     */
    public static final int SUBWIN_NONE = 0;
    public static final int SUBWIN_MSGBOX = 1;
    public static final int SUBWIN_GAME_PAUSE = 2;
    public static final int SUBWIN_GAME_FAILED = 3;
    public static final int SUBWIN_GAME_COMPLETED = 4;
    public static final int SUBWIN_GAME_TUTORIAL = 5;
    public static final int SUBWIN_GAME_CHAT = 6;
    public static final int SUBWIN_GAME_MEMORY = 7;
    public static final int SUBWIN_GAME_SHOP = 8;
    public static final int SUBWIN_GAME_VALUT = 9;
    public static final int SUBWIN_GAME_DETAILS = 10;
    public static final int SUBWIN_GAME_WHEEL = 11;
    public static final int SUBWIN_GAME_SETTINGS = 12;
    public static final int SUBWIN_GAME_MOUNTS = 14;
    public static final int SUBWIN_GAME_TUTORIAL_CONTROLS = 15;
    public static final int SUBWIN_GAME_IN_APP_POLICE = 16;
    /**
     * These final windows are built once in the constructor and kept until dispose. The show
     * methods reset and reuse them rather than creating new ones.
     */
    private final MessageBox messageBox;
    private final GameLevelSelect gameLevelSelect;
    private final com.jalnetor.game.GameLevelSelectPartTwo gameLevelSelectPartTwo;
    private final GamePaused gamePause;
    /**
     * Not final, because setGamePlay can replace it. Many methods here call it without a null
     * check.
     */
    private GamePlay gamePlay;
    private final GameFailed gameFailed;
    private final GameCompleted gameCompleted;
    private final GameMemory gameMemory;
    private final GameTutorial gameTutorial;
    private final GameShopp gameShop;
    private final GameValut gameValut;
    private final GameWheel gameWheel;
    private final GameSettings gameSettings;
    private final GameMounts gameMounts;
    private final GameIntro gameIntro;
    private final GameChatDialog gameChatDialog;
    private final WorldHUD worldHud;
    private final GameDetails gameDetails;
    /**
     * Loaded from the preference of the same name, default true. showLevelCompleted sets it to
     * false and persists it on the first completed level.
     */
    private boolean displayStory;
    /**
     * Built only when displayInAppPolicy was true at construction, so it stays null once the
     * policy has been accepted and the flag saved.
     */
    private GameInAppPolicy gameInAppPolicy;
    /**
     * Loaded from preferences with default true. hideControlsTutorial sets it to false and
     * persists it.
     */
    private boolean displayControlTutorial;
    private boolean displayInAppPolicy;
    /**
     * Built on the first showControlsTutorial call, together with frames.
     */
    private GameTutorial gameControlsTutorial;
    /**
     * The five control pages, in display order. Stays null until buildControlTutorial runs.
     */
    private Array<GameTutorialFrameIndex> frames;
    /**
     * Current overlay id. draw checks it every frame, and the hide methods reset it to
     * SUBWIN_NONE.
     */
    private int CURRENT_SUBSCREEN = SUBWIN_NONE;
    /**
     * Current main screen id. drawFadeIn also sets it to WIN_NONE once the fade to black is nearly
     * opaque, so every fade callback must set it again.
     */
    private int CURRENT_SCREEN = WIN_NONE;
    /**
     * Records which level-select test menu was opened last, so callers can return to it through
     * getReturnTestScreenIndex. Starts at WIN_LEVEL_SELECT_TEST_MENU.
     */
    private int RETRUN_TEST_SCREEN_INDEX = 100;
    /**
     * Progress of the fade from black, from 0 to just over 1. The black layer is drawn with alpha
     * 1 minus this value.
     */
    private float fadeOutCounter = 0.f;
    private boolean fadeOut = false;
    /**
     * Progress of the fade to black, used directly as the black layer's alpha. It stays at 1 after
     * the fade ends, until fadeIn restarts it at 0.
     */
    private float fadeInCounter = 0.f;
    private boolean fadeIn = false;
    /**
     * GUI atlas region that both fades stretch over the whole back buffer.
     */
    private final TextureAtlas.AtlasRegion blackFilter;
    /**
     * Callback posted when the fade to black completes. It stays set afterwards, but drawFadeIn
     * only reaches it again after a new fadeIn call.
     */
    private Runnable fadeInOnComplete = null;
    /**
     * Built in the constructor only while displayStory is true.
     */
    private GameStory gameStory;
    /**
     * Built on demand by loadFinalStory, the first time showGameFinalStory runs.
     */
    private GameFinalStory gameFinalStory;
    /**
     * One field per world, each created on its first visit in showWorldSelect and kept until
     * dispose. getCurrentWorld returns the one that matches the saved world number.
     */
    private World1 world1;
    private World2 world2;
    private World3 world3;
    private World4 world4;
    private World5 world5;
    private World6 world6;
    private World7 world7;
    private World8 world8;
    private World9 world9;
    private World10 world10;
    private World11 world11;
    private World12 world12;
    /**
     * Shared by showLevelFailed and checkLevelCompletedAds, so failures and completions count
     * together toward the next interstitial.
     */
    private int adsCount = 0;
    private final JalneTorGame mgdx;

    /**
     * Reads the three one-time flags from preferences first, because the policy window and the
     * story window are created only while their flag is true. The other windows are created
     * eagerly. The tutorial and the chat dialog are sized from a 1280x720 design and centred by
     * subtracting half their size from half the device size. The test level-select menu map is
     * loaded once here.
     */
    public WindowsManager(JalneTorGame mgdx) {
        super();
        this.mgdx = mgdx;
        this.displayStory = mgdx.getSaveState().getPreferences().getBoolean("displayStory", true);
        this.displayControlTutorial = mgdx.getSaveState().getPreferences().getBoolean("displayControlTutorial", true);
        this.displayInAppPolicy = mgdx.getSaveState().getPreferences().getBoolean("displayInAppPolicy", true);
        this.blackFilter = mgdx.getGuiAtlas().findRegion("black");
        this.gamePlay = new GamePlay(mgdx);
        this.messageBox = new MessageBox(mgdx);
        this.gameLevelSelect = new GameLevelSelect(mgdx);
        this.gameLevelSelectPartTwo = new GameLevelSelectPartTwo(mgdx);
        this.gamePause = new GamePaused(mgdx);
        this.gameFailed = new GameFailed(mgdx);
        this.gameCompleted = new GameCompleted(mgdx);
        this.gameMemory = new GameMemory(mgdx);
        this.gameTutorial = new GameTutorial(mgdx);
        this.gameShop = new GameShopp(mgdx);
        this.gameValut = new GameValut(mgdx);
        this.gameWheel = new GameWheel(mgdx);
        this.gameSettings = new GameSettings(mgdx);
        this.gameMounts = new GameMounts(mgdx);
        this.gameIntro = new GameIntro(mgdx);
        if (displayInAppPolicy) {
            this.gameInAppPolicy = new GameInAppPolicy(mgdx);
        }
        // Centring example for the lines below: on a 1920-wide device with a 1800-wide window, x
        // is 960 minus 900, which is 60.
        this.gameTutorial.setWidth(getNormalizedWidth(1280f) * getDeviceDefaultWidth());
        // Height is 5 percent above the normalized 720 design height, and scale 0.65 then shrinks
        // the content.
        this.gameTutorial.setHeight(getNormalizedHeight(720f) * getDeviceDefaultHeight() * 1.05f);
        this.gameTutorial.setScale(0.65f);
        this.gameTutorial.setX(getDeviceDefaultWidth() * 0.5f - this.gameTutorial.getWidth() * 0.5f);
        this.gameTutorial.setY(getDeviceDefaultHeight() * 0.5f - this.gameTutorial.getHeight() * 0.5f);
        this.gameChatDialog = new GameChatDialog(mgdx);
        // The chat dialog uses 70 percent of the normalized width and 80 percent of the normalized
        // height, centred the same way.
        this.gameChatDialog.setWidth(getNormalizedWidth(1280f) * getDeviceDefaultWidth() * 0.7f);
        this.gameChatDialog.setHeight(getNormalizedHeight(720f) * getDeviceDefaultHeight() * 0.8f);
        this.gameChatDialog.setScale(0.8f);
        this.gameChatDialog.setBodyScale(2.5f);
        this.gameChatDialog.setTargetWidth(0.5f);
        this.gameChatDialog.setX(getDeviceDefaultWidth() * 0.5f - this.gameChatDialog.getWidth() * 0.5f);
        this.gameChatDialog.setY(getDeviceDefaultHeight() * 0.5f - this.gameChatDialog.getHeight() * 0.5f);
        this.gameChatDialog.setExitButtonVisible(false);
        // The test menu is loaded again each time showLevelSelectTestMenu opens it.
        this.gameLevelSelect.load("data/menu.mp");
        worldHud = new WorldHUD(mgdx);
        this.gameDetails = new GameDetails(mgdx);
        if (displayStory) {
            this.gameStory = new GameStory(mgdx);
        }
    }

    public GameFailed getGameFailed() {
        return gameFailed;
    }

    public GameShopp getGameShop() {
        return gameShop;
    }

    public boolean isDisplayInAppPolicy() {
        return displayInAppPolicy;
    }

    /**
     * Changes only the in-memory flag. The preference is written by acceptPolicy.
     */
    public void setDisplayInAppPolicy(boolean displayInAppPolicy) {
        this.displayInAppPolicy = displayInAppPolicy;
    }

    public boolean isDisplayControlTutorial() {
        return displayControlTutorial;
    }

    /**
     * Changes only the in-memory flag. The preference is written by hideControlsTutorial.
     */
    public void setDisplayControlTutorial(boolean displayControlTutorial) {
        this.displayControlTutorial = displayControlTutorial;
    }

    /**
     * Creates the controls tutorial window with the same size, scale and centring as gameTutorial,
     * and hides its exit button. It then fills frames with five pages. Each page takes its title
     * and body from localized string keys, and its sprite and text offset from the matching
     * TutorialReferences entry. The pages are shown in the order of the add calls at the end.
     */
    private void buildControlTutorial() {
        this.gameControlsTutorial = new GameTutorial(mgdx);
        this.gameControlsTutorial.setWidth(getNormalizedWidth(1280f) * getDeviceDefaultWidth());
        this.gameControlsTutorial.setHeight(getNormalizedHeight(720f) * getDeviceDefaultHeight() * 1.05f);
        this.gameControlsTutorial.setScale(0.65f);
        this.gameControlsTutorial.setX(getDeviceDefaultWidth() * 0.5f - this.gameControlsTutorial.getWidth() * 0.5f);
        this.gameControlsTutorial.setY(getDeviceDefaultHeight() * 0.5f - gameControlsTutorial.getHeight() * 0.5f);
        this.gameControlsTutorial.setExitButtonVisible(false);
        // Touch index mode starts on here. showControlsTutorial turns it off right after the first
        // build, and a timer turns it back on.
        gameControlsTutorial.setActiveTouchIndexMode(true);
        frames = new Array<GameTutorialFrameIndex>();
        GameTutorialFrameIndex tutorialFrame = new GameTutorialFrameIndex();
        tutorialFrame.setTitle(mgdx.getStringFor("TITLE_CONTROLS_FRAME1"));
        tutorialFrame.setBody(mgdx.getStringFor("TUTO_CONTROLS_FRAME1"));
        tutorialFrame.setToRender(gameControlsTutorial.buildNoSpineSprite(TutorialReferences.CONTROLS_ARROWS));
        tutorialFrame.setTextYShift(TutorialReferences.CONTROLS_ARROWS.getTextYShift());

        GameTutorialFrameIndex tutorialFrame2 = new GameTutorialFrameIndex();
        tutorialFrame2.setTitle(mgdx.getStringFor("TITLE_CONTROLS_FRAME2"));
        tutorialFrame2.setBody(mgdx.getStringFor("TUTO_CONTROLS_FRAME2"));
        tutorialFrame2.setToRender(gameControlsTutorial.buildNoSpineSprite(TutorialReferences.CONTROLS_JUMP));
        tutorialFrame2.setTextYShift(TutorialReferences.CONTROLS_JUMP.getTextYShift());

        GameTutorialFrameIndex tutorialFrame3 = new GameTutorialFrameIndex();
        tutorialFrame3.setTitle(mgdx.getStringFor("TITLE_CONTROLS_FRAME3"));
        tutorialFrame3.setBody(mgdx.getStringFor("TUTO_CONTROLS_FRAME3"));
        tutorialFrame3.setToRender(gameControlsTutorial.buildNoSpineSprite(TutorialReferences.CONTROLS_TROW));
        tutorialFrame3.setTextYShift(TutorialReferences.CONTROLS_TROW.getTextYShift());

        GameTutorialFrameIndex tutorialFrame4 = new GameTutorialFrameIndex();
        tutorialFrame4.setTitle(mgdx.getStringFor("TITLE_CONTROLS_FRAME4"));
        tutorialFrame4.setBody(mgdx.getStringFor("TUTO_CONTROLS_FRAME4"));
        tutorialFrame4.setToRender(gameControlsTutorial.buildNoSpineSprite(TutorialReferences.CONTROLS_AIM));
        tutorialFrame4.setTextYShift(TutorialReferences.CONTROLS_AIM.getTextYShift());

        GameTutorialFrameIndex tutorialFrame5 = new GameTutorialFrameIndex();
        tutorialFrame5.setTitle(mgdx.getStringFor("TITLE_CONTROLS_FRAME5"));
        tutorialFrame5.setBody(mgdx.getStringFor("TUTO_CONTROLS_FRAME5"));
        tutorialFrame5.setToRender(gameControlsTutorial.buildNoSpineSprite(TutorialReferences.CONTROLS_TOTEMS));
        tutorialFrame5.setTextYShift(TutorialReferences.CONTROLS_TOTEMS.getTextYShift());

        frames.add(tutorialFrame);
        frames.add(tutorialFrame2);
        frames.add(tutorialFrame3);
        frames.add(tutorialFrame4);
        frames.add(tutorialFrame5);
    }

    /**
     * Runs as the close callback of the controls tutorial. The flag is written and flushed so it
     * stays false across restarts. Then the overlay is cleared, gameplay is unpaused and input
     * returns to the gameplay stage.
     */
    public void hideControlsTutorial() {
        this.displayControlTutorial = false;
        mgdx.getSaveState().getPreferences().putBoolean("displayControlTutorial", displayControlTutorial);
        mgdx.getSaveState().getPreferences().flush();
        this.CURRENT_SUBSCREEN = SUBWIN_NONE;
        gamePlay.setPause(false);
        Gdx.input.setInputProcessor(gamePlay.getStage());
    }

    /**
     * Each call builds a new final story window. showGameFinalStory calls it only while the field
     * is null.
     */
    public void loadFinalStory() {
        this.gameFinalStory = new GameFinalStory(mgdx);
    }

    public boolean isDisplayStory() {
        return displayStory;
    }

    /**
     * Changes only the in-memory flag. The preference is written by showLevelCompleted.
     */
    public void setDisplayStory(boolean displayStory) {
        this.displayStory = displayStory;
    }

    public GameIntro getGameIntro() {
        return gameIntro;
    }

    public GameValut getGameValut() {
        return gameValut;
    }

    public GameMounts getGameMounts() {
        return gameMounts;
    }

    public GameWheel getGameWheel() {
        return gameWheel;
    }

    /**
     * Picks the world field by the saved world number. T is unchecked, so a caller that asks for
     * the wrong subclass gets a ClassCastException at its own call site. Returns null for numbers
     * outside 1 to 12, and for a world that showWorldSelect has not created yet.
     */
    public <T extends BasicWorld> T getCurrentWorld() {
        switch (mgdx.getSaveState().getWorldState().getWorld()) {
            case 1:
                return (T) world1;
            case 2:
                return (T) world2;
            case 3:
                return (T) world3;
            case 4:
                return (T) world4;
            case 5:
                return (T) world5;
            case 6:
                return (T) world6;
            case 7:
                return (T) world7;
            case 8:
                return (T) world8;
            case 9:
                return (T) world9;
            case 10:
                return (T) world10;
            case 11:
                return (T) world11;
            case 12:
                return (T) world12;
            default:
                return null;
        }
    }

    public int getReturnTestScreenIndex() {
        return RETRUN_TEST_SCREEN_INDEX;
    }

    public GameCompleted getGameCompleted() {
        return gameCompleted;
    }

    public GamePlay getGamePlay() {
        return gamePlay;
    }

    /**
     * Replaces the gameplay instance that every other method here uses. The previous instance is
     * not disposed by this setter.
     */
    public void setGamePlay(GamePlay gamePlay) {
        this.gamePlay = gamePlay;
    }

    /**
     * In tester mode the details overlay is skipped: the world map is unloaded and the level
     * starts straight away. Otherwise the details window is reset and given the map, a boss flag
     * taken from the map type, and the optional boss model. The one-argument overload passes null
     * as the boss model. The window then takes input as SUBWIN_GAME_DETAILS.
     */
    public void showLevelDetail(OBGMaps map, GameSprite bossModel) {
        if (JalneTorGame.INIT_AS_TESTER) {
            hideWorldSelect();
            playLevel(map);
        } else {
            this.gameDetails.reset();
            this.gameDetails.setMap(map);
            this.gameDetails.setBoss(GamePlay.MapType.isBossMapType(map.getMapType()));
            this.gameDetails.setBossModel(bossModel);
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_DETAILS;
            Gdx.input.setInputProcessor(gameDetails.getStage());
        }
    }

    public void showLevelDetail(OBGMaps map) {
        showLevelDetail(map, null);
    }

    /**
     * All switching happens in the fadeIn callback, after the screen is fully black, so the world
     * map is unloaded and the level loaded while nothing visible changes. Setting fadeOut inside
     * the callback then reveals the level through the fade from black.
     */
    public void playLevel(final OBGMaps map) {

        fadeIn(new Runnable() {
            @Override
            public void run() {
                // Must be set here, because drawFadeIn changed the screen to WIN_NONE as the fade
                // neared full opacity.
                CURRENT_SCREEN = WIN_GAMEPLAY;
                // Makes the completed window's once-per-match option available again at the start
                // of every level. checkLevelCompletedAds turns it off on the interstitial path.
                gameCompleted.setDoubleAvailableOncePerMatch(true);
                gamePlay.getHud().getItemsTray().load();
                // Unloads the world map chosen by the saved world number, and stops its music,
                // before the level is loaded.
                hideWorldSelect();
                gamePlay.load(map.getMapPath());
                gamePlay.setCurrentMap(map);
                gamePlay.setMapType(map.getMapType());
                Gdx.input.setInputProcessor(gamePlay.getStage());
                fadeOut = true;
                gamePlay.setPause(false);
                if (map != null) {
                    if (GamePlay.MapType.isBossMapType(map.getMapType())) {
                        // Analytics event named play_boss_ or play_level_ followed by the map
                        // number, for example play_level_7.
                        mgdx.getBase().sendEvent("manual", "show", "windowManager", "play_boss_" + gamePlay.getCurrentMap().getMapNumber());
                    } else {
                        mgdx.getBase().sendEvent("manual", "show", "windowManager", "play_level_" + gamePlay.getCurrentMap().getMapNumber());
                    }
                }
            }
        });
    }

    /**
     * Input returns to the gameplay stage only when the main screen is gameplay. Gameplay is not
     * unpaused here.
     */
    public void hideGamePause() {
        if (this.gamePause != null) {
            this.gamePause.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
            if (this.CURRENT_SCREEN == WIN_GAMEPLAY) {
                Gdx.input.setInputProcessor(gamePlay.getStage());
            }
        }
    }

    /**
     * giveControlBack gives input to the world HUD when a world map is the main screen.
     */
    public void hideLevelDetails() {
        if (this.gameDetails != null) {
            this.gameDetails.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
            giveControlBack();
        }
    }

    /**
     * Stops the music, records this menu as the return target, and unloads any loaded level. It
     * then reloads the menu map before making the menu the main screen and the input target.
     */
    public void showLevelSelectTestMenu() {

        mgdx.getSoundManager().stopBmg();
        this.RETRUN_TEST_SCREEN_INDEX = WIN_LEVEL_SELECT_TEST_MENU;
        if (this.gamePlay != null) {
            this.gamePlay.executeUnload();
        }
        this.gameLevelSelect.load("data/menu.mp");
        this.CURRENT_SCREEN = WIN_LEVEL_SELECT_TEST_MENU;
        Gdx.input.setInputProcessor(gameLevelSelect.s);
    }

    /**
     * Same steps as showLevelSelectTestMenu, for the second menu, which loads its own map file.
     */
    public void showLevelSelectTestMenuPartTwo() {

        mgdx.getSoundManager().stopBmg();
        this.RETRUN_TEST_SCREEN_INDEX = WIN_LEVEL_SELECT_TEST_MENU_PART_TWO;
        if (this.gamePlay != null) {
            this.gamePlay.executeUnload();
        }
        this.gameLevelSelectPartTwo.load("data/menu2.mp");
        this.CURRENT_SCREEN = WIN_LEVEL_SELECT_TEST_MENU_PART_TWO;
        Gdx.input.setInputProcessor(gameLevelSelectPartTwo.s);
    }

    /**
     * Finds the tutorial entry from the icon's tag. The title key is TITLE_ plus the sprite id,
     * with an underscore and the skin id appended when a skin is set. The body key is the tag
     * itself. The close callback hides the overlay, which unpauses gameplay, and then frees the
     * tutorial sprite.
     */
    public void showTutorial(GameSprite tutoIcon) {
        if (this.gameTutorial != null) {
            String title;
            TutorialReferences tutorial = TutorialReferences.fromTag(tutoIcon.getTag());
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_TUTORIAL;
            if (tutorial.getSkinID() == null) {
                title = "TITLE_" + tutorial.getSpriteID();
            } else {
                title = "TITLE_" + tutorial.getSpriteID() + "_" + tutorial.getSkinID();
            }
            // Upper-casing with Locale.ENGLISH keeps the key the same on every device locale.
            // Under Turkish rules, for example, the letter i would upper-case differently.
            gameTutorial.show(
                    mgdx.getStringFor(title.toUpperCase(Locale.ENGLISH)),
                    mgdx.getStringFor(tutoIcon.getTag()),
                    new Runnable() {
                        @Override
                        public void run() {
                            hideTutorial();
                            gameTutorial.freeSprite();
                        }
                    },
                    tutorial);
            Gdx.input.setInputProcessor(gameTutorial.getStage());
        }
    }

    /**
     * The argument arrives as registerStart and playMusic is always true. The tester flag comes
     * from JalneTorGame.INIT_AS_TESTER.
     */
    public void showWorldSelect(boolean keepCurrentLevel) {
        showWorldSelect(JalneTorGame.INIT_AS_TESTER, keepCurrentLevel, true);
    }

    /**
     * The first argument arrives as registerStart and the second as playMusic.
     */
    public void showWorldSelect(boolean keepCurrentLevel, boolean registerStart) {
        showWorldSelect(JalneTorGame.INIT_AS_TESTER, keepCurrentLevel, registerStart);
    }

    /**
     * For players, every world branch runs in the same order: optionally stop the music, create
     * the world on first visit, start the fade from black, switch CURRENT_SCREEN, unload the
     * level, load the world, and give input to the world HUD. Worlds 2 to 12 also unlock their
     * discovery achievement each time they are shown. A world number outside 1 to 12 matches no
     * case and leaves the screen unchanged, but checkMinimunLife still runs. Testers go to the
     * level-select test menu instead.
     */
    public void showWorldSelect(boolean isTester, boolean registerStart, boolean playMusic) {
        if (!isTester) {
            // Clears any gameplay pause left by the pause or failed overlay before the map is
            // shown.
            mgdx.getWindowsManager().getGamePlay().setPause(false);
            int currentWorld = mgdx.getSaveState().getWorldState().getWorld();
            // Analytics event named world followed by the number, for example world3.
            mgdx.getBase().sendEvent("manual", "show", "windowManager", "world" + currentWorld);
            switch (currentWorld) {
                case 1:
                    // When playMusic is false, the current background music keeps playing.
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world1 == null) {
                        world1 = new World1(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_1;
                    // The level is released before loadWorld runs, so its assets are freed before
                    // the world's are loaded.
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world1.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    break;
                case 2:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world2 == null) {
                        world2 = new World2(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_2;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world2.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP2.getGpsID());
                    break;
                case 3:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world3 == null) {
                        world3 = new World3(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_3;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world3.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP3.getGpsID());
                    break;
                case 4:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world4 == null) {
                        world4 = new World4(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_4;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world4.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP4.getGpsID());
                    break;
                case 5:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world5 == null) {
                        world5 = new World5(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_5;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world5.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP5.getGpsID());
                    break;
                case 6:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world6 == null) {
                        world6 = new World6(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_6;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world6.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP6.getGpsID());
                    break;
                case 7:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world7 == null) {
                        world7 = new World7(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_7;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world7.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP7.getGpsID());
                    break;
                case 8:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world8 == null) {
                        world8 = new World8(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_8;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world8.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP8.getGpsID());
                    break;
                case 9:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world9 == null) {
                        world9 = new World9(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_9;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world9.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP9.getGpsID());
                    break;
                case 10:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world10 == null) {
                        world10 = new World10(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_10;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world10.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP10.getGpsID());
                    break;
                case 11:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world11 == null) {
                        world11 = new World11(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_11;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world11.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP11.getGpsID());
                    break;
                case 12:
                    if (playMusic) {
                        mgdx.getSoundManager().stopBmg();
                    }
                    if (world12 == null) {
                        world12 = new World12(mgdx);
                    }
                    fadeOut = true;
                    CURRENT_SCREEN = WIN_GAME_WOLD_SELECT_12;
                    if (gamePlay != null) {
                        gamePlay.executeUnload();
                    }
                    world12.loadWorld(registerStart, playMusic);
                    Gdx.input.setInputProcessor(worldHud.getStage());
                    mgdx.getBase().unlockAchievement(Achievements.DISCOVERMAP12.getGpsID());
                    break;
            }
            // Tops up the saved hearts after returning to the map. checkMinimunLife holds the
            // rule.
            checkMinimunLife();
        } else {
            showLevelSelectTestMenu();
        }
    }

    /**
     * Like the other show methods guarded by isFading, this call is ignored while either fade is
     * running. Otherwise it resets the memory game and gives it input.
     */
    public void showMemoryGame() {
        if (this.gameMemory != null && !isFading()) {
            this.gameMemory.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_MEMORY;
            Gdx.input.setInputProcessor(gameMemory.getStage());
        }
    }

    /**
     * Resets the vault window each time it opens, and is ignored while a fade runs.
     */
    public void showValut() {
        if (this.gameValut != null && !isFading()) {
            this.gameValut.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_VALUT;
            Gdx.input.setInputProcessor(gameValut.getStage());
        }
    }

    /**
     * Runs reset and then load on every opening, so the mount list is rebuilt each time. Ignored
     * while a fade runs.
     */
    public void showMounts() {
        if (this.gameMounts != null && !isFading()) {
            this.gameMounts.reset();
            this.gameMounts.load();
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_MOUNTS;
            Gdx.input.setInputProcessor(gameMounts.getStage());
        }
    }

    /**
     * Not guarded by isFading. Instead, draw skips the chat while a fade runs, even though the
     * chat already holds input. The close callback calls hideChatDiag, which resumes the level.
     */
    public void showChatDiag(String[] msgs) {
        if (this.gameChatDialog != null) {
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_CHAT;
            gameChatDialog.show(msgs, new Runnable() {
                @Override
                public void run() {
                    hideChatDiag();
                }
            });
            Gdx.input.setInputProcessor(gameChatDialog.getStage());
        }
    }

    /**
     * Takes input through the wheel's InputMultiplexer rather than a single stage. The analytics
     * event is sent only when the wheel actually opens.
     */
    public void showWheel() {
        if (this.gameWheel != null && !isFading()) {
            mgdx.getBase().sendEvent("auto", "show", "windowManager", "lucky_wheel");
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_WHEEL;
            this.gameWheel.reset();
            Gdx.input.setInputProcessor(gameWheel.getInputMultiplexer());
        }
    }

    /**
     * Builds the window and its frames on the first call only. Every call schedules a libGDX Timer
     * task that turns touch index mode on 0.7 seconds later, so on the first opening that mode is
     * off for those 0.7 seconds. Closing goes through hideControlsTutorial.
     */
    public void showControlsTutorial() {
        mgdx.getBase().sendEvent("manual", "show", "windowManager", "controlTutorial");
        if (gameControlsTutorial == null) {
            buildControlTutorial();
            gameControlsTutorial.setActiveTouchIndexMode(false);
        }
        if (gameControlsTutorial != null && frames != null) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    gameControlsTutorial.setActiveTouchIndexMode(true);
                }
            }, 0.7f);
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_TUTORIAL_CONTROLS;
            gameControlsTutorial.show(frames, new Runnable() {
                @Override
                public void run() {
                    hideControlsTutorial();
                }
            });
            Gdx.input.setInputProcessor(gameControlsTutorial.getStage());
        }
    }

    /**
     * The analytics event is sent on every call, even when the guard below refuses to open the
     * pause because gameplay is resetting or a fade is running. The four counts are passed
     * straight to the pause window, and gameplay is paused last.
     */
    public void showGamePause(int maxCoinsToDisplay, int maxBonesToDisplay, int maxRetryCount, int maxLifesCount) {
        mgdx.getBase().sendEvent("manual", "show", "windowManager", "gamePause");
        if (this.gamePause != null && !gamePlay.isReseting() && !isFading()) {
            // Cancels touch focus on the gameplay stage before input is taken away from it. In
            // libGDX this sends cancel events to any listener holding a touch.
            gamePlay.getStage().cancelTouchFocus();
            this.gamePause.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_PAUSE;
            this.gamePause.show(maxCoinsToDisplay, maxBonesToDisplay, maxRetryCount, maxLifesCount);
            Gdx.input.setInputProcessor(gamePause.getStage());
            gamePlay.setPause(true);
        }
    }

    /**
     * Sends an analytics event for the map, then applies the shared ad counter. If the player has
     * no-ads, the failed window opens directly. Otherwise the first two calls open it directly,
     * and the third resets the counter, fades to black and shows an interstitial first. Example:
     * with adsCount at 2 on entry, it resets to 0 and the failed window appears only from the
     * interstitial callback.
     */
    public void showLevelFailed(final int numberOfStars, final boolean fromStore) {
        if (gamePlay.getCurrentMap() != null) {
            if (GamePlay.MapType.isBossMapType(gamePlay.getCurrentMap().getMapType())) {
                mgdx.getBase().sendEvent("manual", "show", "windowManager", "failed_boss_" + gamePlay.getCurrentMap().getMapNumber());
            } else {
                mgdx.getBase().sendEvent("manual", "show", "windowManager", "failed_level_" + gamePlay.getCurrentMap().getMapNumber());
            }
        }
        if (!mgdx.getSaveState().getActorState().isNoAds()) {
            if (adsCount < adsCountLimit) {
                adsCount++;
                Gdx.app.log("showLevelFailed", "increase ads counter...");
                showLevelFailedAfterAds(numberOfStars, fromStore);
            } else {
                adsCount = 0;
                fadeIn(new Runnable() {
                    @Override
                    public void run() {
                        mgdx.getBase().showInterstitial(new Runnable() {
                            @Override
                            public void run() {
                                // Restores the gameplay screen that drawFadeIn cleared, so the
                                // level is drawn behind the failed overlay.
                                CURRENT_SCREEN = WIN_GAMEPLAY;
                                showLevelFailedAfterAds(numberOfStars, fromStore);
                            }
                        });
                    }
                });
            }
        } else {
            Gdx.app.log("showLevelFailed", "isNoAds true, no ads to display");
            showLevelFailedAfterAds(numberOfStars, fromStore);
        }
    }

    /**
     * Resets the HUD and cancels touch focus, then shows the failed window. The window receives
     * the current map and stars, the lives and continues read from the HUD, and the bones read
     * from the save state. It takes input, and gameplay is paused.
     */
    private void showLevelFailedAfterAds(final int numberOfStars, final boolean fromStore) {
        if (this.gameFailed != null) {
            gamePlay.getHud().reset();
            gamePlay.getStage().cancelTouchFocus();
            this.gameFailed.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_FAILED;
            this.gameFailed.show(gamePlay.getCurrentMap(), numberOfStars,
                    gamePlay.getHud().getLifeManager().getNumberOfLifes(),
                    gamePlay.getHud().getContinueManager().getTotalNumberOfContinues(),
                    mgdx.getSaveState().getItemState().getNumberOfBones(),
                    fromStore);
            Gdx.input.setInputProcessor(gameFailed.getStage());
            gamePlay.setPause(true);
        }
    }

    /**
     * While the policy has not been accepted, the intro is the main screen but input goes to the
     * policy overlay; acceptPolicy later hands input to the intro. The intro music starts in both
     * cases.
     */
    public void showGameIntro() {
        if (this.gameIntro != null) {
            mgdx.getSoundManager().stopBmg();
            this.CURRENT_SCREEN = WIN_GAMEINTRO;
            if (!displayInAppPolicy) {
                Gdx.input.setInputProcessor(gameIntro.getStage());
            }
            mgdx.getSoundManager().playMusic(true, SoundEntity.INTRO);
        }
        if (displayInAppPolicy) {
            // This call sits outside the gameIntro check, so it runs whenever the flag is set.
            showPrivacyPoliceInAPP();
        }
    }

    /**
     * Does nothing when the window was not built, that is, when the flag was false at
     * construction. In that case input is not moved.
     */
    public void showPrivacyPoliceInAPP() {
        if (this.gameInAppPolicy != null) {
            this.gameInAppPolicy.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_IN_APP_POLICE;
            Gdx.input.setInputProcessor(gameInAppPolicy.getStage());
        }
    }

    /**
     * Opens the policy page in the system browser through Gdx.net, using a separate page on iOS.
     */
    public void showPrivacyPoliceWeb() {
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            Gdx.net.openURI("https://privacy.example/policyios");
        } else {
            Gdx.net.openURI("https://privacy.example/policy");
        }
    }

    /**
     * Works only if gameStory exists, which requires displayStory to have been true at
     * construction. Stops the music, loads the story, makes it the main screen and input target,
     * and starts calm music.
     */
    public void showGameInitialStory() {
        if (this.gameStory != null) {
            mgdx.getSoundManager().stopBmg();
            this.gameStory.load();
            this.CURRENT_SCREEN = WIN_GAME_SOTRY_INITIAL;
            Gdx.input.setInputProcessor(gameStory.getStage());
            mgdx.getSoundManager().playMusic(true, SoundEntity.CALM);
        }
    }

    /**
     * Builds the final story on first use, then follows the same steps as the initial story.
     */
    public void showGameFinalStory() {
        if (this.gameFinalStory == null) {
            loadFinalStory();
        }
        if (this.gameFinalStory != null) {
            mgdx.getSoundManager().stopBmg();
            this.gameFinalStory.load();
            this.CURRENT_SCREEN = WIN_GAME_SOTRY_FINAL;
            Gdx.input.setInputProcessor(gameFinalStory.getStage());
            mgdx.getSoundManager().playMusic(true, SoundEntity.CALM);
        }
    }

    /**
     * Records a level win. It unlocks progress outside tester mode and turns the intro story off
     * for good. It moves lives, bones and the five mask counts from the HUD into the saved item
     * state, zeroing the HUD counters so nothing is added twice. It saves stars and score only
     * when they beat the stored best, submits the score, and hands off to the ad check.
     */
    public void showLevelCompleted(final OBGMaps map, final int numberOfStars, final int numberOfLife, final int numberOfTime, final int numberOfBones, final long score) {
        if (map != null) {
            if (GamePlay.MapType.isBossMapType(gamePlay.getCurrentMap().getMapType())) {
                mgdx.getBase().sendEvent("manual", "show", "windowManager", "completed_boss_" + gamePlay.getCurrentMap().getMapNumber());
            } else {
                mgdx.getBase().sendEvent("manual", "show", "windowManager", "completed_level_" + gamePlay.getCurrentMap().getMapNumber());
            }
        }
        if (this.gameCompleted != null) {
            if (!JalneTorGame.INIT_AS_TESTER) {
                unlockNextLevel(map);
            }

            // Only the first completed level reaches this block: the flag is persisted as false
            // and the story window is unloaded.
            if (displayStory) {
                mgdx.getSaveState().getPreferences().putBoolean("displayStory", false);
                mgdx.getSaveState().getPreferences().flush();
                displayStory = false;
                if (gameStory != null) {
                    gameStory.unload();
                }
            }
            gameCompleted.reset();

            gamePlay.getStage().cancelTouchFocus();
            // Each transfer adds the HUD count to the saved total and then zeroes the HUD count.
            // The item state is written to storage later, by showLevelCompletedAfterAds.
            mgdx.getSaveState().getItemState().addlifes(gamePlay.getHud().getLifeManager().getNumberOfLifes());
            gamePlay.getHud().getLifeManager().setNumberOfLifes(0);

            // Bones come from the numberOfBones argument rather than from the HUD collection,
            // which is then zeroed.
            mgdx.getSaveState().getItemState().addBones(numberOfBones);
            gamePlay.getHud().getBonesCollection().setNumberOfBones(0);

            mgdx.getSaveState().getItemState().addFireMasks(gamePlay.getHud().getItemsTray().getNumberOfFireMasks());
            gamePlay.getHud().getItemsTray().setNumberOfFireMasks(0);

            mgdx.getSaveState().getItemState().addGreenMasks(gamePlay.getHud().getItemsTray().getNumberOfGreenMasks());
            gamePlay.getHud().getItemsTray().setNumberOfGreenMasks(0);

            mgdx.getSaveState().getItemState().addYellowMasks(gamePlay.getHud().getItemsTray().getNumberOfYellowMasks());
            gamePlay.getHud().getItemsTray().setNumberOfYellowMasks(0);

            mgdx.getSaveState().getItemState().addBlueMasks(gamePlay.getHud().getItemsTray().getNumberOfBlueMasks());
            gamePlay.getHud().getItemsTray().setNumberOfBlueMasks(0);

            mgdx.getSaveState().getItemState().addWhiteMasks(gamePlay.getHud().getItemsTray().getNumberOfWhiteMasks());
            gamePlay.getHud().getItemsTray().setNumberOfWhiteMasks(0);

            // A bonus star is added when fewer than three were earned and the HUD star manager is
            // still playing. For example, 2 becomes 3, while 3 stays 3.
            int numberOfStarsLocal = numberOfStars;
            if (numberOfStars <= 2) {
                if (gamePlay.getHud().getStarManager().isPlaying()) {
                    numberOfStarsLocal++;
                }
            }

            // Keeps the best result only: with 2 stars stored, a 3-star run writes 3 and saves the
            // map state, while a 1-star run changes nothing.
            if (numberOfStarsLocal > mgdx.getSaveState().getMapState().getLevelStars(map.getMapNumber())) {
                mgdx.getSaveState().getMapState().setLevelStars(map.getMapNumber(), numberOfStarsLocal);
                mgdx.getSaveState().saveMapState();
            }

            // Same best-only rule for the score, with its own map-state save.
            if (score > mgdx.getSaveState().getMapState().getLevelScore(map.getMapNumber())) {
                mgdx.getSaveState().getMapState().setLevelScore(map.getMapNumber(), score);
                mgdx.getSaveState().saveMapState();
            }

            // The score is submitted on every completion, whether or not it is a new best.
            mgdx.getBase().submitScore(map.getSaveScoreID(), score);
            checkLevelCompletedAds(map, numberOfStarsLocal, numberOfLife, numberOfTime, numberOfBones);
        }
    }

    /**
     * Applies the same ad counter rule as showLevelFailed. On the interstitial path it restores
     * the gameplay screen that drawFadeIn cleared and turns off the completed window's
     * once-per-match option before showing the window. The direct paths leave that option as
     * playLevel set it.
     */
    public void checkLevelCompletedAds(final OBGMaps mapLocal, final int numberOfStarsLocal, final int numberOfLifeLocal, final int numberOfTimeLocal, final int numberOfBonesLocal) {
        if (this.gameCompleted != null) {
            if (!mgdx.getSaveState().getActorState().isNoAds()) {
                if (adsCount < adsCountLimit) {
                    adsCount++;
                    Gdx.app.log("playLevel", "increase ads counter...");
                    showLevelCompletedAfterAds(mapLocal, numberOfStarsLocal, numberOfLifeLocal, numberOfTimeLocal, numberOfBonesLocal);
                } else {
                    adsCount = 0;
                    fadeIn(new Runnable() {
                        @Override
                        public void run() {
                            mgdx.getBase().showInterstitial(new Runnable() {
                                @Override
                                public void run() {
                                    Gdx.app.log("playLevelAfterAds", "loading...");
                                    CURRENT_SCREEN = WIN_GAMEPLAY;
                                    gameCompleted.setDoubleAvailableOncePerMatch(false);
                                    showLevelCompletedAfterAds(mapLocal, numberOfStarsLocal, numberOfLifeLocal, numberOfTimeLocal, numberOfBonesLocal);
                                }
                            });
                        }
                    });
                }
            } else {
                Gdx.app.log("playLevelAfterAds", "isNoAds true, no ads to display");
                showLevelCompletedAfterAds(mapLocal, numberOfStarsLocal, numberOfLifeLocal, numberOfTimeLocal, numberOfBonesLocal);
            }
        }
    }

    /**
     * Shows the completed window, gives it input, pauses gameplay and cancels touch focus. It then
     * saves the item state gathered in showLevelCompleted and unlocks the boss achievement if the
     * map is a boss map.
     */
    public void showLevelCompletedAfterAds(OBGMaps map, int numberOfStars, int numberOfLife, int numberOfTime, int numberOfBones) {
        Gdx.app.log("showLevelCompletedAfterAds", "map:" + map.getMapName());

        CURRENT_SUBSCREEN = SUBWIN_GAME_COMPLETED;
        gameCompleted.show(map, numberOfStars, numberOfLife, numberOfTime, numberOfBones);
        Gdx.input.setInputProcessor(gameCompleted.getStage());
        gamePlay.setPause(true);
        gamePlay.getStage().cancelTouchFocus();
        mgdx.getSaveState().saveItemState();
        unlockAchievements(map);
    }

    /**
     * isLevelFailed tells the shop whether it was opened from the failed window. The analytics
     * event is sent even when the fade guard refuses to open the shop.
     */
    public void showShop(boolean isLevelFailed) {
        mgdx.getBase().sendEvent("manual", "show", "windowManager", "shop");
        if (this.gameShop != null && !isFading()) {
            this.gameShop.reset();
            this.gameShop.setFromLevelFailed(isLevelFailed);
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_SHOP;
            Gdx.input.setInputProcessor(gameShop.getStage());
        }
    }

    /**
     * Not guarded by isFading, so settings can open during a fade.
     */
    public void showGameSettings() {
        mgdx.getBase().sendEvent("manual", "show", "windowManager", "settings");
        if (this.gameSettings != null) {
            this.CURRENT_SUBSCREEN = SUBWIN_GAME_SETTINGS;
            this.gameSettings.reset();
            Gdx.input.setInputProcessor(gameSettings.getStage());
        }
    }

    /**
     * Input returns to gameplay only when gameplay is the main screen. Gameplay stays paused here.
     */
    public void hideLevelFailed() {
        if (this.gameFailed != null) {
            this.gameFailed.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
            if (this.CURRENT_SCREEN == WIN_GAMEPLAY) {
                Gdx.input.setInputProcessor(gamePlay.getStage());
            }
        }
    }

    /**
     * Only the twelve boss maps unlock an achievement here; any other map matches no case.
     */
    private void unlockAchievements(OBGMaps map) {
        switch (map) {
            case boss1:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS1.getGpsID());
                break;
            case boss2:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS2.getGpsID());
                break;
            case boss3:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS3.getGpsID());
                break;
            case boss4:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS4.getGpsID());
                break;
            case boss5:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS5.getGpsID());
                break;
            case boss6:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS6.getGpsID());
                break;
            case boss7:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS7.getGpsID());
                break;
            case boss8:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS8.getGpsID());
                break;
            case boss9:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS9.getGpsID());
                break;
            case boss10:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS10.getGpsID());
                break;
            case boss11:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS11.getGpsID());
                break;
            case boss12:
                mgdx.getBase().unlockAchievement(Achievements.DEFEATBOSS12.getGpsID());
                break;
        }
    }

    /**
     * Updates and saves the current world's progress after a win, following the first branch that
     * applies. An ordinary next map raises the saved maximum level. A boss next map sets the
     * maximum from a fixed map per boss number. Finishing a boss map marks that boss as defeated.
     */
    private void unlockNextLevel(OBGMaps map) {
        // For an ordinary next map of type 0, the maximum only moves forward. With a stored
        // maximum of 4 and a next map numbered 5 it becomes 5; when replaying with a maximum of 7,
        // it stays 7.
        if (map.getNext().getMapType() == 0 && map.getNext().getMapNumber() > getCurrentWorld().getWorldState().getCurrentMaxLevel()) {
            getCurrentWorld().getWorldState().setCurrentMaxLevel(map.getNext().getMapNumber());
            mgdx.getSaveState().saveWorldState(getCurrentWorld().getWorldState());
        } else if (GamePlay.MapType.isBossMapType(map.getNext().getMapType())) {
            switch (map.getNext().getMapNumber()) {
                case 1:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level11.getMapNumber());
                    break;
                case 2:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level21.getMapNumber());
                    break;
                case 3:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level31.getMapNumber());
                    break;
                case 4:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level41.getMapNumber());
                    break;
                case 5:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level51.getMapNumber());
                    break;
                case 6:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level61.getMapNumber());
                    break;
                case 7:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level71.getMapNumber());
                    break;
                case 8:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level81.getMapNumber());
                    break;
                case 9:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level91.getMapNumber());
                    break;
                case 10:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level101.getMapNumber());
                    break;
                case 11:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(OBGMaps.level111.getMapNumber());
                    break;
                case 12:
                    getCurrentWorld().getWorldState().setCurrentMaxLevel(121);
                    break;
            }
            mgdx.getSaveState().saveWorldState(getCurrentWorld().getWorldState());
        } else if (GamePlay.MapType.isBossMapType(map.getMapType())) {
            switch (map.getMapNumber()) {
                case 1:
                    getCurrentWorld().getWorldState().setBoss1Defeated(true);
                    break;
                case 2:
                    getCurrentWorld().getWorldState().setBoss2Defeated(true);
                    break;
                case 3:
                    getCurrentWorld().getWorldState().setBoss3Defeated(true);
                    break;
                case 4:
                    getCurrentWorld().getWorldState().setBoss4Defeated(true);
                    break;
                case 5:
                    getCurrentWorld().getWorldState().setBoss5Defeated(true);
                    break;
                case 6:
                    getCurrentWorld().getWorldState().setBoss6Defeated(true);
                    break;
                case 7:
                    getCurrentWorld().getWorldState().setBoss7Defeated(true);
                    break;
                case 8:
                    getCurrentWorld().getWorldState().setBoss8Defeated(true);
                    break;
                case 9:
                    getCurrentWorld().getWorldState().setBoss9Defeated(true);
                    break;
                case 10:
                    getCurrentWorld().getWorldState().setBoss10Defeated(true);
                    break;
                case 11:
                    getCurrentWorld().getWorldState().setBoss11Defeated(true);
                    break;
                case 12:
                    getCurrentWorld().getWorldState().setBoss12Defeated(true);
                    break;
            }
            mgdx.getSaveState().saveWorldState(getCurrentWorld().getWorldState());
        }
    }

    /**
     * Starts the fade from black at the counter's current value. drawFadeOut resets that counter
     * to 0 when a fade ends, and resetFadeOut does the same.
     */
    public void fadeOut() {
        this.fadeOut = true;
    }

    /**
     * Input returns to gameplay only when gameplay is the main screen. Gameplay stays paused here.
     */
    public void hideLevelCompleted() {
        if (this.gameCompleted != null) {
            this.gameCompleted.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
            if (this.CURRENT_SCREEN == WIN_GAMEPLAY) {
                Gdx.input.setInputProcessor(gamePlay.getStage());
            }
        }
    }

    /**
     * Draws the main screen chosen by CURRENT_SCREEN, then at most one overlay chosen by
     * CURRENT_SUBSCREEN, then the fade-out and fade-in layers, so the fades cover both. WIN_NONE,
     * SUBWIN_NONE and unknown ids draw nothing in their layer.
     */
    public void draw(Batch batch) {
        switch (CURRENT_SCREEN) {
            case WIN_GAMEPLAY:
                // GameSprite keeps its design size in static fields. The gameplay screen sets them
                // to 1280x720 every frame before rendering.
                GameSprite.DWidth = 1280f;
                GameSprite.DHeight = 720f;
                if (this.gamePlay != null) {
                    this.gamePlay.render(batch);
                }
                break;
            case WIN_GAMEINTRO:
                if (this.gameIntro != null) {
                    this.gameIntro.render(batch);
                }
                break;
            case WIN_LEVEL_SELECT_TEST_MENU:
                if (this.gameLevelSelect != null) {
                    // The two test menus render without the shared batch.
                    this.gameLevelSelect.render();
                }
                break;
            case WIN_LEVEL_SELECT_TEST_MENU_PART_TWO:
                if (this.gameLevelSelectPartTwo != null) {
                    this.gameLevelSelectPartTwo.render();
                }
                break;
            case WIN_GAME_WOLD_SELECT_1:
                if (this.world1 != null) {
                    this.world1.render(batch);
                }
                // World map screens draw the world HUD over the map, even when that world has not
                // been created.
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_2:
                if (this.world2 != null) {
                    this.world2.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_3:
                if (this.world3 != null) {
                    this.world3.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_4:
                if (this.world4 != null) {
                    this.world4.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_5:
                if (this.world5 != null) {
                    this.world5.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_6:
                if (this.world6 != null) {
                    this.world6.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_7:
                if (this.world7 != null) {
                    this.world7.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_8:
                if (this.world8 != null) {
                    this.world8.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_9:
                if (this.world9 != null) {
                    this.world9.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_10:
                if (this.world10 != null) {
                    this.world10.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_11:
                if (this.world11 != null) {
                    this.world11.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_WOLD_SELECT_12:
                if (this.world12 != null) {
                    this.world12.render(batch);
                }
                drawWorldHUD(batch);
                break;
            case WIN_GAME_SOTRY_INITIAL:
                if (this.gameStory != null) {
                    this.gameStory.render(batch);
                }
                break;
            case WIN_GAME_SOTRY_FINAL:
                if (this.gameFinalStory != null) {
                    this.gameFinalStory.render(batch);
                }
                break;
        }

        switch (CURRENT_SUBSCREEN) {
            case SUBWIN_MSGBOX:
                if (this.messageBox != null) {
                    this.messageBox.render(batch);
                }
                break;
            case SUBWIN_GAME_PAUSE:
                if (this.gamePause != null) {
                    this.gamePause.render(batch);
                }
                break;
            case SUBWIN_GAME_FAILED:
                if (this.gameFailed != null) {
                    this.gameFailed.render(batch);
                }
                break;
            case SUBWIN_GAME_COMPLETED:
                if (this.gameCompleted != null) {
                    this.gameCompleted.render(batch);
                }
                break;
            case SUBWIN_GAME_TUTORIAL:
                if (this.gameTutorial != null) {
                    this.gameTutorial.render(batch);
                }
                break;
            case SUBWIN_GAME_CHAT:
                // The chat is not drawn while a fade runs, for example during the fade from black
                // into a level.
                if (this.gameChatDialog != null && !isFading()) {
                    this.gameChatDialog.render(batch);
                }
                break;
            case SUBWIN_GAME_MEMORY:
                if (this.gameMemory != null) {
                    this.gameMemory.render(batch);
                }
                break;
            case SUBWIN_GAME_SHOP:
                if (this.gameShop != null) {
                    this.gameShop.render(batch);
                }
                break;
            case SUBWIN_GAME_VALUT:
                if (this.gameValut != null) {
                    this.gameValut.render(batch);
                }
                break;
            case SUBWIN_GAME_DETAILS:
                if (this.gameDetails != null) {
                    this.gameDetails.render(batch);
                }
                break;
            case SUBWIN_GAME_WHEEL:
                if (this.gameWheel != null) {
                    this.gameWheel.render(batch);
                }
                break;
            case SUBWIN_GAME_SETTINGS:
                if (this.gameSettings != null) {
                    this.gameSettings.render(batch);
                }
                break;
            case SUBWIN_GAME_MOUNTS:
                if (this.gameMounts != null) {
                    this.gameMounts.render(batch);
                }
                break;
            case SUBWIN_GAME_TUTORIAL_CONTROLS:
                if (this.gameControlsTutorial != null) {
                    this.gameControlsTutorial.render(batch);
                }
                break;
            case SUBWIN_GAME_IN_APP_POLICE:
                if (this.gameInAppPolicy != null) {
                    this.gameInAppPolicy.render(batch);
                }
                break;
        }

        // Fade-out is drawn before fade-in, so if both are active the fade-in layer ends up on
        // top.
        drawFadeOut(batch);
        drawFadeIn(batch);
    }

    /**
     * Each frame adds 0.0501 times the delta-time correction to the counter and draws the black
     * region with alpha 1 minus the counter. With a correction of 1, the counter passes 1 after 20
     * frames (0.0501 times 20 is 1.002). The next frame then clears the flag and resets the
     * counter to 0, which ends the fade.
     */
    private void drawFadeOut(Batch batch) {
        if (fadeOut) {
            if (fadeOutCounter < 1.f) {
                fadeOutCounter += 0.0501f * getDeltaTimeCorrection();
                batch.setColor(1.f, 1.f, 1.f, 1.f - fadeOutCounter);
                // The batch is begun and ended here, and a libGDX SpriteBatch throws if begin is
                // called while it is already drawing. draw must therefore be called with the batch
                // idle.
                batch.begin();
                batch.draw(blackFilter, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                batch.end();
                // Restores opaque white so later draws with this batch are not tinted.
                batch.setColor(1.f, 1.f, 1.f, 1.f);
            } else {
                this.fadeOut = false;
                this.fadeOutCounter = 0.f;
            }
        }
    }

    /**
     * Stops a fade from black at once and rewinds its counter.
     */
    public void resetFadeOut() {
        this.fadeOut = false;
        this.fadeOutCounter = 0.f;
    }

    /**
     * Raises the counter by 0.0835 times the correction and uses it as the black layer's alpha.
     * With a correction of 1, frame 12 takes it from 0.9185 to 1.002, which is above 0.95, so the
     * main screen is cleared. On frame 13 the counter is above 1, so the flag clears, the counter
     * is held at 1 and the callback is posted.
     */
    private void drawFadeIn(Batch batch) {
        if (fadeIn) {
            if (fadeInCounter <= 1.f) {
                fadeInCounter += 0.0835f * getDeltaTimeCorrection();
                batch.setColor(1.f, 1.f, 1.f, fadeInCounter);
                batch.begin();
                batch.draw(blackFilter, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                batch.end();
                batch.setColor(1.f, 1.f, 1.f, 1.f);
                if (fadeInCounter > 0.95f) {
                    // Clearing the main screen stops it from rendering behind the black layer. The
                    // callback must set CURRENT_SCREEN again, as playLevel and both ad paths do.
                    CURRENT_SCREEN = WIN_NONE;
                }
            } else {
                this.fadeIn = false;
                this.fadeInCounter = 1.f;
                if (fadeInOnComplete != null) {
                    // Gdx.app.postRunnable runs the callback on the render thread after the
                    // current frame, not during this draw call.
                    Gdx.app.postRunnable(fadeInOnComplete);
                }
            }
        }
    }

    /**
     * True while either fade is running. The show methods that check it ignore requests during
     * transitions.
     */
    public boolean isFading() {
        return this.fadeIn || this.fadeOut;
    }

    /**
     * Restarts the fade to black from 0 and replaces any pending callback. The new callback runs
     * once the counter passes 1.
     */
    public void fadeIn(Runnable fadeInOnComplete) {
        this.fadeIn = true;
        this.fadeInCounter = 0.f;
        this.fadeInOnComplete = fadeInOnComplete;
    }

    /**
     * Updates the HUD, then resets the batch projection to mgdx's original matrix before
     * rendering. The HUD therefore does not use the projection the world map left on the batch.
     */
    private void drawWorldHUD(Batch batch) {
        if (this.worldHud != null) {
            this.worldHud.update();
            batch.setProjectionMatrix(mgdx.getOriginalMatrix());
            this.worldHud.render(batch);
        }
    }

    /**
     * Releases every window and world that exists. The worlds and the final story, controls
     * tutorial, policy and story windows are null-checked because they may never have been
     * created.
     */
    public void dispose() {

        if (this.world1 != null) {
            this.world1.dispose();
        }

        if (this.world2 != null) {
            this.world2.dispose();
        }

        if (this.world3 != null) {
            this.world3.dispose();
        }

        if (this.world4 != null) {
            this.world4.dispose();
        }

        if (this.world5 != null) {
            this.world5.dispose();
        }

        if (this.world6 != null) {
            this.world6.dispose();
        }

        if (this.world7 != null) {
            this.world7.dispose();
        }

        if (this.world8 != null) {
            this.world8.dispose();
        }

        if (this.world9 != null) {
            this.world9.dispose();
        }

        if (this.world10 != null) {
            this.world10.dispose();
        }

        if (this.world11 != null) {
            this.world11.dispose();
        }

        if (this.world12 != null) {
            this.world12.dispose();
        }

        if (this.worldHud != null) {
            this.worldHud.dispose();
        }

        if (gameWheel != null) {
            gameWheel.dispose();
        }

        if (gameMounts != null) {
            gameMounts.dispose();
        }

        if (gameShop != null) {
            gameShop.dispose();
        }

        if (gameValut != null) {
            gameValut.dispose();
        }

        if (gameMemory != null) {
            gameMemory.dispose();
        }

        if (gameFinalStory != null) {
            gameFinalStory.dispose();
        }

        if (gameStory != null) {
            gameStory.dispose();
        }

        if (gameCompleted != null) {
            gameCompleted.dispose();
        }

        if (gameFailed != null) {
            gameFailed.dispose();
        }

        if (gamePause != null) {
            gamePause.dispose();
        }

        if (this.gamePlay != null) {
            this.gamePlay.dispose();
        }

        if (this.messageBox != null) {
            this.messageBox.dispose();
        }

        if (gameDetails != null) {
            gameDetails.dispose();
        }

        dispose(blackFilter);

        if (gameControlsTutorial != null) {
            gameControlsTutorial.dispose();
        }

        if (gameTutorial != null) {
            gameTutorial.dispose();
        }

        if (gameIntro != null) {
            gameIntro.dispose();
        }

        if (gameInAppPolicy != null) {
            gameInAppPolicy.dispose();
        }
    }

    /**
     * Clears both ids, so draw renders only the fades. The input processor is not changed.
     */
    public void closeAll() {
        CURRENT_SCREEN = WIN_NONE;
        CURRENT_SUBSCREEN = SUBWIN_NONE;
    }

    /**
     * Always gives input to the gameplay stage and unpauses gameplay, whatever the main screen is.
     */
    public void hideTutorial() {
        if (this.gameTutorial != null) {
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
            Gdx.input.setInputProcessor(gamePlay.getStage());
            gamePlay.setPause(false);
        }
    }

    /**
     * Resumes the level after a chat: input goes to gameplay, gameplay is unpaused and the
     * controls are shown again. startBossMapType is called last.
     */
    public void hideChatDiag() {
        if (this.gameChatDialog != null) {
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
            Gdx.input.setInputProcessor(gamePlay.getStage());
            gamePlay.setPause(false);
            gamePlay.getControlManager().showControls();
            gamePlay.startBossMapType();
        }
    }

    public boolean isCurrentSubScreen(int CUrrentScreen) {
        return CURRENT_SUBSCREEN == CUrrentScreen;
    }

    /**
     * Adds the saved hearts to the HUD's current lives. When the sum is below 3, the saved hearts
     * are set to 3, not raised by the difference, and saved. Example: 1 heart plus 1 life is 2, so
     * hearts become 3. With 0 lives and 3 hearts the sum is 3 and nothing changes.
     */
    public void checkMinimunLife() {
        if (mgdx.getSaveState().getItemState().getNumberOfHearts() + gamePlay.getHud().getLifeManager().getNumberOfLifes() < 3) {
            mgdx.getSaveState().getItemState().setNumberOfHearts(3);
            mgdx.getSaveState().saveItemState();
        }
    }

    /**
     * Only the world that matches the saved world number is unloaded. The music stops even if that
     * world was never created, and an out-of-range number does nothing.
     */
    public void hideWorldSelect() {
        switch (mgdx.getSaveState().getWorldState().getWorld()) {
            case 1:
                mgdx.getSoundManager().stopBmg();
                if (this.world1 != null) {
                    this.world1.unload(true);
                }
                break;
            case 2:
                mgdx.getSoundManager().stopBmg();
                if (this.world2 != null) {
                    this.world2.unload(true);
                }
                break;
            case 3:
                mgdx.getSoundManager().stopBmg();
                if (this.world3 != null) {
                    this.world3.unload(true);
                }
                break;
            case 4:
                mgdx.getSoundManager().stopBmg();
                if (this.world4 != null) {
                    this.world4.unload(true);
                }
                break;
            case 5:
                mgdx.getSoundManager().stopBmg();
                if (this.world5 != null) {
                    this.world5.unload(true);
                }
                break;
            case 6:
                mgdx.getSoundManager().stopBmg();
                if (this.world6 != null) {
                    this.world6.unload(true);
                }
                break;
            case 7:
                mgdx.getSoundManager().stopBmg();
                if (this.world7 != null) {
                    this.world7.unload(true);
                }
                break;
            case 8:
                mgdx.getSoundManager().stopBmg();
                if (this.world8 != null) {
                    this.world8.unload(true);
                }
                break;
            case 9:
                mgdx.getSoundManager().stopBmg();
                if (this.world9 != null) {
                    this.world9.unload(true);
                }
                break;
            case 10:
                mgdx.getSoundManager().stopBmg();
                if (this.world10 != null) {
                    this.world10.unload(true);
                }
                break;
            case 11:
                mgdx.getSoundManager().stopBmg();
                if (this.world11 != null) {
                    this.world11.unload(true);
                }
                break;
            case 12:
                mgdx.getSoundManager().stopBmg();
                if (this.world12 != null) {
                    this.world12.unload(true);
                }
                break;
        }
    }

    public boolean isCurrentScreen(int currentLevelSelectTestMenu) {
        return CURRENT_SCREEN == currentLevelSelectTestMenu;
    }

    /**
     * Returns input to whatever sits under the closed overlay. On a world map the world HUD takes
     * input and the overlay id is cleared. On gameplay, the stage depends on the overlay id still
     * set: none gives the gameplay stage, failed gives the failed window, and any other overlay
     * changes nothing. On the intro, the intro stage takes input. Any other screen keeps the
     * current processor.
     */
    public void giveControlBack() {
        switch (CURRENT_SCREEN) {
            case WIN_GAME_WOLD_SELECT_1:
            case WIN_GAME_WOLD_SELECT_2:
            case WIN_GAME_WOLD_SELECT_3:
            case WIN_GAME_WOLD_SELECT_4:
            case WIN_GAME_WOLD_SELECT_5:
            case WIN_GAME_WOLD_SELECT_6:
            case WIN_GAME_WOLD_SELECT_7:
            case WIN_GAME_WOLD_SELECT_8:
            case WIN_GAME_WOLD_SELECT_9:
            case WIN_GAME_WOLD_SELECT_10:
            case WIN_GAME_WOLD_SELECT_11:
            case WIN_GAME_WOLD_SELECT_12:
                Gdx.input.setInputProcessor(worldHud.getStage());
                this.CURRENT_SUBSCREEN = SUBWIN_NONE;
                break;
        }

        if (CURRENT_SCREEN == WIN_GAMEPLAY) {
            switch (this.CURRENT_SUBSCREEN) {
                case SUBWIN_NONE:
                    Gdx.input.setInputProcessor(gamePlay.getStage());
                    break;
                case SUBWIN_GAME_FAILED:
                    Gdx.input.setInputProcessor(gameFailed.getStage());
                    break;
            }
        }
        if (this.CURRENT_SCREEN == WIN_GAMEINTRO) {
            Gdx.input.setInputProcessor(gameIntro.getStage());
        }
    }

    /**
     * giveControlBack hands input to the world HUD or the intro, depending on the main screen.
     */
    public void hideMounts() {
        if (this.gameMounts != null) {
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
            giveControlBack();
        }
    }

    public boolean noSubScreenActive() {
        return CURRENT_SUBSCREEN == SUBWIN_NONE;
    }

    /**
     * Changes only which main screen draw renders. Input and loading are left as they are.
     */
    public void setCurrentScreen(int win) {
        CURRENT_SCREEN = win;
    }

    public WorldHUD getWorldHud() {
        return worldHud;
    }

    /**
     * The input processor is not changed here, so it stays on the wheel's multiplexer until
     * another call, such as giveControlBack, sets it.
     */
    public void hideWheel() {
        if (this.gameWheel != null) {
            this.gameWheel.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
        }
    }

    /**
     * The input processor is not changed here, so it stays on the settings stage until another
     * call sets it.
     */
    public void hideGameSettings() {
        if (this.gameSettings != null) {
            this.gameSettings.reset();
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
        }
    }

    /**
     * Gives input to the intro, clears the policy overlay, and persists the flag as false, so the
     * policy window is not built at the next start.
     */
    public void acceptPolicy() {
        if (gameIntro != null) {
            Gdx.input.setInputProcessor(gameIntro.getStage());
            this.CURRENT_SUBSCREEN = SUBWIN_NONE;
            mgdx.getSaveState().getPreferences().putBoolean("displayInAppPolicy", false);
            mgdx.getSaveState().getPreferences().flush();
            displayInAppPolicy = false;
        }
    }

    /**
     * Returns the overlay id as decimal text, for example "12" while settings are open.
     */
    public String getCurrentSubScreen() {
        return "" + CURRENT_SUBSCREEN;
    }

    /**
     * Sets the overlay id without moving input or resetting any window.
     */
    public void setCurrentSubScreen(int current) {
        this.CURRENT_SUBSCREEN = current;
    }
}
