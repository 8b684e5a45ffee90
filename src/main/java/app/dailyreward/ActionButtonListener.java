/*
 * Click handler for MessageScreen's action button; each click calls show(47) on the overlay of the
 * screen's game.
 */
package app.dailyreward;

import app.input.ClickAction;

public final class ActionButtonListener extends ClickAction {
    public final MessageScreen messageDialog;

    public ActionButtonListener(MessageScreen messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick() {
        messageDialog.game.overlay.show(47);
    }
}
