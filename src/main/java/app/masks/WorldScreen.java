/*
 * Steps selectedIndex back towards 0 and never below it; the sound plays on every click, even on
 * page 0.
 */
package app.masks;

import app.input.ClickAction;

/** The shop's previous-page arrow. */
public final class WorldScreen extends ClickAction {

    public final ShopScreen screen;

    public WorldScreen(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
        screen.game.overlay.playEffect(47);
        if (screen.selectedIndex > 0) {
            screen.selectedIndex--;
        }
    }
}
