/*
 * Follows the first card's pattern on starterLabel: clear the label, stop if its n0 is set,
 * otherwise play the sound and request the product for the current page.
 */
package app.masks;

import app.input.ClickAction;
import game.level.GameScreen2;
import game.level.ProductSku;

/**
 * The second card's buy button in the shop: the starter kit from the store on page 0 and the
 * yellow mask for bones on page 1 (page 2 has no second card). A disabled button does nothing.
 */
public final class SlotView extends ClickAction {

    public final ShopScreen screen;

    public SlotView(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
        ShopScreen screen = this.screen;
        screen.starterLabel.d0(false);
        if (screen.starterLabel.n0) {
            return;
        }
        GameScreen2 game = screen.game;
        game.overlay.playEffect(47);
        switch (screen.selectedIndex) {
            case 0:
                game.getMenuPanel().buyItem(ProductSku.STARTERKIT);
                break;
            case 1:
                game.getMenuPanel().buyItem(ProductSku.YELLO1);
                break;
            // Page 2, or any other index, lands here: the sound has played but nothing is
            // requested.
            default:
                break;
        }
    }
}
