/*
 * Runnable the reward dialog uses as its close action: it hides the ad banner, stops drawing the
 * reward dialog, closes the wheel screen and re-enables its input.
 */
package app.dailyreward;

import com.jalnetor.game.AndroidLauncher;

public final class WheelCloseAction implements Runnable {
    @Override
    public void run() {
        ((AndroidLauncher) wheelScreen.game.activity).hideAdBanner();
        wheelScreen.rewardShown = false;
        wheelScreen.closeScreen();
        wheelScreen.inputState.enabled = true;
    }

    public final WheelScreen wheelScreen;

    public WheelCloseAction(WheelScreen screen) {
        super();
        this.wheelScreen = screen;
    }
}
