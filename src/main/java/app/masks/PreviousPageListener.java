/*
 * Moves view.page down to 0 and stops there; the sound plays on every click, so a tap on page 0 is
 * heard but changes nothing.
 */
package app.masks;

import app.input.ClickAction;

/** Previous-page button of the pad settings: back to the position rows (page 0). */
public final class PreviousPageListener extends ClickAction {

    public final PadSettingsView view;

    public PreviousPageListener(PadSettingsView view) {
        this.view = view;
    }

    @Override
    public void onClick() {
        view.game.overlay.playEffect(47);
        if (view.page > 0) {
            view.page--;
        }
    }
}
