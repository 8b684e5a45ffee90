/*
 * Undoes ownership of an item when consume is called with its product id. The id is resolved with
 * ProductSku.findByPackage, and the single matching block clears the related save flag, moves the
 * player off that item if it is equipped, saves, and refreshes any open shop or garage panel. The
 * mount and no-ads blocks run only when the account is not premium, while the premium and
 * character blocks run regardless. The launcher field supplies the game host whose save data is
 * edited; the constructor passes billingLauncher and skus on to BillingManager.
 */
package game.level;

import com.jalnetor.game.AndroidLauncher;

import app.collision.GameScreen;
import app.masks.MountPanel;
import app.masks.ShopScreen;

import java.util.List;

public final class ProductPurchaseCallback extends BillingManager {

    @Override
    public final void consume(String productId) {
        // A null or unrecognised id yields null, which fails every check below, so nothing is
        // changed or saved.
        ProductSku productStored = ProductSku.findByPackage(productId);
        GameScreen2 game = this.launcher.gameHost;
        // Read once before any block runs, so clearing premium in the PREMIUN block cannot affect
        // the other checks in the same call.
        boolean brandRemoval = game.getSave().getAccount().premium;

        if (productStored != null && ProductSku.NOADS.packageName.equals(productStored.packageName) && brandRemoval == false) {
            GameScreen screen = game.levelScreen;
            if (screen != null) {
                ShopScreen shop = screen.shopScreen;
                if (shop != null) {
                    shop.refresh();
                }
            }
            // Only progress is saved here; the premium flag lives in the account and is left
            // untouched.
            game.getSave().getProgress().noAds = false;
            game.getSave().saveProgress();
        }
        if (productStored != null && ProductSku.GREENDINO.packageName.equals(productStored.packageName) && brandRemoval == false) {
            // Each mount block resets mountId to 0 when the revoked mount is the equipped one, so
            // the saved progress does not keep it equipped. For example, with mountId equal to
            // CharacterType2.GREEN.id, consuming GREENDINO leaves mountId at 0 and ownsGreenDino
            // false.
            if (game.getSave().getProgress().mountId == CharacterType2.GREEN.id) {
                game.getSave().getProgress().mountId = 0;
            }
            game.getSave().getProgress().ownsGreenDino = false;
            game.getSave().saveProgress();
            // The garage panel is updated only when a level screen and its garageScreen both
            // exist; otherwise the saved flags alone carry the change.
            GameScreen screen = game.levelScreen;
            if (screen != null) {
                MountPanel garage = screen.garageScreen;
                if (garage != null) {
                    garage.ownsGreen = false;
                    garage.refresh();
                }
            }
        }
        if (productStored != null && ProductSku.REXDINO.packageName.equals(productStored.packageName) && brandRemoval == false) {
            if (game.getSave().getProgress().mountId == CharacterType2.REX.id) {
                game.getSave().getProgress().mountId = 0;
            }
            game.getSave().getProgress().ownsRexDino = false;
            game.getSave().saveProgress();
            GameScreen screen = game.levelScreen;
            if (screen != null) {
                MountPanel garage = screen.garageScreen;
                if (garage != null) {
                    garage.ownsRex = false;
                    garage.refresh();
                }
            }
        }
        if (productStored != null && ProductSku.DEPDINO.packageName.equals(productStored.packageName) && brandRemoval == false) {
            if (game.getSave().getProgress().mountId == CharacterType2.DEP.id) {
                game.getSave().getProgress().mountId = 0;
            }
            game.getSave().getProgress().ownsDepDino = false;
            game.getSave().saveProgress();
            GameScreen screen = game.levelScreen;
            if (screen != null) {
                MountPanel garage = screen.garageScreen;
                if (garage != null) {
                    garage.ownsDep = false;
                    garage.refresh();
                }
            }
        }
        // TAGLI maps to ownsTagliDino in the save but to ownsPurple on the garage panel.
        if (productStored != null && ProductSku.TAGLI.packageName.equals(productStored.packageName) && brandRemoval == false) {
            if (game.getSave().getProgress().mountId == CharacterType2.TAGLI.id) {
                game.getSave().getProgress().mountId = 0;
            }
            game.getSave().getProgress().ownsTagliDino = false;
            game.getSave().saveProgress();
            GameScreen screen = game.levelScreen;
            if (screen != null) {
                MountPanel garage = screen.garageScreen;
                if (garage != null) {
                    garage.ownsPurple = false;
                    garage.refresh();
                }
            }
        }
        if (productStored != null && ProductSku.SPIKE.packageName.equals(productStored.packageName) && brandRemoval == false) {
            if (game.getSave().getProgress().mountId == CharacterType2.SPIKE.id) {
                game.getSave().getProgress().mountId = 0;
            }
            game.getSave().getProgress().ownsSpikeDino = false;
            game.getSave().saveProgress();
            GameScreen screen = game.levelScreen;
            if (screen != null) {
                MountPanel garage = screen.garageScreen;
                if (garage != null) {
                    garage.ownsSpike = false;
                    garage.refresh();
                }
            }
        }

        // The BLUE product, not BLUEDINO, is handled here, and it is matched against
        // CharacterType2.BLUEDINO.
        if (productStored != null && ProductSku.BLUE.packageName.equals(productStored.packageName) && brandRemoval == false) {
            if (game.getSave().getProgress().mountId == CharacterType2.BLUEDINO.id) {
                game.getSave().getProgress().mountId = 0;
            }
            game.getSave().getProgress().ownsBlueDino = false;
            game.getSave().saveProgress();
            GameScreen screen = game.levelScreen;
            if (screen != null) {
                MountPanel garage = screen.garageScreen;
                if (garage != null) {
                    garage.ownsBlueDino = false;
                    garage.refresh();
                }
            }
        }
        // No premium check applies here; the account, not progress, is changed and written with
        // saveAccount.
        if (productStored != null && ProductSku.PREMIUN.packageName.equals(productStored.packageName)) {
            GameScreen screen = game.levelScreen;
            if (screen != null) {
                ShopScreen shop = screen.shopScreen;
                if (shop != null) {
                    shop.refresh();
                }
            }
            game.getSave().getAccount().premium = false;
            game.getSave().saveAccount();
        }

        // Resolved once; fromId maps a null or unknown characterId to NORMAL, which none of the
        // checks below match.
        CharacterType characterType = CharacterType.fromId(game.getSave().getProgress().characterId);

        // Each character block sets characterId to 0, which is NORMAL's id, when the revoked
        // character is selected, then clears its ownership flag and saves. ELDRIN pairs with
        // MIGHT, SARKON with UNDEAD, KAELEN with ICE and SELENA with SELENA.
        if (productStored != null && ProductSku.ELDRIN.packageName.equals(productStored.packageName)) {
            if (characterType.equals(CharacterType.MIGHT)) {
                game.getSave().getProgress().characterId = 0;
            }
            game.getSave().getProgress().ownsEldrin = false;
            game.getSave().saveProgress();

        }

        if (productStored != null && ProductSku.SARKON.packageName.equals(productStored.packageName)) {
            if (characterType.equals(CharacterType.UNDEAD)) {
                game.getSave().getProgress().characterId = 0;
            }
            game.getSave().getProgress().ownsSarkon = false;
            game.getSave().saveProgress();
        }
        if (productStored != null && ProductSku.KAELEN.packageName.equals(productStored.packageName)) {
            if (characterType.equals(CharacterType.ICE)) {
                game.getSave().getProgress().characterId = 0;
            }
            game.getSave().getProgress().ownsKaelen = false;
            game.getSave().saveProgress();
        }
        if (productStored != null && ProductSku.SELENA.packageName.equals(productStored.packageName)) {
            if (characterType.equals(CharacterType.SELENA)) {
                game.getSave().getProgress().characterId = 0;
            }
            game.getSave().getProgress().ownsSelena = false;
            game.getSave().saveProgress();
        }
    }

    /**
     * androidLauncher becomes the launcher used by consume, while billingLauncher and skus go to
     * BillingManager.
     */
    public ProductPurchaseCallback(AndroidLauncher androidLauncher, AndroidLauncher billingLauncher, List<String> skus) {
        super(billingLauncher, skus);
        this.launcher = androidLauncher;
    }

    public final AndroidLauncher launcher;
}
