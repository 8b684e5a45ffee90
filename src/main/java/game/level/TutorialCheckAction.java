/*
 * Click handler that hands each tap straight to the tray it was built with.
 */
package game.level;

import app.input.ClickAction;

/** The level tutorial's button over the fire mask in the tray: a tap uses the mask. */
public final class TutorialCheckAction extends ClickAction {

    public final Hud.Tray tray;

    public TutorialCheckAction(Hud.Tray tray) {
        this.tray = tray;
    }

    @Override
    public void onClick() {
        tray.onGaugeTapped();
    }
}
