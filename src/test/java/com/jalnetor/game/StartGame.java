/*
 * A script runner rather than a check: it starts AndroidLauncher under Robolectric, feeds each
 * step of a text script to the game as touches, key events, clock changes or a restart, and prints
 * a state report after every step. All touches go through touch(), which turns the finger kept by
 * a "press" step into a two-pointer event, so tap, hold and swipe act as a second finger while one
 * is held. frames() advances the main looper in 16 ms slices, each matched by a real 16 ms sleep.
 * The "memory" step keeps a static record of the card faces seen in the current round, which it
 * uses to pick pairs. report() names the screen states through GameScreen's public static
 * constants by reflection.
 */
package com.jalnetor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.collision.GameScreen;
import app.scene.SkeletonActor;

import com.badlogic.gdx.math.Vector2;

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
import savedata.Progress;

/**
 * The start command (see README): launches AndroidLauncher in Robolectric, its host, lets the
 * game run frames, hands it the user's taps, waits and back presses, and prints after each step
 * which screen is showing and what the game holds. The script comes from -Dscript="..." or a file
 * named by -Dscript=@file: steps separated by ';' or new lines, each "tap X Y", "hold X Y SECONDS"
 * (a touch kept down that long), "swipe X1 Y1 X2 Y2" (over a fifth of a second), "wait SECONDS", "back", "restart" (the activity is finished and
 * started again on the same app files) or "day" (this machine's clock moved on 24 hours), in screen pixels from the top left of a 1280 x 720 screen. Left out of the plain test run (surefire's excludes); -Dtest=StartGame runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartGame {

    @Test
    public void run() throws Exception {
        // With no script given, the game just runs for three seconds and reports.
        String script = System.getProperty("script", "wait 3");
        if (script.startsWith("@")) {
            // The file path after '@' is resolved against the working directory.
            script = new String(Files.readAllBytes(Paths.get(script.substring(1))));
        }
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = controller.get();
        View view = launcher.graphics.view;
        // frames takes seconds, so this is one second of play (63 slices of 16 ms), not one frame.
        frames(1);
        // The first report comes before any step, labelled "start".
        report(launcher, "start");
        // A blank step, such as one after a trailing ';', splits to a single empty word and
        // reaches the "" case.
        for (String step : script.split("[;\n]")) {
            // Trimming first keeps the command in words[0]; a step missing its numbers throws on
            // the array index.
            String[] words = step.trim().split("\\s+");
            switch (words[0]) {
                case "tap":
                    // Down, 0.1 s, up, then 0.2 s of frames.
                    tap(view, words, 0.2f);
                    break;
                case "swipe":
                    touch(view, MotionEvent.ACTION_DOWN, words);
                    // Twelve moves 16 ms apart make the swipe last about 0.19 s, and move 12 lands
                    // exactly on X2 Y2.
                    for (int move = 1; move <= 12; move++) {
                        frames(0.016f);
                        // The empty first word keeps the coordinates at indexes 1 and 2, where
                        // touch reads them.
                        touch(view, MotionEvent.ACTION_MOVE, new String[] {"", String.valueOf(lerp(words, 1, move)), String.valueOf(lerp(words, 2, move))});
                    }
                    touch(view, MotionEvent.ACTION_UP, new String[] {"", words[3], words[4]});
                    frames(0.2f);
                    break;
                case "hold":
                    touch(view, MotionEvent.ACTION_DOWN, words);
                    frames(Float.parseFloat(words[3]));
                    // The release comes at the same point as the press, after SECONDS of frames.
                    touch(view, MotionEvent.ACTION_UP, words);
                    frames(0.2f);
                    break;
                case "press":
                    // A finger kept down (for instance on the right pad) while later steps tap elsewhere, until "release".
                    touch(view, MotionEvent.ACTION_DOWN, words);
                    // Stored after the DOWN is sent, so the press itself is a single pointer; a
                    // second press while one is held goes out as two pointers and then replaces
                    // the stored point.
                    pressed = words;
                    frames(0.2f);
                    break;
                case "release":
                    String[] held = pressed;
                    // Cleared before the UP is sent, so the release goes out as a single-pointer
                    // up at the held point.
                    pressed = null;
                    touch(view, MotionEvent.ACTION_UP, held);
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
                case "day":
                    // The next day on this machine's clock, as the time service stand-in reads it.
                    backend.TimeService.clockAhead = backend.TimeService.clockAhead.plusHours(24);
                    frames(0.2f);
                    break;
                case "memory":
                    // PAIRS pairs of cards turned over as a user who remembers what each card showed.
                    for (int pair = 0; pair < Integer.parseInt(words[1]); pair++) {
                        turnMemoryPair(launcher.gameHost.getLevelScreen().memoryScreen, view);
                    }
                    break;
                case "restart":
                    // The user leaves the game and starts it again: a new activity on the same app files.
                    launcher.finish();
                    controller.pause().stop().destroy();
                    controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
                    launcher = controller.get();
                    view = launcher.graphics.view;
                    // The new view is used by every step that follows; one second of frames lets
                    // it start.
                    frames(1);
                    break;
                case "":
                    // Skips the report, so blank steps print nothing.
                    continue;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            // The label is the step as written, without its surrounding whitespace.
            report(launcher, step.trim());
        }
    }

    /** Runs the frames of that many seconds; the real clock keeps pace, since the game's timers (libGDX Timer) count real time. */
    static void frames(float seconds) throws InterruptedException {
        // Remainders round up to a whole slice: 0.2 s gives 200 ms, run as 13 slices (208 ms);
        // zero or negative seconds run none.
        for (long left = (long) (seconds * 1000); left > 0; left -= 16) {
            Thread.sleep(16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** What the memory game's cards showed when turned over (index to value), for the round whose first card is memoryRound. */
    private static final java.util.Map<Integer, Integer> memorySeen = new java.util.HashMap<>();
    /**
     * Compared by identity: a different first card object marks a new round.
     */
    private static Object memoryRound;

    /** Turns a pair: a pair already seen, else a card not yet seen and then its seen twin or another unseen card. */
    private static void turnMemoryPair(app.dailyreward.MemoryGameScene memory, View view) throws InterruptedException {
        // Nothing is tapped while the board is empty or the game is not playing.
        if (memory.cards.size == 0 || !memory.playing) {
            return;
        }
        if (memoryRound != memory.cards.get(0)) {
            memoryRound = memory.cards.get(0);
            // Faces from an earlier round would otherwise pair cards that no longer hold those
            // values.
            memorySeen.clear();
        }
        // Matched cards are dropped so they are never chosen again.
        memorySeen.keySet().removeIf(index -> memory.cards.get(index).matched);
        int first = -1, second = -1;
        // The loop does not stop at the first pair found, so the last seen pair in the map's
        // iteration order is the one turned.
        for (int a : memorySeen.keySet()) {
            if (seenTwin(a) >= 0) {
                first = a;
                second = seenTwin(a);
            }
        }
        if (first < 0) {
            // With no known pair, an unseen card is turned and its value recorded after the tap.
            first = unseenCard(memory, -1);
            if (first < 0) {
                // No unseen card is left, so nothing is tapped.
                return;
            }
            tapCard(view, first);
            memorySeen.put(first, memory.cards.get(first).value);
            // Its twin if one was seen earlier, else another unseen card (the first is excluded);
            // -1 if there is none.
            second = seenTwin(first) >= 0 ? seenTwin(first) : unseenCard(memory, first);
        } else {
            tapCard(view, first);
        }
        // With no second card, only the first is turned.
        if (second >= 0) {
            tapCard(view, second);
            memorySeen.put(second, memory.cards.get(second).value);
        }
        // 1.5 s of frames pass after each pair before the next one is turned.
        frames(1.5f);
    }

    /** Another card seen with the same value as card index, or -1. */
    private static int seenTwin(int index) {
        for (int other : memorySeen.keySet()) {
            // Only called for keys already in the map, so get(index) holds a value to compare by
            // equals.
            if (other != index && memorySeen.get(other).equals(memorySeen.get(index))) {
                return other;
            }
        }
        return -1;
    }

    /**
     * Returns the lowest index that is neither seen, matched nor besides; passing -1 excludes no
     * card.
     */
    private static int unseenCard(app.dailyreward.MemoryGameScene memory, int besides) {
        for (int index = 0; index < memory.cards.size; index++) {
            if (index != besides && !memorySeen.containsKey(index) && !memory.cards.get(index).matched) {
                return index;
            }
        }
        return -1;
    }

    /** Taps card index, at column index / 4 and row index % 4 of the board. */
    private static void tapCard(View view, int index) throws InterruptedException {
        // Four rows of 113-pixel cells: index 5 is column 1, row 1, tapped at (335, 385).
        tap(view, new String[] {"tap", String.valueOf(222 + 113 * (index / 4)), String.valueOf(272 + 113 * (index % 4))}, 0.5f);
    }

    /** A tap at words[1], words[2], then that many seconds of frames. */
    private static void tap(View view, String[] words, float after) throws InterruptedException {
        touch(view, MotionEvent.ACTION_DOWN, words);
        // 0.1 s between down and up, matching the "tap" step.
        frames(0.1f);
        touch(view, MotionEvent.ACTION_UP, words);
        frames(after);
    }

    /** A swipe's point after step twelfths of the way, on the axis at index (1 for x, 2 for y). */
    private static float lerp(String[] words, int index, int step) {
        float from = Float.parseFloat(words[index]);
        // Computed in float: for "swipe 100 200 400 200", step 6 on x gives 100 + 300 * 6 / 12 =
        // 250.
        return from + (Float.parseFloat(words[index + 2]) - from) * step / 12;
    }

    /** The point of the finger a "press" keeps down, or null. */
    private static String[] pressed;

    /** A touch at words[1], words[2]; while a finger is pressed, as a second finger (pointer 1) beside it. */
    private static void touch(View view, int action, String[] words) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event;
        if (pressed == null) {
            // No held finger: a plain single-pointer event with no meta state.
            event = MotionEvent.obtain(now, now, action, Float.parseFloat(words[1]), Float.parseFloat(words[2]), 0);
        } else {
            MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            for (int finger = 0; finger < 2; finger++) {
                // Pointer 0 is the held finger at the pressed point and pointer 1 the new touch at
                // words.
                fingers[finger].id = finger;
                String[] point = finger == 0 ? pressed : words;
                at[finger].x = Float.parseFloat(point[1]);
                at[finger].y = Float.parseFloat(point[2]);
            }
            // The new finger's down and up become POINTER_DOWN and POINTER_UP, while a move keeps
            // its action.
            int second = action == MotionEvent.ACTION_DOWN ? MotionEvent.ACTION_POINTER_DOWN : action == MotionEvent.ACTION_UP ? MotionEvent.ACTION_POINTER_UP : action;
            // The pointer index bits name pointer 1 as the one acting; the event carries 2
            // pointers, precision 1 on both axes, and zeros for the other fields.
            event = MotionEvent.obtain(now, now, second | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
        }
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, since obtain() takes the event from a shared pool.
        event.recycle();
    }

    /** Prints the screen and window showing, by their names in the screen manager, the save data (with the unlocked level) and "banner" while the ad banner shows. */
    static void report(AndroidLauncher launcher, String step) throws IllegalAccessException {
        GameScreen2 game = launcher.gameHost;
        GameScreen screens = game.getLevelScreen();
        // While the screen manager does not exist yet, the report says "loading" and shows no
        // window.
        String screen = "loading", window = "-";
        if (screens != null) {
            screen = constant("SCREEN_", screens.transitionState);
            window = constant("WINDOW_", screens.screenState);
            if (screens.worldScreen.finishing) {
                // Added to whichever window is showing while the world map's finishing flag is
                // set.
                window += "+MAP_POPUP";
            }
        }
        GameStats stats = game.getPlayerData().getStats();
        // Null while loading, so the level column prints "-".
        GameLevel level = screens == null ? null : screens.gameManager;
        System.out.println("[" + step + "] screen=" + screen + " window=" + window
                + " level=" + (level == null ? "-" : String.valueOf(level.levelId)) + " unlocked=" + game.getPlayerData().getProgress().unlockedLevel
                + " lives=" + stats.lives + " bones=" + stats.bones + " gems=" + stats.diamonds
                + " continues=" + stats.continueCount + (launcher.adManager.bannerView.getVisibility() == View.VISIBLE ? " banner" : "") + saved(game, screens)
                + (screens != null && screens.transitionState == GameScreen.SCREEN_LEVEL ? hero(level) : ""));
        Progress progress = game.getPlayerData().getProgress();
        System.out.println("    masks fire/blue/green/white/yellow=" + stats.fireMasks + "/" + stats.blueMasks + "/" + stats.greenMasks
                + "/" + stats.whiteMasks + "/" + stats.yellowMasks + " mask levels=" + progress.fire + "/" + progress.blue + "/"
                + progress.green + "/" + progress.white + "/" + progress.yellow + " coins=" + stats.coins
                + " character=" + progress.characterId + " mount=" + progress.mountId + " continues=" + stats.continueCount
                + " stars=" + stats.stage + " rewardDay=" + game.getPlayerData().getRecords().day);
        app.level.WorldMapScreen map = screens == null ? null : screens.getPlayer();
        // States from SCREEN_WORLD upward include every world map (see constant), and the chest is
        // reported only while its node is drawn.
        if (map != null && screens.transitionState >= GameScreen.SCREEN_WORLD && map.rewardNode != null && map.rewardNode.drawable) {
            // The chest that holds the map's reward, in screen pixels from the top left, and the reward.
            com.badlogic.gdx.math.Vector3 chest = map.camera.project(new com.badlogic.gdx.math.Vector3(map.rewardNode.x2 + map.rewardNode.getWidth() / 2, map.rewardNode.y2 + map.rewardNode.getHeight() / 2, 0));
            com.badlogic.gdx.math.Vector3 button = map.camera.project(new com.badlogic.gdx.math.Vector3(map.watchAdsLabel.x + map.watchAdsLabel.width / 2, map.watchAdsLabel.y + map.watchAdsLabel.height / 2, 0));
            System.out.println("  chest offered at " + Math.round(chest.x) + "," + Math.round(720 - chest.y) + ": " + app.level.WorldMapScreen.pendingReward
                    + (map.rewardActive ? ", its watch-ads button at " + Math.round(button.x) + "," + Math.round(720 - button.y) : ""));
        }
        // Drains every activity started since the last report, so each one is printed once.
        for (android.content.Intent intent = shadowOf(launcher).getNextStartedActivity(); intent != null; intent = shadowOf(launcher).getNextStartedActivity()) {
            // A chooser wraps the real intent, so the wrapped intent's action and data or type are
            // printed.
            android.content.Intent shown = android.content.Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(android.content.Intent.EXTRA_INTENT) : intent;
            System.out.println("  started: " + intent.getAction() + " " + shown.getAction() + " " + (shown.getData() != null ? shown.getData() : shown.getType()));
        }
        if (screens != null && screens.screenState == GameScreen.WINDOW_CONTROLS_TUTORIAL) {
            System.out.println("  controls tutorial page " + (screens.controlsTutorial.stepIndex + 1) + " of " + screens.controlsSteps.size);
        }
        if (screens != null && screens.screenState == GameScreen.WINDOW_PAD_SETTINGS) {
            app.masks.PadSettingsView pad = screens.padSettingsScreen;
            System.out.println("  pad settings page " + (pad.page + 1) + ": transparency=" + pad.transparency + " padLeftX=" + pad.padLeftX
                    + " rightFromLeft=" + pad.padDistanceRightFromLeft + " padRightX=" + pad.padRightX + " padY=" + pad.padY
                    + " controlScale=" + pad.controlScale + " spacing=" + pad.padDistanceRightEachOther
                    + "; the pad's transparency " + level.padControls().transparency);
        }
        if (screens != null && screens.screenState == GameScreen.WINDOW_MEMORY) {
            app.dailyreward.MemoryGameScene memory = screens.memoryScreen;
            String faces = "";
            for (int i = 0; i < memory.cards.size; i++) {
                app.dailyreward.MemoryGameScene.Card card = memory.cards.get(i);
                // Only matched or face-up cards are listed, each as index=value.
                faces += card.matched ? " " + i + "=" + card.value + "(matched)" : card.opening ? " " + i + "=" + card.value : "";
            }
            System.out.println("  memory: playing=" + memory.playing + " time=" + memory.timeLeft + " matches=" + memory.rewardCount + " face up:" + faces);
        }
        if (screens != null && screens.screenState == GameScreen.WINDOW_SETTINGS) {
            System.out.println("  settings: music=" + game.overlay.soundVolume + " effects=" + game.overlay.effectVolume
                    + " check box=" + screens.settingsScreen.muteCheckbox.m0 + "; the HUD's mask tray shows: " + level.getHud().hud.enabled);
        }
    }

    /** In a level: its stage (and the tutorial's step), the HUD's counters, and the hero's, the boomerang's, (in a boss level) the boss's and (while riding) the mount's body positions in world pixels (x right, y up), a tiki warrior's place (or beaten) and, while riding, the flame charges. */
    static String hero(GameLevel level) {
        // Empty when there is no level or its stage is unset.
        if (level == null || level.tutorial == null) {
            return "";
        }
        // The tutorial step is printed only in the tuto stage; boss heads only when bossIndex is
        // above 0; riding only for a positive rideType.
        String text = " stage=" + level.tutorial.name() + (level.tutorial == app.level.Stage.tuto ? " step=" + level.pendingAction : "") + " hud: lives=" + level.getHud().getLifeGauge().reserve + " bones=" + level.getHud().bones.count
                + (level.bossIndex > 0 ? " boss heads=" + level.getHud().headSprites.slotCount : "") + (level.rideType > 0 ? " riding=" + level.rideType : "");
        for (SkeletonActor actor : level.allActors) {
            // TIKIONE is the boss only in a boss level; otherwise it falls through to the tiki
            // branch.
            boolean boss = level.bossIndex > 0 && actor.name.equals("TIKIONE");
            if ((actor.name.equals("ACTOR") || actor.name.equals("BOME") || boss) && actor.body != null) {
                Vector2 at = actor.body.getPosition();
                // Body positions are multiplied by 100 and rounded, so 3.456 prints as 346.
                text += (boss ? " boss=" : actor.name.equals("ACTOR") ? " hero=" : " bome=") + Math.round(at.x * 100) + "," + Math.round(at.y * 100);
            } else if (actor.name.equals("TIKIONE")) {
                // A tiki whose needsUpdate is set is reported as beaten; otherwise its actor
                // position is printed.
                text += actor.needsUpdate ? " tiki=beaten" : " tiki=" + Math.round(actor.x2) + "," + Math.round(actor.y2);
            }
            // Flag 3 on the hero is printed as "on rope".
            if (actor.name.equals("ACTOR") && actor.isFlagSet(3)) {
                text += " on rope";
            }
        }
        // The mount's position and flame charges are printed only once the level is ready to start
        // and the companion has a body.
        if (level.isReadyToStart() && level.companion.body != null) {
            Vector2 at = level.companion.body.getPosition();
            text += " ride=" + Math.round(at.x * 100) + "," + Math.round(at.y * 100);
            text += " flames=" + level.getHud().flameMeter.charges;
        }
        // The mount's buttons, left of the jump pad (846, 608): dismount while riding, mount after.
        text += (level.getControls().riderSprite.isVisible() ? " dismount button" : "") + (level.getControls().mountSprite.isVisible() ? " mount button" : "");
        return text;
    }

    /** Over the completed window, the level's saved stars and best score. */
    static String saved(GameScreen2 game, GameScreen screens) {
        // Only while the completed window shows a current level; the stars come from its int slot
        // and the best score from its long slot, both keyed by the level number.
        if (screens != null && screens.screenState == GameScreen.WINDOW_LEVEL_COMPLETED && screens.levelCompletedScreen.currentLevel != null) {
            int number = screens.levelCompletedScreen.currentLevel.number;
            return " stars=" + game.getPlayerData().getSlots().getIntSlot(number) + " best=" + game.getPlayerData().getSlots().getLongSlot(number);
        }
        return "";
    }

    static String constant(String prefix, int value) throws IllegalAccessException {
        // getFields() yields public fields only; the prefix keeps SCREEN_ and WINDOW_ constants
        // with equal values apart.
        for (Field field : GameScreen.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getName().startsWith(prefix) && field.getInt(null) == value) {
                return field.getName().substring(prefix.length());
            }
        }
        // The screen manager shows world n's map as SCREEN_WORLD + n - 1.
        int world = value - GameScreen.SCREEN_WORLD + 1;
        // SCREEN_WORLD + 2 prints WORLD3; a value with no constant, beyond world 12 or for WINDOW_
        // prints as its number.
        return prefix.equals("SCREEN_") && world > 1 && world <= 12 ? "WORLD" + world : String.valueOf(value);
    }
}
