/*
 * Handles a settings-scene click: outside level transitions it plays effect 47, unchecks
 * consentButton and, when the launcher holds a backCallback, posts a ConsentInfoRunnable built
 * from it to that callback's activity.
 */
package app.dailyreward;

import app.input.ClickAction;
import com.jalnetor.game.AndroidLauncher;
import game.level.ConsentInfoRunnable;
import game.level.GameScreen2;

public final class ExploreListener extends ClickAction {
    public final SettingsScene menu;

    public ExploreListener(SettingsScene menu) {
        this.menu = menu;
    }

    @Override
    public void onClick() {
        SettingsScene m = this.menu;
        if (m.game.levelScreen.isTransitioning()) return;
        GameScreen2 g = m.game;
        g.overlay.playEffect(47);
        m.consentButton.setChecked(false);
        AndroidLauncher a = (AndroidLauncher) g.activity;
        com.jalnetor.game.Callback cb = a.backCallback;
        if (cb != null) {
            ConsentInfoRunnable r = new ConsentInfoRunnable(cb);
            // runOnUiThread queues the runnable on Android's main thread instead of running it
            // here; with no callback the click only plays the sound and unchecks the button.
            cb.activity.runOnUiThread(r);
        }
    }
}
