package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.collision.GameScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AndroidLauncherTest {

    @Test
    public void startsIntoTheTutorialLevelAndThePauseButtonOpensThePauseWindow() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frames(2000);
        GameScreen screens = launcher.gameHost.getLevelScreen();
        assertEquals(GameScreen.SCREEN_LEVEL, screens.transitionState);
        assertEquals(GameScreen.WINDOW_NONE, screens.screenState);

        // The pause button sits at the top left of the 1280 x 720 HUD.
        View view = launcher.graphics.view;
        tap(view, MotionEvent.ACTION_DOWN);
        frames(100);
        tap(view, MotionEvent.ACTION_UP);
        frames(200);
        assertEquals(GameScreen.WINDOW_PAUSE, screens.screenState);
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 67, 70, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
