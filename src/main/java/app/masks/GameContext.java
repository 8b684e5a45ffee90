/*
 * Moves the shop one page forward and stops at 2; the sound plays even on the last page, where the
 * index stays put.
 */
package app.masks;

import app.input.ClickAction;

/** The shop's next-page arrow: pages 0 to 2. */
public final class GameContext extends ClickAction {

    public final ShopScreen screen;

    public GameContext(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
        screen.game.overlay.playEffect(47);
        if (screen.selectedIndex < 2) {
            screen.selectedIndex++;
        }
    }
}
