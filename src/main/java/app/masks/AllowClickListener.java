/*
 * Click handler for ConsentScreen's allow button. Unless the level screen is transitioning, it
 * calls overlay.play(47), closes the screen and sets allowClicked, which ConsentScreen.onClosed
 * later turns into a stored consent choice.
 */
package app.masks;

import game.level.GameScreen2;

public final class AllowClickListener extends m3.e_2 {

    public final ConsentScreen screen;

    public AllowClickListener(ConsentScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void i() {

        ConsentScreen screen = this.screen;
        // This runs before the transition check, so it happens even when the rest of the click is
        // ignored.
        screen.allowButton.d0(false);

        GameScreen2 game = screen.game;

        if (!game.levelScreen.isTransitioning())
        {
            game.overlay.play(47);

            screen.closeScreen();

            if (screen.trackingEnabled) {
                game.activity.getClass();
            }

            screen.allowClicked = true;
        }
    }
}
