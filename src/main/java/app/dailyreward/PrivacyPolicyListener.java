/*
 * Responds to a click on the settings scene's privacy button by playing effect 47, clearing its
 * checked state and handing a fixed address to App.net.openURI.
 */
package app.dailyreward;

import app.input.ClickAction;
import core.App;
import game.level.GameScreen2;

/**
 * Opens the privacy policy page. Blocked while a level transition is active.
 */
public final class PrivacyPolicyListener extends ClickAction {
    public final SettingsScene menu;

    public PrivacyPolicyListener(SettingsScene menu) {
        this.menu = menu;
    }

    @Override
    public void onClick() {
        SettingsScene m = this.menu;
        // This return also skips the sound and the unchecking, so a click during a transition
        // leaves the button checked.
        if (m.game.levelScreen.isTransitioning()) {
            return;
        }
        GameScreen2 g = m.game;
        g.overlay.playEffect(47);
        m.privacyButton.setChecked(false);
        App.net.openURI("https://www.studio.example/privacypolicy/");
    }
}
