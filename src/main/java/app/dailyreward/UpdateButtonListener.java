/*
 * Click handler for UpdateScreen's button: it unchecks the button, then opens a fixed store page
 * through Gdx.net unless the level screen is transitioning.
 */
package app.dailyreward;

import app.input.ClickAction;
import com.badlogic.gdx.Gdx;

public final class UpdateButtonListener extends ClickAction {
    public final UpdateScreen screen;

    public UpdateButtonListener(UpdateScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
        // Unchecking comes first, so the toggle state clears even when the click is ignored.
        screen.updateButton.setChecked(false);
        if (!screen.game.levelScreen.isTransitioning()) {
            String link = "https://play.google.com/store/apps/details?id=com.example.app";
            Gdx.net.openURI(link);
        }
    }
}
