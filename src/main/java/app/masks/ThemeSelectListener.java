/*
 * Click handler that starts a purchase for the theme chosen on ShopScreen. It calls d0(false) on
 * fireLabel and then continues only while that label's n0 is false.
 */
package app.masks;

import game.level.GameScreen2;
import game.level.ProductSku;

public final class ThemeSelectListener extends m3.e_2 {

    public final ShopScreen screen;

    public ThemeSelectListener(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void i() {
        ShopScreen screen = this.screen;

        screen.fireLabel.d0(false);

        if (!screen.fireLabel.n0)
        {
            GameScreen2 game = screen.game;

            game.overlay.play(47);

            int selectedTheme = screen.selectedIndex;
            // Index 0 buys FIRE1 and index 1 buys WHITE1. Any other index gets only the
            // overlay.play(47) call. case 0 comes last, so it needs no break.
            switch (selectedTheme)
            {
                default:
                    break;

                case 1:
                    game.getMenuPanel().buyItem(ProductSku.WHITE1);
                    break;

                case 0:
                    game.getMenuPanel().buyItem(ProductSku.FIRE1);
            }
        }
    }
}
