/*
 * Click handler for the HUD's exit button; it reads level and game state through the Hud it was
 * built with.
 */
package game.level;

import app.input.ClickAction;

/** The HUD's exit button: leaves the level for the world map. Ignored while the level is paused. */
public final class SkipDialogAction extends ClickAction {

    public final Hud hud;

    public SkipDialogAction(Hud hud) {
        this.hud = hud;
    }

    @Override
    public void onClick() {
        Hud hud = this.hud;
        // Returning before the sound plays means a tap while paused gives no feedback at all.
        if (hud.level.paused) {
            return;
        }
        hud.game.overlay.playEffect(47);
        hud.game.levelScreen.returnToMenu();
    }
}
