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

import game.level.GameConfig;
import game.level.GameLevel;
import game.level.GameScreen2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import savedata.SaveManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AndroidLauncherTest {

    @Test
    public void startsIntoTheTutorialLevelAndThePauseButtonOpensThePauseWindow() {
        GameScreen screens = pausedTutorial();
        assertEquals(GameScreen.SCREEN_LEVEL, screens.transitionState);
        assertEquals(GameScreen.WINDOW_PAUSE, screens.screenState);
    }

    @Test
    public void theBackKeyOnThePauseWindowResumesTheLevel() {
        GameScreen screens = pausedTutorial();
        back();
        frames(3000);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        assertFalse(screens.gameManager.grappling);
    }

    @Test
    public void thePauseWindowsRestartButtonRestartsTheLevel() {
        GameScreen screens = pausedTutorial();
        tap(595, 554);
        frames(3000);
        assertEquals(GameScreen.SCREEN_LEVEL, screens.transitionState);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        assertFalse(screens.gameManager.grappling);
    }

    @Test
    public void thePauseWindowsHomeButtonLeavesTheLevelForTheIntroStory() {
        GameScreen screens = pausedTutorial();
        tap(455, 383);
        frames(3000);
        assertEquals(GameScreen.SCREEN_STORY, screens.transitionState);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
    }

    @Test
    public void aTextWithNoOrAnEmptyTranslationShowsItsKey() {
        GameScreen2 game = startedGame();
        game.stringTable.strings.put("PLAY", "Jugar");
        game.stringTable.strings.put("EMPTY", "");
        assertEquals("Jugar", game.lookupText("PLAY"));
        assertEquals("EMPTY", game.lookupText("EMPTY"));
        assertEquals("MISSING", game.lookupText("MISSING"));
    }

    @Test
    public void theDinoTutorialIsRequestedUntilItEndsAndNotAfter() {
        GameScreen2 game = startedGame();
        assertTrue(new PurchaseController(game).dinoTutorialEnabled);
        new TutorialEndTask(game.getLevelScreen()).run();
        assertFalse(new PurchaseController(game).dinoTutorialEnabled);
        assertFalse(game.getPlayerData().getUnlocks().showDinoTutorial);
    }

    @Test
    public void theHudsExitButtonLeavesTheLevelForTheIntroStory() {
        GameScreen screens = startedGame().getLevelScreen();
        tap(1231, 88);
        frames(3000);
        assertEquals(GameScreen.SCREEN_STORY, screens.transitionState);
    }

    @Test
    public void holdingTheRightPadMovesTheHeroRight() throws InterruptedException {
        GameLevel level = startedGame().getLevelScreen().gameManager;
        // The level's start task (setupLevel) runs on libGDX's Timer, which keeps real time.
        Thread.sleep(300);
        frames(500);
        float startX = level.getPlayerActor().body.getPosition().x;
        touch(MotionEvent.ACTION_DOWN, 370, 600);
        frames(1000);
        touch(MotionEvent.ACTION_UP, 370, 600);
        assertTrue(level.getPlayerActor().body.getPosition().x > startX + 0.02f);
    }

    @Test
    public void theIntroStorysLastCaptionOpensTheFirstWorldMap() {
        assertEquals(GameScreen.SCREEN_WORLD, throughTheStory().transitionState);
    }

    @Test
    public void tappingTheLevel1GateTheActorStandsOnOpensTheLevelDetails() throws InterruptedException {
        GameScreen screens = worldMap();
        // The gate's centre, projected through the map's camera to screen pixels from the top left.
        app.level.WorldMapScreen2 map = (app.level.WorldMapScreen2) screens.getPlayer();
        com.badlogic.gdx.math.Rectangle gate = map.level1Node.getBounds();
        com.badlogic.gdx.math.Vector3 point = map.camera.project(new com.badlogic.gdx.math.Vector3(gate.x + gate.width / 2, gate.y + gate.height / 2, 0));
        tap(point.x, 720 - point.y);
        frames(1000);
        assertEquals(GameScreen.WINDOW_LEVEL_DETAILS, screens.screenState);
    }

    @Test
    public void aWonLevelsCompleteWindowSavesItsRewardsAndTheRewardedAdDoublesTheBones() throws InterruptedException {
        GameScreen2 game = startedGame();
        GameLevel level = playLevel1(game);
        savedata.GameStats stats = game.getPlayerData().getStats();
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
        tap(640, 464);
        assertEquals(bones + 3 + 3 * 10 * GameConfig.spawnStep, stats.bones);
        // The next end of a level comes after an interstitial, whose close opens the window again.
        game.getLevelScreen().showResult(level.tutorial, 2, 3, 60, 0, 500);
        frames(3000);
        assertEquals(GameScreen.SCREEN_LEVEL, game.getLevelScreen().transitionState);
        assertEquals(GameScreen.WINDOW_LEVEL_COMPLETED, game.getLevelScreen().screenState);
    }

    @Test
    public void theFailedWindowsContinueSpendsAStockContinueOrARewardedAdAndGoesOnWithTheLevel() throws InterruptedException {
        System.setProperty("remoteconfig.enableInfinityAdsContinue", "true");
        try {
            GameScreen2 game = startedGame();
            GameScreen screens = game.getLevelScreen();
            GameLevel level = playLevel1(game);
            savedata.GameStats stats = game.getPlayerData().getStats();
            stats.continueCount = 0;
            // What the level calls once the last life is lost (GameLevel); the ad continue alone.
            screens.onLevelFailed(0, false, false);
            frames(2000);
            assertEquals(GameScreen.WINDOW_LEVEL_OVER, screens.screenState);
            tap(640, 457);
            frames(4000);
            assertEquals(GameScreen.SCREEN_LEVEL, screens.transitionState);
            assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
            assertFalse(level.grappling);
            // Once the free chance is used, a stock continue.
            stats.continueCount = 1;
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
        tap(1227, 59);
        assertEquals(GameScreen.WINDOW_GARAGE, screens.screenState);
    }

    @Test
    public void theBackKeyClosesTheShopAndOnTheMapAsksTheExitQuestion() throws InterruptedException {
        GameScreen screens = worldMap();
        tap(53, 223);
        assertEquals(GameScreen.WINDOW_SHOP, screens.screenState);
        back();
        frames(1000);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        assertFalse(screens.worldScreen.finishing);
        back();
        frames(200);
        assertTrue(screens.worldScreen.finishing);
    }

    @Test
    public void whatTheGameSavesComesBackOnTheNextStart() {
        ActivityController<AndroidLauncher> first = Robolectric.buildActivity(AndroidLauncher.class).setup();
        frames(2000);
        SaveManager saves = first.get().gameHost.getPlayerData();
        saves.getStats().bones = 42;
        saves.getStats().diamonds = 7;
        saves.getProgress().unlockedLevel = 5;
        saves.save();
        first.pause().stop().destroy();
        SaveManager next = startedGame().getPlayerData();
        assertEquals(42, next.getStats().bones);
        assertEquals(7, next.getStats().diamonds);
        assertEquals(5, next.getProgress().unlockedLevel);
        assertFalse(next.getProgress().firstRun);
    }

    private AndroidLauncher launcher;

    /** Plays level 1 as the level details' play button does, once the rewarded ad has loaded. */
    private GameLevel playLevel1(GameScreen2 game) throws InterruptedException {
        game.getLevelScreen().fadeAndPlayLevel(app.level.Stage.level1);
        frames(3000);
        // The level's start task (setupLevel) runs on libGDX's Timer, which keeps real time.
        Thread.sleep(300);
        frames(500);
        return game.getLevelScreen().gameManager;
    }

    private GameScreen2 startedGame() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frames(2000);
        return launcher.gameHost;
    }

    /** Starts the game into the tutorial level and taps the HUD's pause button (top left). */
    private GameScreen pausedTutorial() {
        GameScreen screens = startedGame().getLevelScreen();
        assertEquals(GameScreen.SCREEN_LEVEL, screens.transitionState);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);
        tap(67, 70);
        return screens;
    }

    /** Starts the game, leaves the tutorial by the HUD's exit and taps through the story's four captions. */
    private GameScreen throughTheStory() {
        GameScreen screens = startedGame().getLevelScreen();
        tap(1231, 88);
        for (int caption = 0; caption < 4; caption++) {
            frames(1000);
            tap(640, 360);
        }
        frames(3000);
        return screens;
    }

    /**
     * Goes on to the first world map: through the story, the consent window's Allow (which plays
     * the tutorial again) and its exit.
     */
    private GameScreen worldMap() throws InterruptedException {
        GameScreen screens = throughTheStory();
        // The consent window's Allow button waits on libGDX's Timer (real time).
        tap(827, 539);
        for (int step = 0; step < 10; step++) {
            Thread.sleep(200);
            frames(300);
        }
        tap(1231, 88);
        Thread.sleep(500);
        frames(3000);
        assertEquals(GameScreen.SCREEN_WORLD, screens.transitionState);
        return screens;
    }

    private void back() {
        View view = launcher.graphics.view;
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap at screen pixels from the top left; the pause window's buttons lie in PauseScreen's layout. */
    private void tap(float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            touch(action, x, y);
            frames(action == MotionEvent.ACTION_DOWN ? 100 : 200);
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.graphics.view.dispatchTouchEvent(event);
        event.recycle();
    }
}
