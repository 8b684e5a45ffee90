/*
 * Turns the shop's current page into a purchase request for the menu panel; this listener checks
 * no price or bone count itself, it goes only by the label's state.
 */
package app.masks;

import app.input.ClickAction;
import game.level.GameScreen2;
import game.level.ProductSku;

/**
 * The first card's buy button in the shop: continues from the store on page 0, the blue mask on
 * page 1 and the green mask on page 2 (those two for bones). A disabled button (price unknown or
 * too few bones) does nothing.
 */
public final class ContinueLabelListener extends ClickAction {

    public final ShopScreen screen;

    public ContinueLabelListener(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
        ShopScreen screen = this.screen;
        // The label toggles itself on a click; it is cleared so it never stays checked.
        screen.continueLabel.d0(false);
        // n0 is read after the d0(false) call; when it is set, the click returns before any sound
        // and nothing is requested.
        if (screen.continueLabel.n0) {
            return;
        }
        GameScreen2 game = screen.game;
        // The effect plays before the switch, so a click on any page is heard.
        game.overlay.playEffect(47);
        switch (screen.selectedIndex) {
            case 0:
                game.getMenuPanel().buyItem(ProductSku.CONTINUES);
                break;
            case 1:
                game.getMenuPanel().buyItem(ProductSku.BLUE1);
                break;
            case 2:
                game.getMenuPanel().buyItem(ProductSku.GREEN1);
                break;
            // Any index outside 0 to 2 only plays the sound.
            default:
                break;
        }
    }
}
