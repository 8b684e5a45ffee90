/*
 * Changes no pad value and calls neither applyPadValues nor markDirty, as the row buttons do; the
 * click only plays effect 47.
 */
package app.masks;

import app.input.ClickAction;

/** The pad settings check box: it checks and unchecks itself; the click only plays the button sound. */
public final class PadCheckListener extends ClickAction {

    public final PadSettingsView view;

    public PadCheckListener(PadSettingsView view) {
        this.view = view;
    }

    @Override
    public void onClick() {
        view.game.overlay.playEffect(47);
    }
}
