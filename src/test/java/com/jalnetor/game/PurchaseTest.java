/*
 * Robolectric tests that drive the running game by taps at fixed screen pixels and then check the
 * saved player data: shop purchases with bones and with store products, the garage's mount, the
 * skins screen's characters and the vault's mask upgrade. Each test builds a fresh activity
 * through started(), reaches the right screen, taps, and lets the main looper run simulated frames
 * before reading the inventory or progress. Store purchases succeed only while
 * BillingConnection.paidForTests is true, and the @After method clears it so one test's payment
 * never carries into the next. Where the game's timers count real time, steps also sleep on the
 * real clock.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.collision.GameScreen;
import app.level.WorldMapScreen2;
import app.level.NextLevelAction;
import app.masks.MountPanel;

import billing.BillingConnection;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.level.CharacterType;
import game.level.CharacterType2;
import game.level.Element;
import game.level.GameConfig;
import game.level.GameLevel;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import savedata.GameStats;
import savedata.Progress;

/**
 * The world map's shop, garage, skins and vault: what is bought for bones or coins, and the store
 * products, which grant only once paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PurchaseTest {

    @Test
    public void anUnpaidPurchaseGrantsNothing() throws InterruptedException {
        // The count is read before any purchase, so the assertion compares against the starting
        // value.
        int continues = openShop();
        tap(401, 597);
        assertEquals(continues, launcher.gameHost.getPlayerData().getInventory().continueCount);
    }

    @Test
    public void aPaidPurchaseGrantsTheContinuesPack() throws InterruptedException {
        int continues = openShop();
        // Payment is switched on only once the shop is open, so the same button now grants exactly
        // three continues.
        BillingConnection.paidForTests = true;
        tap(401, 597);
        assertEquals(continues + 3, launcher.gameHost.getPlayerData().getInventory().continueCount);
    }

    @Test
    public void twoMasksBoughtWithBonesAreHeldAndOneIsUsedInTheLevel() throws InterruptedException {
        openShop();
        GameStats stock = launcher.gameHost.getPlayerData().getInventory();
        // With 300 bones, 200 for blue and 100 for yellow leave 0, so the white mask at 200 must
        // be refused.
        stock.bones = 300;
        tap(930, 432);
        // Page 1: the blue mask (200 bones), the yellow (100), the white (200, too few bones left).
        tap(401, 597);
        tap(584, 597);
        tap(767, 597);
        assertEquals(0, stock.bones);
        assertEquals(1, stock.blueMasks);
        assertEquals(1, stock.yellowMasks);
        assertEquals(0, stock.whiteMasks);
        // getLevelScreen returns the screen manager, which holds both the level (gameManager) and
        // the world map.
        GameScreen screens = launcher.gameHost.getLevelScreen();
        // The window closes and the level takes input again, as the garage's and vault's closing does.
        screens.refresh();
        frames(1000);
        // The level's mask tray shows the held masks; its fourth button is the blue mask's.
        Actor slot = screens.gameManager.getHud().backLayer.getActors().get(4);
        // Stage y counts up from the bottom, so the actor's centre is flipped against the
        // 720-pixel height to get a touch point measured from the top.
        tap(slot.getX() + slot.getWidth() / 2, 720 - slot.getY() - slot.getHeight() / 2);
        // Using the mask spends the one held and sets the blue buff.
        assertEquals(0, stock.blueMasks);
        assertTrue(screens.gameManager.getBuffState().blueActive);
    }

    @Test
    public void theGarageMountsOnlyAnOwnedMountAndTheHeroRidesItInALevel() throws InterruptedException {
        // The garage panel is fetched from the map before its button is tapped, and its fields are
        // checked once it has opened.
        MountPanel garage = worldMap().garageScreen;
        tap(1227, 59);
        Progress progress = launcher.gameHost.getPlayerData().getProgress();
        assertTrue(garage.upButton.isVisible());
        // The next arrow shows the rex; its button starts the store purchase, which answers unpaid.
        tap(975, 398);
        tap(723, 512);
        // Unpaid, the purchase leaves the mount id at 0.
        assertEquals(0, progress.mountId);
        BillingConnection.paidForTests = true;
        // Paid, the first tap on this button buys the rex and the second one mounts it.
        tap(723, 512);
        assertTrue(garage.ownsRex);
        tap(723, 512);
        assertEquals(CharacterType2.REX.id, progress.mountId);
        assertTrue(garage.downButton.isVisible());
        // The first gate's level, once the actor's glide onto it ends, and Play (483, 596): the
        // hero rides the rex. The glide and the level's start keep real time (libGDX's Timer).
        back();
        // realTime interleaves real sleeps with looper frames, so both the Timer and the frame
        // loop move on.
        realTime(2);
        WorldMapScreen2 map = (WorldMapScreen2) launcher.gameHost.getLevelScreen().getPlayer();
        Rectangle gate = map.level1Node.getBounds();
        // The gate's world-space centre is projected by the map camera to screen coordinates with
        // y up, then flipped for the touch.
        Vector3 point = map.camera.project(new Vector3(gate.x + gate.width / 2, gate.y + gate.height / 2, 0));
        tap(point.x, 720 - point.y);
        tap(483, 596);
        // The level's start runs on the Timer too, so it needs real time before rideType is set.
        realTime(4);
        GameLevel level = launcher.gameHost.getLevelScreen().gameManager;
        assertEquals(CharacterType2.REX.id, level.rideType);
    }

    @Test
    public void theSkinsChooseTwoCharactersAndALockedOneOnlyOncePaid() throws InterruptedException {
        worldMap();
        tap(1114, 59);
        Progress progress = launcher.gameHost.getPlayerData().getProgress();
        // Next arrow (1110, 360), Use (760, 490): Clara, then the locked Eldrin (the store, unpaid).
        tap(1110, 360);
        tap(760, 490);
        assertEquals(CharacterType.CLARA.id, progress.characterId);
        // The second next arrow reaches the locked character; Use while unpaid keeps Clara
        // selected.
        tap(1110, 360);
        tap(760, 490);
        assertEquals(CharacterType.CLARA.id, progress.characterId);
        BillingConnection.paidForTests = true;
        // Paid, the first Use buys the character and the second selects it; the id expected is
        // CharacterType.MIGHT's.
        tap(760, 490);
        tap(760, 490);
        assertEquals(CharacterType.MIGHT.id, progress.characterId);
    }

    @Test
    public void theVaultUpgradesAMaskWithCoinsOnly() throws InterruptedException {
        worldMap();
        Progress progress = launcher.gameHost.getPlayerData().getProgress();
        GameStats wallet = launcher.gameHost.getPlayerData().getStats();
        progress.unlockedLevel = GameConfig.startLevel;
        // The vault (53, 336), its fire mask's price button (699, 526): refused without coins;
        // closed and opened again with them, it upgrades.
        tap(53, 336);
        tap(699, 526);
        assertEquals(1, progress.fire);
        // Exactly the price, so a successful upgrade leaves 0 coins, showing the price was charged
        // once.
        wallet.coins = Element.FIRE.getPrice();
        // The vault is closed and reopened so that it reads the new coin total.
        back();
        tap(53, 336);
        tap(699, 526);
        assertEquals(2, progress.fire);
        assertEquals(0, wallet.coins);
    }

    @After
    public void unpaid() {
        // Static, so it would otherwise stay set for every test that runs after a paid one.
        BillingConnection.paidForTests = false;
    }

    /**
     * Set by started(); each test builds its own activity.
     */
    private AndroidLauncher launcher;

    /**
     * Opens the shop over the tutorial level, by the map's shop button's click handler
     * (NextLevelAction), so that what is bought can be used in that level; returns the continues
     * held.
     */
    private int openShop() throws InterruptedException {
        GameScreen screens = started();
        // The click handler is called directly rather than by tapping the map's button.
        new NextLevelAction(screens.worldScreen).onClick();
        frames(2000);
        // Checked here so that later taps are known to land on the shop.
        assertEquals(GameScreen.WINDOW_SHOP, screens.screenState);
        return launcher.gameHost.getPlayerData().getInventory().continueCount;
    }

    /** Starts the game, into the tutorial level. */
    private GameScreen started() throws InterruptedException {
        // setup() drives the activity through create, start and resume.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frames(2000);
        // The consent window's Allow: the start goes on.
        tap(827, 539);
        // The level's start task (setupLevel) runs on libGDX's Timer, which keeps real time, and
        // takes the input: let it run before the window opens.
        frames(2000);
        // Idling the looper advances only the simulated clock, so the real sleep lets the Timer's
        // wall-clock delay pass.
        Thread.sleep(300);
        frames(500);
        return launcher.gameHost.getLevelScreen();
    }

    /** Starts the game and shows the first world map, as the story's end does (README: its buttons). */
    private GameScreen worldMap() throws InterruptedException {
        GameScreen screens = started();
        // The map is shown over the started game rather than reached through the story.
        screens.loadWorld(false, true);
        frames(2000);
        return screens;
    }

    private void back() {
        // A full down and up pair, as a real key press delivers it.
        launcher.graphics.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.graphics.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // One second of frames lets the close take effect before the next step.
        frames(1000);
    }

    /**
     * A tap at screen pixels from the top left. The shop's price buttons lie at (401, 597), (584,
     * 597) and (767, 597) (stage x 325..477 and the next cards 183 to the right, y 95..151 in
     * ShopScreen's layout); its next-page arrow at (930, 432).
     */
    private void tap(float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            // Down and up each get the current uptime as both down time and event time, with no
            // meta state.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            // The touch goes to the game's view in screen pixels, exactly as the device would
            // deliver it.
            launcher.graphics.view.dispatchTouchEvent(event);
            // Recycled after dispatch, since obtain() takes the event from a shared pool.
            event.recycle();
            // 100 ms after the press and 200 ms after the release: 300 ms of frames for each tap.
            frames(action == MotionEvent.ACTION_DOWN ? 100 : 200);
        }
    }

    private static void realTime(int seconds) throws InterruptedException {
        // Two steps a second, each a 200 ms real sleep plus 300 ms of frames: realTime(4) gives 8
        // steps, 1.6 s real and 2.4 s simulated.
        for (int step = 0; step < seconds * 2; step++) {
            Thread.sleep(200);
            frames(300);
        }
    }

    private static void frames(long millis) {
        // Advances the looper's simulated clock and runs the messages that fall due; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
