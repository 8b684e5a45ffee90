/*
 * Moves view.page from 0 to 1 and no further; like the other page buttons it plays the sound
 * first, so a click on page 1 is heard but changes nothing.
 */
package app.masks;

import app.input.ClickAction;

/** Next-page button of the pad settings: from the position rows (page 0) to scale and spacing (page 1). */
public final class NextPageListener extends ClickAction {

    public final PadSettingsView view;

    public NextPageListener(PadSettingsView view) {
        this.view = view;
    }

    @Override
    public void onClick() {
        view.game.overlay.playEffect(47);
        if (view.page < 1) {
            view.page++;
        }
    }
}
