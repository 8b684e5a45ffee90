/*
 * Click handler that moves SkillTreeScreen.selectedId up by one and then calls refreshButton.
 * Nothing happens while the level screen is transitioning.
 */
package app.masks;

import game.level.GameScreen2;
import app.collision.LevelScreen;

public final class IncrementListener extends m3.e_2 {

    public final SkillTreeScreen screen;

    public IncrementListener(SkillTreeScreen screen) {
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

            // The bound is slotCount itself. With slotCount 3, ids 0–2 step up and 3 stays at 3,
            // so selectedId can reach slotCount.
            if (selectedId < screen.slotCount)
            {
                ++selectedId;

                screen.selectedId = selectedId;
            }

            screen.refreshButton();
        }
    }
}
