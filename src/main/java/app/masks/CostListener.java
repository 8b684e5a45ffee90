/*
 * Does the whole upgrade here: guard the button and the wallet, raise one level counter, take the
 * coins, save, play the sound and refresh the panel, in that order.
 */
package app.masks;

import app.input.ClickAction;
import game.level.GameScreen2;

/**
 * The price button of the mask panel: raises the shown mask one level for its price in coins.
 * The button is disabled while the coins fall short and hidden at the top level (10), so a click
 * then does nothing.
 */
public final class CostListener extends ClickAction {

    public final MaskSelectPanel panel;

    public CostListener(MaskSelectPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick() {
        MaskSelectPanel panel = this.panel;
        panel.costButton.d0(false);
        // Every guard returns before any sound, so a rejected click is silent; a null maskType is
        // turned away here too.
        if (panel.costButton.n0 || !panel.costButton.g || panel.maskType == null) {
            return;
        }
        GameScreen2 game = panel.game;
        int price = panel.maskType.getPrice();
        // Coins are read once and reused for the debit: 500 coins and a price of 120 leave 380.
        int coins = game.getPlayerData().wallet().coins;
        if (coins < price) {
            return;
        }
        // A mask type without a case returns before the debit, so for it nothing is charged or
        // saved.
        switch (panel.maskType) {
            case FIRE:
                game.getPlayerData().maskLevels().fire++;
                break;
            case BLUE:
                game.getPlayerData().maskLevels().blue++;
                break;
            case GREEN:
                game.getPlayerData().maskLevels().green++;
                break;
            case WHITE:
                game.getPlayerData().maskLevels().white++;
                break;
            case YELLOW:
                game.getPlayerData().maskLevels().yellow++;
                break;
            default:
                return;
        }
        // Runs only after a level counter was raised, so coins and level always change together.
        game.getPlayerData().wallet().coins = coins - price;
        // The coins are kept with the stats, the mask levels with the progress: both are saved.
        game.getPlayerData().save();
        // Sound 71 is the upgrade sound.
        game.overlay.playEffect(71);
        // Called last, once the level, the coins and the save are done.
        panel.refreshMask();
    }
}
