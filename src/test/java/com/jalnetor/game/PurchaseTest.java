package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.collision.GameScreen;

import billing.BillingConnection;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop's first buy button on its first page buys a continues pack from the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PurchaseTest {

    @Test
    public void anUnpaidPurchaseGrantsNothing() {
        int continues = openShop();
        tapBuy();
        assertEquals(continues, launcher.gameHost.getPlayerData().getInventory().continueCount);
    }

    @Test
    public void aPaidPurchaseGrantsTheContinuesPack() {
        int continues = openShop();
        BillingConnection.paidForTests = true;
        tapBuy();
        assertEquals(continues + 3, launcher.gameHost.getPlayerData().getInventory().continueCount);
    }

    @After
    public void unpaid() {
        BillingConnection.paidForTests = false;
    }

    private AndroidLauncher launcher;

    /** Starts the game and opens the shop as the world HUD's shop button does; returns the continues held. */
    private int openShop() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frames(2000);
        // The consent window's Allow: the start goes on.
        tap(827, 539);
        frames(2000);
        GameScreen screens = launcher.gameHost.getLevelScreen();
        screens.showShop(false);
        frames(2000);
        assertEquals(GameScreen.WINDOW_SHOP, screens.screenState);
        return launcher.gameHost.getPlayerData().getInventory().continueCount;
    }

    /** Taps the first card's price button (stage x 325..477, y 95..151 in ShopScreen's layout). */
    private void tapBuy() {
        tap(401, 597);
        frames(1000);
    }

    private void tap(float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            launcher.graphics.view.dispatchTouchEvent(event);
            event.recycle();
            frames(action == MotionEvent.ACTION_DOWN ? 100 : 200);
        }
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
