/*
 * Click handler for ConsentScreen's titleLabel. Unless the level screen is transitioning, it calls
 * overlay.play(47) and passes a fixed privacy-policy address string to z6.a_2.z.e.
 */
package app.masks;

import game.level.GameScreen2;
import app.screens.GameScreen;

public final class PrivacyPolicyListener extends m3.e_2 {

    public final ConsentScreen screen;

    public PrivacyPolicyListener(ConsentScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void i() {

        GameScreen screen = this.screen;

        if (!screen.game.levelScreen.isTransitioning()) {
            GameScreen2 game = screen.game;
            game.overlay.play(47);

            game.levelScreen.getClass();
            z6.a_2.z.e("https://www.studio.example/privacypolicy/");
        }
    }
}
