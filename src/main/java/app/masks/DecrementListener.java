/*
 * Click handler that moves SkillTreeScreen.selectedId down by one, never below 0, then calls
 * refreshButton. Nothing happens while the level screen is transitioning.
 */
package app.masks;

import game.level.GameScreen2;
import app.collision.LevelScreen;

public final class DecrementListener extends m3.e_2 {

    public final SkillTreeScreen screen;

    public DecrementListener(SkillTreeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void i() {

        SkillTreeScreen screen = this.screen;

        GameScreen2 game = screen.game;

        final app.collision.GameScreen levelScreen = game.levelScreen;

        if (!levelScreen.isTransitioning()) {
            game.overlay.play(47);

            int selectedId = screen.selectedId;

            // At 0 the id stays 0, but overlay.play(47) and refreshButton still run.
            if (selectedId > 0)
            {
                selectedId--;

                screen.selectedId = selectedId;
            }

            screen.refreshButton();
        }
    }
}
