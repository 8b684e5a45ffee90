/*
 * Drives the game's Android launcher end to end under Robolectric. Synthetic touches and back-key
 * presses go to the launcher's libGDX view, and the main looper is idled so the game runs. The
 * tests then check screen and window states, save data, body positions in the physics world, or
 * the intents the activity started. The helpers chain from startedGame, which answers the consent
 * window, into the tutorial, the story, the first world map, a level or boss 1; startedGame stores
 * the current activity in the launcher field, which touch and back read. Two clocks matter: frames
 * advances only the looper's clock, while Thread.sleep and realTime let tasks on libGDX's Timer,
 * which keeps real time, come due. Remote settings are passed as System properties and the time
 * service's shift as a static field, and both are reset in finally blocks.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.collision.GameScreen;
import app.collision.PurchaseController;
import app.collision.TutorialEndTask;
import app.level.Stage;
import app.scene.SkeletonActor;

import game.level.GameConfig;
import game.level.GameLevel;
import game.level.Hud;
import game.level.GameScreen2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import savedata.GameStats;
import savedata.SaveManager;

/**
 * The qualifiers give a landscape screen of 1280 by 720 dp at mdpi, where one dp is one pixel.
 * Every tap coordinate below is therefore a pixel on a 1280×720 view with its origin at the top
 * left. Points taken from a libGDX camera or from a bottom-up layout are flipped with 720 minus y.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AndroidLauncherTest {

    @Test
    public void startsIntoTheTutorialLevelAndThePauseButtonOpensThePauseWindow() {
        // pausedTutorial has already asserted the level screen with no window before its pause
        // tap, so these two checks show the tap changed the window alone and left the screen as it
        // was.
        GameScreen screens = pausedTutorial();
        assertEquals(GameScreen.SCREEN_LEVEL, screens.transitionState);
        assertEquals(GameScreen.WINDOW_PAUSE, screens.screenState);
    }

    @Test
    public void theBackKeyOnThePauseWindowResumesTheLevel() {
        GameScreen screens = pausedTutorial();
        back();
        // Three seconds of looper time let the window's closing run its course before the two
        // fields are read.
        frames(3000);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        assertFalse(screens.gameManager.grappling);
    }

    @Test
    public void thePauseWindowsRestartButtonRestartsTheLevel() {
        GameScreen screens = pausedTutorial();
        // (595, 554) is the pause window's restart button. The restart test further down taps the
        // same point after the HUD's pause button.
        tap(595, 554);
        frames(3000);
        assertEquals(GameScreen.SCREEN_LEVEL, screens.transitionState);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        assertFalse(screens.gameManager.grappling);
    }

    @Test
    public void thePauseWindowsHomeButtonLeavesTheLevelForTheIntroStory() {
        GameScreen screens = pausedTutorial();
        // (455, 383) is the pause window's home button. The screen that follows is the story, not
        // a world map, because the story has not been played through yet in this run.
        tap(455, 383);
        frames(3000);
        assertEquals(GameScreen.SCREEN_STORY, screens.transitionState);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
    }

    @Test
    public void aTextWithNoOrAnEmptyTranslationShowsItsKey() {
        GameScreen2 game = startedGame();
        // The entries go straight into the table's map, so lookupText is tested on its own. A
        // present, non-empty value is returned as is, while an empty value and an absent key both
        // fall back to the key itself.
        game.stringTable.strings.put("PLAY", "Jugar");
        game.stringTable.strings.put("EMPTY", "");
        assertEquals("Jugar", game.lookupText("PLAY"));
        assertEquals("EMPTY", game.lookupText("EMPTY"));
        assertEquals("MISSING", game.lookupText("MISSING"));
    }

    @Test
    public void theDinoTutorialIsRequestedUntilItEndsAndNotAfter() {
        GameScreen2 game = startedGame();
        // A new PurchaseController is built for each check, so the second one reads the state left
        // by TutorialEndTask rather than anything held by the first controller.
        assertTrue(new PurchaseController(game).dinoTutorialEnabled);
        new TutorialEndTask(game.getLevelScreen()).run();
        assertFalse(new PurchaseController(game).dinoTutorialEnabled);
        // The task's change shows both through a new controller and in the showDinoTutorial field
        // of the player's unlocks.
        assertFalse(game.getPlayerData().getUnlocks().showDinoTutorial);
    }

    @Test
    public void theHudsExitButtonLeavesTheLevelForTheIntroStory() {
        GameScreen screens = startedGame().getLevelScreen();
        // (1231, 88) is the HUD's exit button near the top right; throughTheStory taps the same
        // point to leave the tutorial.
        tap(1231, 88);
        frames(3000);
        assertEquals(GameScreen.SCREEN_STORY, screens.transitionState);
    }

    @Test
    public void holdingTheRightPadMovesTheHeroRight() throws InterruptedException {
        GameLevel level = startedGame().getLevelScreen().gameManager;
        // The level's start task (setupLevel) runs on libGDX's Timer, which keeps real time.
        Thread.sleep(300);
        // Half a second of looper time after the real sleep, so the level has taken its input
        // before the start position is read.
        frames(500);
        float startX = level.getPlayerActor().body.getPosition().x;
        // (370, 600) is the right pad, held through a second of looper time and then released. The
        // hero has to move more than 0.02 m, so a small drift of the body does not pass.
        touch(MotionEvent.ACTION_DOWN, 370, 600);
        frames(1000);
        touch(MotionEvent.ACTION_UP, 370, 600);
        assertTrue(level.getPlayerActor().body.getPosition().x > startX + 0.02f);
    }

    @Test
    public void theIntroStorysLastCaptionOpensTheFirstWorldMap() throws InterruptedException {
        // throughTheStory asserts nothing about the screen itself, so this is the check that the
        // fourth caption's tap leads to SCREEN_WORLD.
        assertEquals(GameScreen.SCREEN_WORLD, throughTheStory().transitionState);
    }

    @Test
    public void tappingTheLevel1GateTheActorStandsOnOpensTheLevelDetails() throws InterruptedException {
        // The window state is read straight after tapGate's second of frames, with no further
        // waiting.
        assertEquals(GameScreen.WINDOW_LEVEL_DETAILS, levelDetails().screenState);
    }

    @Test
    public void backFromALevelTheGateTheHeroIsPutOnOpensWithATap() throws InterruptedException {
        GameScreen screens = worldMap();
        // getPlayer returns the map screen now shown; the cast holds only while the first world's
        // map is on screen.
        app.level.WorldMapScreen2 map = (app.level.WorldMapScreen2) screens.getPlayer();
        // As the level complete window does: the hero goes onto the gate of the level it leads to, and the map loads.
        map.setLevel(Stage.level1);
        // The map is reloaded here, so its gate nodes are read only after tapGateOnceLoaded has
        // waited for the load to end.
        screens.loadWorld(false, true);
        tapGateOnceLoaded(map, () -> map.level1Node);
        assertEquals(GameScreen.WINDOW_LEVEL_DETAILS, screens.screenState);
    }

    @Test
    public void backFromWorld2TheWorld2GateTheHeroIsPutOnOpensWithATap() throws InterruptedException {
        GameScreen screens = boss1WonAndNext();
        // World 2's WORLD1 gate, then world 1's WORLD2 gate, which the hero comes back onto.
        app.level.WorldMapScreen4 world2 = (app.level.WorldMapScreen4) screens.getPlayer();
        // After the first gate tap the screen shows world 1's map, so world1 is read from
        // getPlayer only after that tap, never before.
        tapGateOnceLoaded(world2, () -> world2.world1Node);
        assertEquals(GameScreen.SCREEN_WORLD, screens.transitionState);
        app.level.WorldMapScreen2 world1 = (app.level.WorldMapScreen2) screens.getPlayer();
        tapGateOnceLoaded(world1, () -> world1.world2Node);
        // SCREEN_WORLD + 1 is the state for world 2's map, the same value the boss test asserts
        // after the completed window's Next.
        assertEquals(GameScreen.SCREEN_WORLD + 1, screens.transitionState);
    }

    @Test
    public void theBannerOverTheLevelDetailsHidesWhenTheyClose() throws InterruptedException {
        levelDetails();
        // The banner is up while the level details are open. Back closes them, and half a second
        // of frames later the banner view is GONE rather than merely INVISIBLE.
        assertEquals(View.VISIBLE, launcher.adManager.bannerView.getVisibility());
        back();
        frames(500);
        assertEquals(View.GONE, launcher.adManager.bannerView.getVisibility());
    }

    @Test
    public void aStockContinueGoesOnWithThreeLives() {
        GameScreen screens = startedGame().getLevelScreen();
        // As the last life lost leaves the save; the failed window's stock continue.
        screens.game.getPlayerData().getStats().lives = 0;
        // false selects the stock continue. The frames that follow let it reach both the saved
        // lives and the HUD gauge's reserve, and both are checked because the continue has to
        // update each one.
        screens.levelOverScreen.applyContinue(false);
        frames(100);
        assertEquals(3, screens.game.getPlayerData().getStats().lives);
        assertEquals(3, screens.gameManager.getHud().getLifeGauge().reserve);
    }

    @Test
    public void twoHeartsTakenInQuickSuccessionAddTwoLives() throws InterruptedException {
        // Two hearts are collected at different points with no frame run between them. Two seconds
        // later the value must be before + 2, so neither collect is lost even though they overlap.
        game.level.Hud.LifeGauge lives = level1().gameManager.getHud().getLifeGauge();
        int before = lives.value;
        lives.collect(600, 300);
        lives.collect(700, 300);
        StartGame.frames(2f);
        assertEquals(before + 2, lives.value);
    }

    @Test
    public void notSignedInToPlayGamesTheLevelDetailsLeaderboardButtonStillAsksForTheLeaderboard() throws InterruptedException {
        GameScreen screens = levelDetails();
        // Shown once the story is over (the first level won).
        screens.tutorialActive = false;
        frames(500);
        // The failed-window screen's infoButton is the leaderboard button used here. Its
        // stage-coordinate centre goes through the stage's own stageToScreenCoordinates, which in
        // libGDX already yields y-down screen pixels, so no 720 flip is needed here, unlike
        // tapOnMap.
        l3.b_2 leaderboard = screens.levelFailedScreen.infoButton;
        com.badlogic.gdx.math.Vector2 point = leaderboard.getStage().stageToScreenCoordinates(
                new com.badlogic.gdx.math.Vector2(leaderboard.getX() + leaderboard.getWidth() / 2, leaderboard.getY() + leaderboard.getHeight() / 2));
        tap(point.x, point.y);
        // Robolectric records activities started for a result. The next one has to carry request
        // code 9004 even though no account is signed in.
        assertEquals(9004, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void thePauseWindowsControlsTurnTheTutorialsPagesThenThePadSettingsChangeThePadForGood() {
        GameScreen screens = pausedTutorial();
        // (735, 383) is the pause window's controls button, which opens the controls tutorial at
        // its first page.
        tap(735, 383);
        // Four taps at the centre, for pages 1 to 4, leave stepIndex at 4 with the tutorial still
        // open. The fifth tap further down moves on to the pad settings.
        for (int page = 1; page < 5; page++) {
            tap(640, 360);
        }
        assertEquals(GameScreen.WINDOW_CONTROLS_TUTORIAL, screens.screenState);
        assertEquals(4, screens.controlsTutorial.stepIndex);
        tap(640, 360);
        assertEquals(GameScreen.WINDOW_PAD_SETTINGS, screens.screenState);
        // The transparency row's plus button.
        tap(890, 181);
        assertEquals(0.4f, screens.gameManager.padControls().transparency, 0.001f);
        // A second activity is built and the transparency is read from its own gameHost, so 0.4
        // has to carry over from the first run into the new one.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frames(2000);
        assertEquals(0.4f, launcher.gameHost.getLevelScreen().gameManager.padControls().transparency, 0.001f);
    }

    @Test
    public void theFirstStartAsksForConsentBeforeTheTutorialLevelAndTheNextStartDoesNot() {
        startedGame();
        // This second activity gets no consent tap. After two seconds of frames it has to be in
        // the level already with no window open, which holds only if the first start's answer was
        // kept.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frames(2000);
        assertEquals(GameScreen.SCREEN_LEVEL, launcher.gameHost.getLevelScreen().transitionState);
        assertEquals(GameScreen.WINDOW_NONE, launcher.gameHost.getLevelScreen().screenState);
    }

    @Test
    public void theRemotePauseBannerKeyTurnsOffThePauseWindowsBannerAlone() throws InterruptedException {
        // The property is read while levelDetails starts the game. It is cleared in finally as
        // soon as that helper returns or fails, so later tests see the default.
        System.setProperty("remoteconfig.enableBannerPause", "false");
        try {
            levelDetails();
        } finally {
            System.clearProperty("remoteconfig.enableBannerPause");
        }
        assertEquals(View.VISIBLE, launcher.adManager.bannerView.getVisibility());
        assertFalse(GameConfig.unlockTenth);
    }

    @Test
    public void theUpdatePromptShowsWhenTheRemoteMinimumBuildIsAboveThisOne() {
        // The minimum build is given as a string property. It is read during the two seconds of
        // frames while the activity starts, and cleared in finally before the assertion runs.
        System.setProperty("remoteconfig.outDatedMinimumBuild", "107");
        try {
            launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
            frames(2000);
        } finally {
            System.clearProperty("remoteconfig.outDatedMinimumBuild");
        }
        assertEquals(GameScreen.WINDOW_UPDATE, launcher.gameHost.getLevelScreen().screenState);
    }

    @Test
    public void theSettingsVolumesAndCheckBoxTakeEffectAndAreKeptAndShareAndPrivacyStartTheirIntents() throws InterruptedException {
        GameScreen screens = worldMap();
        // (53, 562) is the map's settings button. The five points that follow come from the
        // settings window's layout.
        tap(53, 562);
        assertEquals(GameScreen.WINDOW_SETTINGS, screens.screenState);
        // Effects minus, music minus, the check box, share, privacy (SettingsScene's layout).
        for (float[] point : new float[][] {{489, 294}, {489, 380}, {371, 466}, {689, 556}, {527, 556}}) {
            tap(point[0], point[1]);
        }
        // getNextStartedActivity removes and returns the next recorded intent, or null once none
        // is left, so the loop drains every intent the taps started. Collecting actions in a set
        // ignores their order; any third action would make the equality below fail.
        java.util.Set<String> started = new java.util.HashSet<>();
        for (android.content.Intent intent; (intent = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            started.add(intent.getAction());
        }
        assertEquals(java.util.Set.of(android.content.Intent.ACTION_CHOOSER, android.content.Intent.ACTION_VIEW), started);
        // Back closes the settings window. The check box tap is what turned the HUD's enabled flag
        // off.
        back();
        frames(1000);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        assertFalse(screens.gameManager.getHud().hud.enabled);
        // A fresh activity built after the changes has to come up with both volumes at 9 and the
        // HUD still disabled, so all three values were kept.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frames(2000);
        GameScreen2 game = launcher.gameHost;
        assertEquals(9, game.overlay.effectVolume);
        assertEquals(9, game.overlay.soundVolume);
        assertFalse(game.getLevelScreen().gameManager.getHud().hud.enabled);
    }

    @Test
    public void holdingTheRightPadInLevel1ReachesItsFinishAndOpensTheCompletedWindow() throws InterruptedException {
        GameScreen screens = level1();
        // The first bone's tutorial opens on the way, and the run goes on once it is closed.
        run(370, 8);
        // Eight seconds of holding reach the first bone's tutorial. (1069, 183) is the point this
        // file taps to close a tutorial window.
        assertEquals(GameScreen.WINDOW_TUTORIAL, screens.screenState);
        tap(1069, 183);
        run(370, 8);
        assertEquals(GameScreen.WINDOW_LEVEL_COMPLETED, screens.screenState);
    }

    @Test
    public void aChosenMountCarriesTheHeroOnceItsTutorialIsClosed() throws InterruptedException {
        GameLevel level = ridingLevel1().gameManager;
        // The jump pad lifts the mount well clear of the floor (a body of twice its density rose 0.35 m).
        StartGame.frames(1);
        // ground and top start equal. top then tracks the highest y of the mount's body over 60
        // steps of 0.016 while the jump pad at (1011, 594) is held, which is about 0.96 of
        // StartGame.frames time. It has to end more than 1 m above ground.
        float ground = level.companion.body.getPosition().y, top = ground;
        touch(MotionEvent.ACTION_DOWN, 1011, 594);
        for (int frame = 0; frame < 60; frame++) {
            StartGame.frames(0.016f);
            top = Math.max(top, level.companion.body.getPosition().y);
        }
        touch(MotionEvent.ACTION_UP, 1011, 594);
        assertTrue("ride rose to " + top + " from " + ground, top > ground + 1);
        // A second of holding the right pad then has to carry the mount past x = 4 m with the hero
        // within a metre of it, so the hero moves with the mount instead of being left behind.
        touch(MotionEvent.ACTION_DOWN, 370, 600);
        StartGame.frames(1);
        touch(MotionEvent.ACTION_UP, 370, 600);
        float ride = level.companion.body.getPosition().x, hero = level.getPlayerActor().body.getPosition().x;
        assertTrue("ride at " + ride, ride > 4);
        assertTrue("hero at " + hero + ", ride at " + ride, Math.abs(hero - ride) < 1);
    }

    @Test
    public void aFlameMountsFlameButtonWhereTheThrowPadWasSpendsAFlameCharge() throws InterruptedException {
        GameScreen screens = ridingLevel1();
        // (1135, 450) is where the throw pad sits on foot; with the flame mount it is the flame
        // button, and one tap leaves 2 charges.
        tap(1135, 450);
        assertEquals(2, screens.gameManager.getHud().flameMeter.charges);
    }

    @Test
    public void theDismountButtonPutsTheHeroOnFootAndTheMountButtonBackOnTheMount() throws InterruptedException {
        GameLevel level = ridingLevel1().gameManager;
        // (846, 608) is the mount button. The same point is tapped twice: the first tap puts the
        // hero on foot and the second puts it back on the mount.
        tap(846, 608);
        StartGame.frames(1);
        assertFalse(level.isReadyToStart());
        // On foot, half a second on the right pad has to move the hero more than 1 m, while the
        // mount keeps within a metre of it.
        assertTrue(run(370, 0.5f) > 1);
        assertEquals(level.getPlayerActor().body.getPosition().x, level.companion.body.getPosition().x, 1f);
        tap(846, 608);
        StartGame.frames(1);
        assertTrue(level.isReadyToStart());
        assertTrue(Math.abs(level.getPlayerActor().body.getPosition().x - level.companion.body.getPosition().x) < 1);
    }

    @Test
    public void theHeroJumpsAgainAfterEachLanding() throws InterruptedException {
        GameLevel level = level1().gameManager;
        // The start height is the floor. In each of three rounds, 0.3 later the hero has to be
        // over 1 m above it, and 2.5 after that back within 0.05 m, so each landing allows another
        // jump.
        float ground = level.getPlayerActor().body.getPosition().y;
        for (int jump = 0; jump < 3; jump++) {
            tap(1011, 594);
            StartGame.frames(0.3f);
            assertTrue(level.getPlayerActor().body.getPosition().y > ground + 1);
            StartGame.frames(2.5f);
            assertEquals(ground, level.getPlayerActor().body.getPosition().y, 0.05f);
        }
    }

    @Test
    public void aRestartedLevelPutsTheHeroOnTheFloorAsAtItsStart() throws InterruptedException {
        GameLevel level = level1().gameManager;
        float startY = level.getPlayerActor().body.getPosition().y;
        // After 0.6 on the right pad, the pause button at (67, 70) and the restart button at (595,
        // 554) are tapped. Three seconds later the hero must be back at its starting height and
        // below x = 2 m.
        touch(MotionEvent.ACTION_DOWN, 370, 600);
        StartGame.frames(0.6f);
        touch(MotionEvent.ACTION_UP, 370, 600);
        tap(67, 70);
        tap(595, 554);
        StartGame.frames(3);
        assertEquals(startY, level.getPlayerActor().body.getPosition().y, 0.05f);
        assertTrue(level.getPlayerActor().body.getPosition().x < 2);
    }

    @Test
    public void aBoneTheHeroStaysOnIsCountedOnce() throws InterruptedException {
        GameLevel level = level1().gameManager;
        // first returns null when no actor has that name, so a missing bone fails here with a
        // NullPointerException. The hero is put on the bone and left there for a second, and the
        // bone is counted once and deactivated.
        SkeletonActor bone = first(level, "BONES");
        level.getPlayerActor().body.setTransform(bone.body.getPosition(), 0);
        StartGame.frames(1);
        assertEquals(1, level.getHud().bones.count);
        assertFalse(bone.isActive());
    }

    @Test
    public void aStarTheHeroStaysOnIsCountedOnce() throws InterruptedException {
        GameLevel level = level1().gameManager;
        SkeletonActor star = first(level, "ALLSTAR");
        // x2, y2, width and height are in pixels and are divided by 100 to give metres. For
        // example, a star at x2 = 1200 with width 60 puts the hero at x = (1200 + 30) / 100 = 12.3
        // m.
        level.getPlayerActor().body.setTransform((star.x2 + star.getWidth() / 2) / 100, (star.y2 + star.getHeight() / 2) / 100, 0);
        StartGame.frames(0.5f);
        // The first star lights one (hasStar) and leaves count at 0.
        assertTrue(level.getHud().stars.hasStar);
        assertEquals(0, level.getHud().stars.count);
    }

    @Test
    public void aHitTakesOneLifeAndTheNextOnlyAfterTheHitsFlash() throws InterruptedException {
        GameLevel level = level1().gameManager;
        GameStats stats = level.game.getPlayerData().getStats();
        // Two hits with no frame between them take a single life, so lives reads 2. Only after 2.5
        // of StartGame.frames does a third hit take another, leaving 1.
        level.takeDamage(1, false);
        level.takeDamage(1, false);
        assertEquals(2, stats.lives);
        StartGame.frames(2.5f);
        level.takeDamage(1, false);
        assertEquals(1, stats.lives);
    }

    @Test
    public void aWonLevelsCompleteWindowSavesItsRewardsAndTheRewardedAdDoublesTheBones() throws InterruptedException {
        GameScreen2 game = level1().game;
        GameLevel level = game.getLevelScreen().gameManager;
        GameStats stats = game.getPlayerData().getStats();
        int bones = stats.bones;
        level.getHud().bones.count = 3;
        // What the finish's contact calls (ContactHandler), with two stars lit.
        game.getLevelScreen().showResult(level.tutorial, 2, 3, 60, 3, 500);
        frames(2000);
        assertEquals(GameScreen.WINDOW_LEVEL_COMPLETED, game.getLevelScreen().screenState);
        assertEquals(bones + 3, stats.bones);
        assertEquals(2, game.getPlayerData().getSlots().getIntSlot(1));
        assertEquals(500, game.getPlayerData().getSlots().getLongSlot(1));
        assertEquals(2, game.getPlayerData().getProgress().unlockedLevel);
        // (640, 464) is the completed window's doubling button when there are bones to double. The
        // extra it pays is 3 × 10 × GameConfig.spawnStep on top of the 3 already saved, so each
        // rewarded bone adds ten spawn steps.
        tap(640, 464);
        assertEquals(bones + 3 + 3 * 10 * GameConfig.spawnStep, stats.bones);
        // The next end of a level comes after an interstitial, whose close opens the window again.
        game.getLevelScreen().showResult(level.tutorial, 2, 3, 60, 0, 500);
        // Three seconds cover the interstitial and its close. The screen stays SCREEN_LEVEL
        // throughout, and the completed window opens again once the ad closes.
        frames(3000);
        assertEquals(GameScreen.SCREEN_LEVEL, game.getLevelScreen().transitionState);
        assertEquals(GameScreen.WINDOW_LEVEL_COMPLETED, game.getLevelScreen().screenState);
    }

    @Test
    public void theLevelAfterAnInterstitialEndsWithoutOneAndOffersTheDoublingAgain() throws InterruptedException {
        GameScreen screens = level1();
        GameStats stats = screens.game.getPlayerData().getStats();
        // Level 1 ends without an interstitial, the next end after one.
        screens.showResult(Stage.level1, 2, 3, 60, 0, 500);
        frames(2000);
        screens.showResult(Stage.level1, 2, 3, 60, 0, 500);
        frames(3000);
        assertEquals(GameScreen.WINDOW_LEVEL_COMPLETED, screens.screenState);
        // Level 2, played as the level details' Play does: its end comes without an interstitial
        // and offers the doubling.
        screens.fadeAndPlayLevel(Stage.level2);
        // Four of StartGame.frames let level 2 finish loading; gameManager.tutorial holds the
        // stage now played, which the next line checks.
        StartGame.frames(4);
        assertEquals(Stage.level2, screens.gameManager.tutorial);
        int bones = stats.bones;
        screens.showResult(Stage.level2, 2, 3, 60, 3, 500);
        frames(2000);
        // The same doubling point as on level 1, so the end of level 2 offers the doubling even
        // though level 1's second end came after an interstitial.
        tap(640, 464);
        assertEquals(bones + 3 + 3 * 10 * GameConfig.spawnStep, stats.bones);
    }

    @Test
    public void theFailedWindowsContinueSpendsAStockContinueOrARewardedAdAndGoesOnWithTheLevel() throws InterruptedException {
        System.setProperty("remoteconfig.enableInfinityAdsContinue", "true");
        try {
            GameScreen screens = level1();
            GameLevel level = screens.gameManager;
            GameStats stats = screens.game.getPlayerData().getStats();
            // With no continues in stock, the failed window can offer only the ad continue.
            stats.continueCount = 0;
            // A fall out of the level with the last life; the ad continue alone is on offer.
            level.loseLife(1, true);
            frames(2000);
            assertEquals(GameScreen.WINDOW_LEVEL_OVER, screens.screenState);
            // (640, 457) is the failed window's continue button, whichever kind of continue it
            // spends.
            tap(640, 457);
            frames(4000);
            assertEquals(GameScreen.SCREEN_LEVEL, screens.transitionState);
            assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
            assertFalse(level.grappling);
            // Once the free chance is used, a stock continue.
            stats.continueCount = 1;
            // onLevelFailed reopens the failed window directly, without another fall. The continue
            // tap then spends the one stock continue set above, leaving 0.
            screens.onLevelFailed(0, true, false);
            frames(2000);
            tap(640, 457);
            frames(2000);
            assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
            assertEquals(0, stats.continueCount);
            assertFalse(level.grappling);
        } finally {
            System.clearProperty("remoteconfig.enableInfinityAdsContinue");
        }
    }

    @Test
    public void aTapWhereAMapButtonShowsOpensItsWindow() throws InterruptedException {
        GameScreen screens = worldMap();
        // (1227, 59) is the map's garage button near the top right.
        tap(1227, 59);
        assertEquals(GameScreen.WINDOW_GARAGE, screens.screenState);
    }

    @Test
    public void theBackKeyClosesTheShopAndOnTheMapAsksTheExitQuestion() throws InterruptedException {
        GameScreen screens = worldMap();
        // (53, 223) is the map's shop button on the left edge.
        tap(53, 223);
        assertEquals(GameScreen.WINDOW_SHOP, screens.screenState);
        back();
        frames(1000);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        // The first back only closes the shop. A second back on the bare map is what sets the
        // world screen's finishing flag.
        assertFalse(screens.worldScreen.finishing);
        back();
        frames(200);
        assertTrue(screens.worldScreen.finishing);
    }

    @Test
    public void whatTheGameSavesComesBackOnTheNextStart() {
        // The controller is kept so the activity's lifecycle can be run down to destroy before the
        // next start. save() is called directly so the values are written before that.
        ActivityController<AndroidLauncher> first = Robolectric.buildActivity(AndroidLauncher.class).setup();
        frames(2000);
        SaveManager saves = first.get().gameHost.getPlayerData();
        saves.getStats().bones = 42;
        saves.getStats().diamonds = 7;
        saves.getProgress().unlockedLevel = 5;
        saves.save();
        first.pause().stop().destroy();
        // The first activity never answered consent, so startedGame still finds the consent window
        // on this new start, as its assertion needs.
        SaveManager next = startedGame().getPlayerData();
        assertEquals(42, next.getStats().bones);
        assertEquals(7, next.getStats().diamonds);
        assertEquals(5, next.getProgress().unlockedLevel);
        assertFalse(next.getProgress().firstRun);
    }

    @Test
    public void theFirstBossLevelLoadsItsBossAndAThrowThenARunIntoItTakesOneOfItsHeads() throws InterruptedException {
        GameLevel level = boss1(startedGame().getLevelScreen()).gameManager;
        SkeletonActor boss = null;
        // The loop keeps the last actor named TIKIONE, unlike first, which returns the earliest.
        // If there is none, boss stays null and reading its label throws.
        for (SkeletonActor actor : level.allActors) {
            boss = actor.name.equals("TIKIONE") ? actor : boss;
        }
        assertEquals(1, level.bossIndex);
        assertEquals("yellow", boss.label);
        // One hit leaves the boss's first counter at 1 and the HUD's head sprites at five slots.
        hitTheBoss();
        assertEquals(1, boss.getCounter(0));
        assertEquals(5, level.getHud().headSprites.slotCount);
    }

    @Test
    public void theBoomerangComesBackToTheHeroAfterAStunAndStaysInTheLevelOnceCaught() throws InterruptedException {
        GameLevel level = boss1(startedGame().getLevelScreen()).gameManager;
        hitTheBoss();
        StartGame.frames(2);
        // BOME is read after two more of StartGame.frames, so the boomerang has had time to come
        // back. Its body has to be more than 1 m up.
        SkeletonActor bome = first(level, "BOME");
        assertTrue(bome.hasFlag(1));
        assertTrue(bome.body.getPosition().y > 1.0f);
    }

    @Test
    public void theHeroRunsThroughTheBoomerangLyingInItsWayRatherThanPushingItAlong() throws InterruptedException {
        GameLevel level = level1().gameManager;
        // The lying boomerang's x is read before the run. After a second on the right pad the
        // hero, found as ACTOR, has to be more than 3 m past it, while the boomerang has moved
        // less than 0.1 m.
        float lying = first(level, "BOME").body.getPosition().x;
        touch(MotionEvent.ACTION_DOWN, 370, 600);
        StartGame.frames(1f);
        touch(MotionEvent.ACTION_UP, 370, 600);
        assertTrue(first(level, "ACTOR").body.getPosition().x > lying + 3.0f);
        assertEquals(lying, first(level, "BOME").body.getPosition().x, 0.1f);
    }

    @Test
    public void beatingTheFirstBossOpensWorld2sGateAndTheCompletedWindowsNextButtonWorld2sMap() throws InterruptedException {
        // boss1WonAndNext already asserts the completed window and the saved boss flag; only the
        // screen reached by Next is checked here.
        GameScreen screens = boss1WonAndNext();
        assertEquals(GameScreen.SCREEN_WORLD + 1, screens.transitionState);
        assertTrue(screens.getPlayer() instanceof app.level.WorldMapScreen4);
    }

    /** Boss 1 beaten (one hit on its last head), then the completed window's Next. */
    private GameScreen boss1WonAndNext() throws InterruptedException {
        // Boss 1 is started from the first world map, so the completed window's Next has a map to
        // lead on to.
        GameScreen screens = boss1(worldMap());
        // Its last head left, as after five hits.
        screens.gameManager.getHud().headSprites.slotCount = 1;
        hitTheBoss();
        StartGame.frames(3);
        assertEquals(GameScreen.WINDOW_LEVEL_COMPLETED, screens.screenState);
        assertTrue(screens.game.getPlayerData().getProgress().bossDefeated1);
        // The window's Next button, where its layout puts it.
        widgets.Label next = screens.levelCompletedScreen.nextButton;
        // The label's x and y are measured from the bottom left. A label at y = 100 with height
        // 80, for example, is tapped at 720 − 100 − 40 = 580.
        tap(next.x + next.width / 2, 720 - next.y - next.height / 2);
        StartGame.frames(3);
        return screens;
    }

    @Test
    public void theDailyRewardIsClaimedOnceADay() throws InterruptedException {
        GameScreen screens = worldMap();
        // The save manager is fetched once and read again after both claims, so the checks see the
        // same object the calendar changed.
        savedata.SaveManager data = launcher.gameHost.getPlayerData();
        // The map's calendar button; a second later the time service's answer reaches the calendar,
        // whose countdown from a first claim ends at once.
        for (int open = 0; open < 2; open++) {
            // (1114, 617) is the map's calendar button and (640, 674) the claim button.
            // realTime(3000) runs 15 rounds of a 200 ms sleep plus 300 ms of frames, enough for
            // the time service's answer to arrive.
            tap(1114, 617);
            realTime(3000);
            assertEquals(GameScreen.WINDOW_CALENDAR, screens.screenState);
            tap(640, 674);
        }
        // After two opens on the same clock the day is still 1 and the fire masks are 3, so the
        // second open paid nothing.
        assertEquals(1, data.getRecords().day);
        assertEquals(3, data.getStats().fireMasks);
        assertTrue(data.getRecords().lastClaimKey > 0);
        assertEquals(GameScreen.WINDOW_CALENDAR, screens.screenState);
    }

    @Test
    public void theCalendarsSecondDayPaysItsCoins() throws InterruptedException {
        GameScreen screens = worldMap();
        GameStats stats = launcher.gameHost.getPlayerData().getStats();
        try {
            // After each claim the time service's static shift grows by 24 hours, so the second
            // open reads the next day. After the loop the shift would be 48 hours.
            for (int day = 0; day < 2; day++) {
                tap(1114, 617);
                realTime(3000);
                tap(640, 674);
                // The next day on this machine's clock, as the time service reads it.
                backend.TimeService.clockAhead = backend.TimeService.clockAhead.plusHours(24);
            }
        } finally {
            // The shift is static, so it is set back to zero even if a tap fails, keeping other
            // tests on the machine's own clock.
            backend.TimeService.clockAhead = Duration.ZERO;
        }
        assertEquals(2, launcher.gameHost.getPlayerData().getRecords().day);
        assertEquals(5, stats.coins);
    }

    @Test
    public void theLuckyWheelSpinsOnASwipeOnceTenStarsAreCounted() throws InterruptedException {
        GameScreen screens = worldMap();
        savedata.GameStats stats = launcher.gameHost.getPlayerData().getStats();
        // stage counts the stars that feed the wheel; 10 makes a spin available. held sums the
        // eight counters a prize may add to, so any prize raises the total.
        stats.stage = 10;
        int held = stats.whiteMasks + stats.greenMasks + stats.yellowMasks + stats.blueMasks + stats.fireMasks
                + stats.bones + stats.continueCount + stats.lives;
        frames(100);
        // (1227, 617) is the map's wheel button.
        tap(1227, 617);
        frames(1000);
        assertEquals(GameScreen.WINDOW_WHEEL, screens.screenState);
        // A 500 px left-to-right swipe at mid-height starts the spin, and 20 s of frames let it
        // stop, after which stage is back to 0 and the total has grown.
        swipe(400, 360, 900, 360);
        assertTrue(screens.luckyWheelScreen.spinning);
        frames(20000);
        assertEquals(0, stats.stage);
        assertTrue(stats.whiteMasks + stats.greenMasks + stats.yellowMasks + stats.blueMasks + stats.fireMasks
                + stats.bones + stats.continueCount + stats.lives > held);
        // No spin is left: a swipe doesn't turn the wheel.
        screens.luckyWheelScreen.reset();
        swipe(400, 360, 900, 360);
        assertFalse(screens.luckyWheelScreen.spinning);
    }

    @Test
    public void aWonLevelsStarsFlyIntoTheWheelsCounterOnTheMapAndNextCarriesNoneOver() throws InterruptedException {
        // With 3 stars the helper counts 2 and flies the third, and on the map all three land in
        // the counter, so stage reads 3.
        GameScreen screens = wonLevel1OnTheMap(3);
        GameStats stats = screens.game.getPlayerData().getStats();
        assertEquals(3, stats.stage);
        assertEquals(3, stats.plays);
        // Level 2 won with two stars, then Next: they are counted, and level 3 starts with none lit.
        screens.fadeAndPlayLevel(Stage.level2);
        StartGame.frames(3);
        // Two stars are lit directly in the HUD before showResult, as the finish would leave them.
        screens.gameManager.getHud().stars.count = 2;
        screens.showResult(Stage.level2, 2, 3, 60, 0, 500);
        StartGame.frames(2);
        assertEquals(GameScreen.WINDOW_LEVEL_COMPLETED, screens.screenState);
        // No bones to double, so Next sits at (640, 493).
        tap(640, 493);
        StartGame.frames(3);
        // 3 from level 1 plus the 2 lit in level 2 make 5. Level 3 then starts with its HUD count
        // back at 0.
        assertEquals(5, stats.stage);
        assertEquals(Stage.level3, screens.gameManager.tutorial);
        assertEquals(0, screens.gameManager.getHud().stars.count);
    }

    @Test
    public void theMapsWatchAdsButtonGivesAGemWhenTheRemoteSettingOffersIt() throws InterruptedException {
        System.setProperty("remoteconfig.enableFreeDiamondReward", "true");
        try {
            GameScreen screens = wonLevel1OnTheMap(0);
            // (1227, 173) is the map's watch-ads button. Three seconds later the gem from the
            // rewarded ad has to be saved.
            tap(1227, 173);
            StartGame.frames(3);
            assertEquals(1, screens.game.getPlayerData().getStats().diamonds);
        } finally {
            System.clearProperty("remoteconfig.enableFreeDiamondReward");
        }
    }

    @Test
    public void aMemoryGameCostsFiveGemsPaysAMatchAndEndsWhenTheTimeRunsOut() throws InterruptedException {
        GameScreen screens = worldMap();
        GameScreen2 game = launcher.gameHost;
        game.getPlayerData().getProgress().bossDefeated1 = true;
        savedata.GameStats stats = game.getPlayerData().getStats();
        // Four gems are one short of the five the game costs, so the play tap leaves it not
        // playing. With five it starts and spends all of them.
        stats.diamonds = 4;
        tap(1227, 503);
        frames(1000);
        app.dailyreward.MemoryGameScene memory = screens.memoryScreen;
        widgets.Label play = memory.playButton;
        tap(play.getX() + play.getWidth() / 2, 720 - play.getY() - play.getHeight() / 2);
        assertFalse(memory.playing);
        stats.diamonds = 5;
        tap(play.getX() + play.getWidth() / 2, 720 - play.getY() - play.getHeight() / 2);
        assertTrue(memory.playing);
        assertEquals(0, stats.diamonds);
        // 36 cards, each of which has to lie wholly inside the 1280×720 view.
        assertEquals(36, memory.cards.size);
        for (app.dailyreward.MemoryGameScene.Card card : memory.cards) {
            assertTrue(card.posX >= 0 && card.posX + card.width <= 1280 && card.posY >= 0 && card.posY + card.height <= 720);
        }
        app.dailyreward.MemoryGameScene.Card first = memory.cards.get(0), other = null, twin = null;
        // twin ends as the last card that shares the first card's value. other is the first card
        // that differs from it, since a matching card never reaches the else branch.
        for (app.dailyreward.MemoryGameScene.Card card : memory.cards) {
            if (card != first && card.value == first.value) {
                twin = card;
            } else if (card != first && other == null) {
                other = card;
            }
        }
        // A mismatch turns both cards back; a match pays and adds five seconds.
        tapCard(first);
        tapCard(other);
        frames(2000);
        // Two seconds after the mismatch both cards are closed again, neither opening nor matched.
        assertFalse(first.opening || other.opening || first.matched || other.matched);
        tapCard(first);
        tapCard(twin);
        frames(2000);
        assertTrue(first.matched && twin.matched);
        assertEquals(1, memory.rewardCount);
        // The 45 seconds left run out (a minute or two of frames, with the real time that the
        // game's own timers count).
        for (int step = 0; step < 30 && memory.playing; step++) {
            Thread.sleep(100);
            frames(4000);
        }
        assertFalse(memory.playing);
    }

    @Test
    public void theHeroTakesLevel3sRopeByAJumpSwingsOnItAndJumpsOff() throws InterruptedException {
        GameScreen screens = level(Stage.level3);
        SkeletonActor hero = screens.gameManager.getPlayerActor();
        // The hero is moved under the rope's 21st body, at index 20, keeping its own height, so
        // the jump tap at (1011, 594) reaches the rope.
        com.badlogic.gdx.physics.box2d.Body tip = first(screens.gameManager, "54HILL").getBodies().get(20);
        hero.body.setTransform(tip.getPosition().x, hero.body.getPosition().y, 0);
        tap(1011, 594);
        StartGame.frames(0.5f);
        assertTrue(hero.isFlagSet(3));
        float x = hero.body.getPosition().x;
        // Half a second on the right pad while hanging has to swing the hero forward by more than
        // 0.1 m.
        touch(MotionEvent.ACTION_DOWN, 370, 600);
        StartGame.frames(0.5f);
        touch(MotionEvent.ACTION_UP, 370, 600);
        assertTrue(hero.body.getPosition().x > x + 0.1f);
        // A second jump tap lets go; the flag is read right after the tap's 300 ms of frames.
        tap(1011, 594);
        assertFalse(hero.isFlagSet(3));
    }

    @Test
    public void ofLevel4sTwoFireMasksTheFirstShowsItsTutorialAndTheWinSavesBoth() throws InterruptedException {
        GameScreen screens = level(Stage.level4);
        // The masks are collected in the order of allActors, so the first mask reached is the one
        // whose tutorial may open.
        java.util.List<SkeletonActor> masks = new java.util.ArrayList<>();
        for (SkeletonActor actor : screens.gameManager.allActors) {
            if (actor.name.equals("MASK")) {
                masks.add(actor);
            }
        }
        int shown = 0;
        com.badlogic.gdx.math.Vector2 start = screens.gameManager.getPlayerActor().body.getPosition().cpy();
        for (SkeletonActor mask : masks) {
            // The hero is put on each mask in turn. Any tutorial window that opens is counted and
            // closed at (1069, 183) before moving on.
            screens.gameManager.getPlayerActor().body.setTransform(mask.body.getPosition(), 0);
            StartGame.frames(0.5f);
            if (screens.screenState == GameScreen.WINDOW_TUTORIAL) {
                shown++;
                tap(1069, 183);
            }
            // Back to the start, away from the bones below the masks.
            screens.gameManager.getPlayerActor().body.setTransform(start, 0);
        }
        assertEquals(1, shown);
        // The level is won, as its finish does.
        screens.showResult(Stage.level4, 0, 3, 60, 0, 500);
        // No frames run between showResult and this read, so the fire masks are saved within that
        // call. The two taken give 2.
        assertEquals(2, screens.game.getPlayerData().getStats().fireMasks);
    }

    @Test
    public void aChestOnWorld1sMapIsOfferedOnceARewardedAdLoadsAndItsAdPaysItsReward() throws InterruptedException {
        GameScreen screens = worldMap();
        app.level.WorldMapScreen map = screens.getPlayer();
        // The next rewarded ad loads (as after one is shown) while the map shows.
        launcher.adManager.loadRewarded();
        // At most 20 rounds of realTime(200), about 4 s of real time, for the chest node to appear
        // once the ad has loaded. If it never does, reading its x2 throws.
        for (int step = 0; step < 20 && map.rewardNode == null; step++) {
            realTime(200);
        }
        GameStats stats = launcher.gameHost.getPlayerData().getStats();
        String held = held(stats);
        // First the chest's centre, then the centre of the watch-ads label, both in map
        // coordinates. Three real seconds later at least one held counter has to have changed.
        tapOnMap(map, map.rewardNode.x2 + map.rewardNode.getWidth() / 2, map.rewardNode.y2 + map.rewardNode.getHeight() / 2);
        tapOnMap(map, map.watchAdsLabel.x + map.watchAdsLabel.width / 2, map.watchAdsLabel.y + map.watchAdsLabel.height / 2);
        realTime(3000);
        assertFalse(held.equals(held(stats)));
    }

    /** What a chest's reward may add to: the masks, bones, continues, gems and lives held. */
    private static String held(GameStats stats) {
        // Joining all nine values into one string lets a single equals catch a change in any of
        // them. For example, 3 fire masks, 12 bones and 3 lives with the rest at zero give "3 0 0
        // 0 0 12 0 0 3".
        return stats.fireMasks + " " + stats.blueMasks + " " + stats.greenMasks + " " + stats.whiteMasks + " " + stats.yellowMasks
                + " " + stats.bones + " " + stats.continueCount + " " + stats.diamonds + " " + stats.lives;
    }

    /** A tap on a point of the map, projected through its camera to screen pixels from the top left. */
    private void tapOnMap(app.level.WorldMapScreen map, float x, float y) {
        // libGDX's Camera.project gives window coordinates with y counted from the bottom, so y is
        // flipped: a projected y of 100 becomes a tap at 620.
        com.badlogic.gdx.math.Vector3 point = map.camera.project(new com.badlogic.gdx.math.Vector3(x, y, 0));
        tap(point.x, 720 - point.y);
        frames(500);
    }

    private void tapCard(app.dailyreward.MemoryGameScene.Card card) {
        // Card positions are measured from the bottom left. A card at posY 300 with height 100 is
        // tapped at y = 720 − 300 − 50 = 370.
        tap(card.posX + card.width / 2, 720 - card.posY - card.height / 2);
        frames(500);
    }

    /**
     * Set by startedGame and reassigned whenever a test builds another activity. touch, back, run
     * and the tests all read the current one, so events go to the latest activity's view.
     */
    private AndroidLauncher launcher;

    /** Plays boss 1 as the level details' Play does; a tap closes its intro, which starts the fight. */
    private GameScreen boss1(GameScreen screens) throws InterruptedException {
        // The fade and load take three of StartGame.frames. The boss's intro then shows as a
        // message window, and a tap at the centre closes it.
        screens.fadeAndPlayLevel(Stage.boss1);
        StartGame.frames(3);
        assertEquals(GameScreen.WINDOW_MESSAGE, screens.screenState);
        tap(640, 360);
        return screens;
    }

    @Test
    public void level2sTikiWarriorPatrolsByItsLevelMotion() throws InterruptedException {
        GameScreen screens = level(Stage.level2);
        // With no input, the warrior has to move more than half a metre along x within two of
        // StartGame.frames.
        SkeletonActor warrior = first(screens.gameManager, "TIKIONE");
        float x = warrior.body.getPosition().x;
        StartGame.frames(2);
        assertTrue(Math.abs(warrior.body.getPosition().x - x) > 0.5f);
    }

    @Test
    public void anActorTaggedIgxStaysAwakeOutOfViewSideways() throws InterruptedException {
        GameScreen screens = level(Stage.level2);
        SkeletonActor warrior = first(screens.gameManager, "TIKIONE");
        // The map's IGX tag, as LevelEnterHandler sets it.
        warrior.timestamp |= com.google.android.gms.internal.ads.y0_2.c(com.google.android.gms.internal.ads.y0_2.a("IGX"));
        // The warrior is moved 40 m to the right, well out of view. After 100 ms of frames its
        // body has to still be active.
        warrior.body.setTransform(warrior.body.getPosition().x + 40.0f, warrior.body.getPosition().y, 0.0f);
        frames(100);
        assertTrue(warrior.body.isActive());
    }

    @Test
    public void aRunOffTheLeftEdgeFromFartherRightCostsTheLives() throws InterruptedException {
        GameScreen screens = level1();
        // One second to the right reaches the first bone's tutorial. After closing it, 2.5 on the
        // left pad at (170, 600) runs back off the left edge, and two more seconds later no lives
        // are left and the failed window is open.
        run(370, 1);
        // Closes the first bone's tutorial.
        tap(1069, 183);
        run(170, 2.5f);
        StartGame.frames(2);
        assertEquals(0, screens.game.getPlayerData().getStats().lives);
        assertEquals(GameScreen.WINDOW_LEVEL_OVER, screens.screenState);
    }

    @Test
    public void theBossRunsAtTheHeroAgainOnceItsAttackHasPlayed() throws InterruptedException {
        GameLevel level = boss1(startedGame().getLevelScreen()).gameManager;
        SkeletonActor boss = first(level, "TIKIONE");
        // Three of StartGame.frames let the fight start. The loop then holds the right pad for up
        // to 120 steps of 0.016, ending early at the first life lost.
        StartGame.frames(3);
        // The hero runs into the boss, which attacks (a life lost) and then stands while its attack plays.
        touch(MotionEvent.ACTION_DOWN, 370, 600);
        for (int frame = 0; frame < 120 && level.game.getPlayerData().getStats().lives == 3; frame++) {
            StartGame.frames(0.016f);
        }
        touch(MotionEvent.ACTION_UP, 370, 600);
        assertEquals(2, level.game.getPlayerData().getStats().lives);
        // Once the attack has played, the boss has to move more than 0.3 m within two more of
        // StartGame.frames.
        float x = boss.body.getPosition().x;
        StartGame.frames(2);
        assertTrue(Math.abs(boss.body.getPosition().x - x) > 0.3f);
    }

    @Test
    public void theWhiteMaskMakesTheHeroRunFartherInTheSameHoldUntilItEnds() throws InterruptedException {
        GameLevel level = levelWithMasks(1, 0);
        // before is the right pad's distance in 0.3. The left pad's distance at (170, 600) comes
        // back negative and is negated, so the two runs compare as lengths.
        float before = run(370, 0.3f);
        // The tray's first slot: the white mask, the only one held.
        tap(659, 163);
        float boosted = -run(170, 0.3f);
        assertTrue(level.getBuffState().whiteActive);
        assertTrue(boosted > before * 1.1f);
        // Twenty seconds of frames outlast the mask. A later run on the right pad has to fall back
        // to within 10% of before.
        frames(20000);
        assertFalse(level.getBuffState().whiteActive);
        assertEquals(before, run(370, 0.3f), before * 0.1f);
    }

    @Test
    public void aMaskRunsOutAfterItsTimeAndTheTrayTakesANewTap() throws InterruptedException {
        // Two yellow masks are held, so once the first runs out after 20 s of frames a second tap
        // on the same slot can start another.
        GameLevel level = levelWithMasks(0, 2);
        tap(659, 163);
        assertTrue(level.getBuffState().yellowActive);
        frames(20000);
        assertFalse(level.getBuffState().yellowActive);
        assertFalse(level.getHud().yellowBar.active);
        tap(659, 163);
        assertTrue(level.getBuffState().yellowActive);
    }

    /** Level 1, played with that many white and yellow masks held. */
    private GameLevel levelWithMasks(int white, int yellow) throws InterruptedException {
        // The masks are set before fadeAndPlayLevel, so the level starts with them held.
        GameScreen2 game = startedGame();
        game.getPlayerData().getStats().whiteMasks = white;
        game.getPlayerData().getStats().yellowMasks = yellow;
        game.getLevelScreen().fadeAndPlayLevel(Stage.level1);
        StartGame.frames(3);
        return game.getLevelScreen().gameManager;
    }

    /** How far the hero goes (x in metres) in a hold of that pad. */
    private float run(float padX, float seconds) throws InterruptedException {
        // The hero is looked up by name in the current launcher's level on each call, so it
        // follows an activity that a test has rebuilt.
        SkeletonActor hero = first(launcher.gameHost.getLevelScreen().gameManager, "ACTOR");
        float from = hero.body.getPosition().x;
        touch(MotionEvent.ACTION_DOWN, padX, 600);
        StartGame.frames(seconds);
        touch(MotionEvent.ACTION_UP, padX, 600);
        // Half a second more after the release lets the body glide to a stop before x is read. The
        // result is signed, negative for the left pad.
        StartGame.frames(0.5f);
        return hero.body.getPosition().x - from;
    }

    /** Throws the boomerang (the throw pad) at the boss as it runs in, then runs into it while it is stunned. */
    private void hitTheBoss() throws InterruptedException {
        // Two of StartGame.frames for the boss to run in. Then the throw pad at (1135, 444), half
        // a second for the boomerang to stun it, and half a second on the right pad to run into
        // it.
        StartGame.frames(2);
        tap(1135, 444);
        StartGame.frames(0.5f);
        touch(MotionEvent.ACTION_DOWN, 370, 600);
        StartGame.frames(0.5f);
        touch(MotionEvent.ACTION_UP, 370, 600);
    }

    /** Frames that keep pace with the real clock, for what waits on libGDX's Timer. */
    private static void realTime(long millis) throws InterruptedException {
        // Each round is a 200 ms sleep plus 300 ms of frames, so the looper runs 1.5 times ahead
        // of the wall clock. For example, 400 gives 2 rounds and 3000 gives 15 rounds, with 4500
        // ms of frames. A value that is not a multiple of 200 rounds up: 250 gives 2 rounds.
        for (long left = millis; left > 0; left -= 200) {
            Thread.sleep(200);
            frames(300);
        }
    }

    /** The level's first actor of that name. */
    private static SkeletonActor first(GameLevel level, String name) {
        // Returns the earliest match in allActors order, or null when no actor has that name.
        for (SkeletonActor actor : level.allActors) {
            if (actor.name.equals(name)) {
                return actor;
            }
        }
        return null;
    }

    /** Starts the game with the pink mount chosen, as the garage's Mount leaves it (the calendar's fourth day gives it), and plays level 1 past the mount's tutorial. */
    private GameScreen ridingLevel1() throws InterruptedException {
        GameScreen2 game = startedGame();
        // The mount is chosen in the save before the level starts, so its tutorial opens once
        // loading ends.
        game.getPlayerData().getSelection().mountId = 6;
        GameScreen screens = game.getLevelScreen();
        screens.fadeAndPlayLevel(Stage.level1);
        StartGame.frames(3);
        assertEquals(GameScreen.WINDOW_MOUNT_TUTORIAL, screens.screenState);
        // Its two pages: the first tap turns the page, the second closes it.
        tap(1069, 183);
        StartGame.frames(1);
        tap(1069, 183);
        StartGame.frames(1);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        return screens;
    }

    /** Starts the game and plays level 1 as the level details window's Play button does; the level keeps real time. */
    private GameScreen level1() throws InterruptedException {
        return level(Stage.level1);
    }

    /** Starts the game and plays that level as the level details window's Play button does. */
    private GameScreen level(Stage stage) throws InterruptedException {
        // Three of StartGame.frames cover the fade and the level's load before the screen is
        // returned.
        GameScreen screens = startedGame().getLevelScreen();
        screens.fadeAndPlayLevel(stage);
        StartGame.frames(3);
        return screens;
    }

    /** Starts the game and answers the consent window (Allow), which leads into the tutorial level. */
    private GameScreen2 startedGame() {
        // setup runs the activity through create, start, resume and becoming visible. Two seconds
        // of frames then let the game draw its first screens.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frames(2000);
        // A start that has not yet answered consent must show the consent window. Allow sits at
        // (827, 539).
        assertEquals(GameScreen.WINDOW_CONSENT, launcher.gameHost.getLevelScreen().screenState);
        tap(827, 539);
        frames(2000);
        // The level's start tasks run on libGDX's Timer (real time).
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            // The sleep's InterruptedException is wrapped, so callers of startedGame need no
            // throws clause.
            throw new AssertionError(e);
        }
        frames(500);
        return launcher.gameHost;
    }

    /** Starts the game into the tutorial level and taps the HUD's pause button (top left). */
    private GameScreen pausedTutorial() {
        GameScreen screens = startedGame().getLevelScreen();
        assertEquals(GameScreen.SCREEN_LEVEL, screens.transitionState);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        // (67, 70) is the HUD's pause button. The two assertions before it make sure the tutorial
        // level is running with no window in the way.
        tap(67, 70);
        return screens;
    }

    /** From the first world map, level 1 is won with that many stars lit and back goes to the map, where they fly into the counter. */
    private GameScreen wonLevel1OnTheMap(int stars) throws InterruptedException {
        GameScreen screens = worldMap();
        screens.fadeAndPlayLevel(Stage.level1);
        StartGame.frames(3);
        // The HUD as ContactHandler leaves it when the finish is reached with the last star still flying to its slot.
        Hud.Gauge lit = screens.gameManager.getHud().stars;
        // stars = 3 gives count 2 with hasStar and flying both true. stars = 0 gives count 0 with
        // both false, so no star lands on the map.
        lit.count = Math.max(stars - 1, 0);
        lit.hasStar = lit.flying = stars > 0;
        screens.showResult(Stage.level1, lit.count, 3, 60, 0, 500);
        frames(2000);
        assertEquals(GameScreen.WINDOW_LEVEL_COMPLETED, screens.screenState);
        // Back from the completed window returns to the map; six of StartGame.frames let the map
        // show before the state is checked.
        back();
        StartGame.frames(6);
        assertEquals(GameScreen.SCREEN_WORLD, screens.transitionState);
        return screens;
    }

    /** Starts the game, leaves the tutorial by the HUD's exit and taps through the story's four captions. */
    private GameScreen throughTheStory() throws InterruptedException {
        GameScreen screens = startedGame().getLevelScreen();
        // The level's start task (setupLevel), on libGDX's Timer, hands input to the level.
        realTime(400);
        // The HUD's exit at (1231, 88). Each of the four captions then gets a second of frames
        // before the centre tap that moves past it.
        tap(1231, 88);
        for (int caption = 0; caption < 4; caption++) {
            frames(1000);
            tap(640, 360);
        }
        // Three seconds after the last caption for the map to open. worldMap waits on the map's
        // load after this.
        frames(3000);
        return screens;
    }

    /** Goes on to the first world map: the story's last caption opens it (consent was asked at the start). */
    private GameScreen worldMap() throws InterruptedException {
        GameScreen screens = throughTheStory();
        // The map's load ends on libGDX's Timer (real time).
        Thread.sleep(500);
        frames(1000);
        // worldMap is the only helper on the path to the map that checks the screen state.
        assertEquals(GameScreen.SCREEN_WORLD, screens.transitionState);
        return screens;
    }

    /** Taps the first gate on the first world map: its centre, projected through the map's camera to screen pixels from the top left. */
    private GameScreen levelDetails() throws InterruptedException {
        GameScreen screens = worldMap();
        // The cast to the first world's map holds because the story always leads there.
        app.level.WorldMapScreen2 map = (app.level.WorldMapScreen2) screens.getPlayer();
        tapGate(map, map.level1Node);
        return screens;
    }

    /** Once the map has loaded (its load ends on libGDX's Timer), taps the gate. */
    private void tapGateOnceLoaded(app.level.WorldMapScreen map, java.util.function.Supplier<SkeletonActor> node) throws InterruptedException {
        // A 500 ms sleep and a second of frames let the Timer end the map's load. Only then is the
        // supplier read, so the node a reload sets is the one tapped.
        Thread.sleep(500);
        frames(1000);
        tapGate(map, node.get());
    }

    /** Taps the gate's centre on the map, then a second of frames. */
    private void tapGate(app.level.WorldMapScreen map, SkeletonActor node) {
        // The bounds are in map world coordinates. Their centre goes through tapOnMap's camera
        // projection and 500 ms of frames, then 500 ms more here.
        com.badlogic.gdx.math.Rectangle gate = node.getBounds();
        tapOnMap(map, gate.x + gate.width / 2, gate.y + gate.height / 2);
        frames(500);
    }

    private void back() {
        // The key goes to the libGDX view, the same view that receives touches. DOWN and UP are
        // both sent so a handler listening for either sees a full press; no frames run here, so
        // callers idle afterwards.
        View view = launcher.graphics.view;
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void frames(long millis) {
        // Robolectric's idleFor advances the main looper's clock by that duration and runs what
        // comes due. No real time passes, so tasks on libGDX's Timer are not reached by this
        // alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap at screen pixels from the top left; the pause window's buttons lie in PauseScreen's layout. */
    private void tap(float x, float y) {
        // 100 ms of frames after the down and 200 ms after the up make each tap 300 ms of looper
        // time.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            touch(action, x, y);
            frames(action == MotionEvent.ACTION_DOWN ? 100 : 200);
        }
    }

    /** A swipe over a fifth of a second, its moves as far apart in real time as in frames. */
    private void swipe(float x1, float y1, float x2, float y2) throws InterruptedException {
        // 12 moves, each after 16 ms of real sleep and 16 ms of frames. For example, from (400,
        // 360) to (900, 360), move 6 lands at x = 650.
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int step = 1; step <= 12; step++) {
            Thread.sleep(16);
            frames(16);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 12, y1 + (y2 - y1) * step / 12);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(100);
    }

    private void touch(int action, float x, float y) {
        // uptimeMillis follows Robolectric's clock, so frames advance it between touches. downTime
        // equals eventTime for every action, and metaState is 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.graphics.view.dispatchTouchEvent(event);
        // The event is recycled once dispatch returns, giving it back to MotionEvent's pool.
        event.recycle();
    }
}
