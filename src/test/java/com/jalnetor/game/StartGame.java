package com.jalnetor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.collision.GameScreen;

import game.level.GameLevel;
import game.level.GameScreen2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import savedata.GameStats;

/**
 * The start command (see README): launches AndroidLauncher in Robolectric, its host, lets the
 * game run frames, hands it the user's taps, waits and back presses, and prints after each step
 * which screen is showing and what the game holds. The script comes from -Dscript="..." or a file
 * named by -Dscript=@file: steps separated by ';' or new lines, each "tap X Y", "wait SECONDS",
 * "back" or "restart" (the activity is finished and started again on the same app files), in screen pixels from the top left of a 1280 x 720 screen. Left out of the plain test run (surefire's excludes); -Dtest=StartGame runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartGame {

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script", "wait 3");
        if (script.startsWith("@")) {
            script = new String(Files.readAllBytes(Paths.get(script.substring(1))));
        }
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = controller.get();
        View view = launcher.graphics.view;
        frames(1);
        report(launcher, "start");
        for (String step : script.split("[;\n]")) {
            String[] words = step.trim().split("\\s+");
            switch (words[0]) {
                case "tap":
                    touch(view, MotionEvent.ACTION_DOWN, words);
                    frames(0.1f);
                    touch(view, MotionEvent.ACTION_UP, words);
                    frames(0.2f);
                    break;
                case "wait":
                    frames(Float.parseFloat(words[1]));
                    break;
                case "back":
                    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    frames(0.2f);
                    break;
                case "restart":
                    // The user leaves the game and starts it again: a new activity on the same app files.
                    launcher.finish();
                    controller.pause().stop().destroy();
                    controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
                    launcher = controller.get();
                    view = launcher.graphics.view;
                    frames(1);
                    break;
                case "":
                    continue;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            report(launcher, step.trim());
        }
    }

    /** Runs the frames of that many seconds; the real clock keeps pace, since the game's timers (libGDX Timer) count real time. */
    private static void frames(float seconds) throws InterruptedException {
        for (long left = (long) (seconds * 1000); left > 0; left -= 16) {
            Thread.sleep(16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void touch(View view, int action, String[] words) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(words[1]), Float.parseFloat(words[2]), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Prints the screen and window showing, by their names in the screen manager, and the save data (with the unlocked level). */
    static void report(AndroidLauncher launcher, String step) throws IllegalAccessException {
        GameScreen2 game = launcher.gameHost;
        GameScreen screens = game.getLevelScreen();
        String screen = "loading", window = "-";
        if (screens != null) {
            screen = constant("SCREEN_", screens.transitionState);
            window = constant("WINDOW_", screens.screenState);
            if (screens.worldScreen.finishing) {
                window += "+MAP_POPUP";
            }
        }
        GameStats stats = game.getPlayerData().getStats();
        GameLevel level = screens == null ? null : screens.gameManager;
        System.out.println("[" + step + "] screen=" + screen + " window=" + window
                + " level=" + (level == null ? "-" : String.valueOf(level.levelId)) + " unlocked=" + game.getPlayerData().getProgress().unlockedLevel
                + " lives=" + stats.lives + " bones=" + stats.bones + " gems=" + stats.diamonds
                + " continues=" + stats.continueCount + saved(game, screens));
    }

    /** Over the completed window, the level's saved stars and best score. */
    static String saved(GameScreen2 game, GameScreen screens) {
        if (screens != null && screens.screenState == GameScreen.WINDOW_LEVEL_COMPLETED && screens.levelCompletedScreen.currentLevel != null) {
            int number = screens.levelCompletedScreen.currentLevel.number;
            return " stars=" + game.getPlayerData().getSlots().getIntSlot(number) + " best=" + game.getPlayerData().getSlots().getLongSlot(number);
        }
        return "";
    }

    static String constant(String prefix, int value) throws IllegalAccessException {
        for (Field field : GameScreen.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getName().startsWith(prefix) && field.getInt(null) == value) {
                return field.getName().substring(prefix.length());
            }
        }
        return String.valueOf(value);
    }
}
