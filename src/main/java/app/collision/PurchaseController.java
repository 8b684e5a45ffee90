/*
 * Handles shop purchases for the game screen. buyItem treats consumable products one way: it sends
 * them to the store purchase flow through the Android launcher and marks a per-dino pending flag.
 * Any other product it pays for at once out of the player's bones. grantPurchase completes the
 * store side when called with a product and quantity: it switches on the product's ordinal to add
 * inventory or set unlock flags, then saves the matching player data. It also refreshes any
 * garage, shop or skins screen that exists, and for stock bundles consumes the purchase and logs
 * an item event. Shop prices come from the launcher by SKU.
 */
package app.collision;

import com.jalnetor.game.AndroidLauncher;

import core.App;

import game.level.CharacterType2;
import game.level.GameConfig;
import game.level.GameScreen2;
import game.level.ProductSku;

import app.masks.MountPanel;
import app.masks.ShopScreen;

import n2.PreferenceStore;

public final class PurchaseController extends GameConfig {
    public final GameScreen2 game;
    /**
     * Copied into showDinoTutorial on every dino grant; the true default is overwritten in the
     * constructor by the stored requestDinoTutorial preference.
     */
    public boolean dinoTutorialEnabled = true;
    public boolean secondaryDinoPending = false;
    /**
     * Pending flags: buyItem sets one when it starts a store flow for a consumable dino, and
     * grantPurchase clears it, but only when the level screen's garage exists.
     */
    public boolean rexDinoPending = false;
    public boolean depDinoPending = false;
    public boolean greenDinoPending = false;
    public boolean spikeDinoPending = false;
    public boolean tagliDinoPending = false;
    public boolean blueDinoPending = false;
    /**
     * Starts true, then is replaced in the constructor by the stored firstDailyRewarded
     * preference.
     */
    public boolean firstDailyRewarded = true;

    /**
     * Both preference reads replace the field initializers, which Java runs before this body, so
     * whatever the store returns for a missing key decides the starting values.
     */
    public PurchaseController(GameScreen2 gameScreen) {
        this.game = gameScreen;
        this.dinoTutorialEnabled = ((PreferenceStore) gameScreen.getPlayerData().getPreferences()).getBoolean("requestDinoTutorial");
        this.firstDailyRewarded = ((PreferenceStore) gameScreen.getPlayerData().getPreferences()).getBoolean("firstDailyRewarded");
    }

    /**
     * Asks the launcher activity for the store's display price of the SKU; the activity must be an
     * AndroidLauncher.
     */
    public final String getPriceForSku(String sku) {
        return ((AndroidLauncher) this.game.activity).getProductPrice(sku);
    }

    /** The price text, under the name the shop calls it by. */
    public final String localize(String sku) {
        return getPriceForSku(sku);
    }

    /**
     * Entry point for a shop tap. The checks run in order: the tap is ignored while the level
     * screen is transitioning, consumables go to the store flow, and the blue dino may be free
     * past the label limit. Anything else is bought with bones.
     */
    public final void buyItem(ProductSku productSku) {
        // Returning here drops the tap entirely, so nothing is charged or launched mid-transition.
        if (this.game.levelScreen.isTransitioning()) {
            return;
        }
        // Consumables are paid through the store, not bones; the reward arrives later through
        // grantPurchase, so this branch only marks the dino and launches the flow.
        if (productSku.consumable) {
            // Remember which dino is being bought so its purchase result can clear the flag
            switch (productSku.ordinal()) {
                case 12:
                    this.greenDinoPending = true;
                    break;
                case 13:
                    this.rexDinoPending = true;
                    break;
                case 14:
                    this.depDinoPending = true;
                    break;
                case 18:
                    this.spikeDinoPending = true;
                    break;
                case 19:
                    this.tagliDinoPending = true;
                    break;
                case 24:
                    this.blueDinoPending = true;
                    break;
                // Other consumables set no flag but still launch the flow.
                default:
                    break;
            }
            ((AndroidLauncher) this.game.activity).launchPurchaseFlow(productSku);
            return;
        }
        // Free blue dino: the product's id must match BLUEDINO, labels must be hidden and the
        // player's level must be at least labelLimit; then the dino is unlocked with no bones
        // taken. Example: with labelLimit 5, level 5 qualifies, while level 4 falls through to the
        // bones path.
        if (productSku.id == ProductSku.BLUEDINO.id && GameConfig.hideLabels && this.game.getPlayerData().getProgress().level >= GameConfig.labelLimit) {
            MountPanel mountPanel = this.game.levelScreen.garageScreen;
            CharacterType2 characterType2 = CharacterType2.NONE;
            mountPanel.getClass();
            this.game.getPlayerData().getUnlocks().ownsBlueDino = true;
            this.game.getPlayerData().getUnlocks().showDinoTutorial = true;
            // Unlocks are saved before returning, because this branch never reaches the save and
            // deduction below and nothing in inventory changed.
            this.game.getPlayerData().saveUnlocks();
            this.game.overlay.show(42);
            return;
        }
        // The product's rewardCount serves as its bone price. A price equal to the balance is
        // allowed: 30 bones buying a 30-price item leaves 0. 30 bones against a 31 price logs and
        // returns with nothing granted or saved.
        int bones = this.game.getPlayerData().getInventory().bones;
        int price = productSku.rewardCount;
        if (price > bones) {
            App.logger.log("compra ", "not enough bones");
            return;
        }
        // Ordinals 4 to 10 each add a single continue or boost; ordinal 11 unlocks the blue dino
        // and saves unlocks. Any other ordinal falls to default and grants nothing, but the bones
        // are still deducted below.
        switch (productSku.ordinal()) {
            case 4:
                this.game.getPlayerData().getInventory().addContinues(1);
                break;
            case 5:
                this.game.getPlayerData().getInventory().addSrBoosts(1);
                break;
            case 6:
                this.game.getPlayerData().getInventory().addSkunkBoosts(1);
                break;
            case 7:
                this.game.getPlayerData().getInventory().addOwlBoosts(1);
                break;
            case 8:
                this.game.getPlayerData().getInventory().addGtBoosts(1);
                break;
            case 9:
                this.game.getPlayerData().getInventory().addWerewolfBoosts(1);
                break;
            case 10:
                this.game.getPlayerData().getInventory().addVikingBoosts(1);
                break;
            case 11:
                MountPanel mountPanel2 = this.game.levelScreen.garageScreen;
                mountPanel2.getClass();
                this.game.getPlayerData().getUnlocks().ownsBlueDino = true;
                this.game.getPlayerData().getUnlocks().showDinoTutorial = true;
                this.game.getPlayerData().saveUnlocks();
                break;
            default:
                break;
        }
        // Deducts from the balance read before the switch, then saves inventory so the item and
        // the new balance are stored together; overlay 42 is the same one the free blue dino path
        // shows.
        this.game.getPlayerData().getInventory().bones = bones - price;
        this.game.getPlayerData().saveInventory();
        this.game.overlay.show(42);
    }

    /**
     * Applies a completed purchase by product ordinal. Stock bundles (ordinals 0 to 3 and 17) add
     * inventory, save it, consume the purchase and always log. Unlocks (dinos, skins, premium, no
     * ads) set flags and save unlocks, logging dino and no-ads grants only the first time.
     * quantity is read only by ordinal 17; unlisted ordinals do nothing.
     */
    public final void grantPurchase(ProductSku productSku, int quantity) {
        switch (productSku.ordinal()) {
            // Five of each boost; boss boosts are skipped when bossMode is on.
            case 2:
                if (!GameConfig.bossMode) {
                    this.game.getPlayerData().getInventory().addBossBoosts(5);
                }
                this.game.getPlayerData().getInventory().addWerewolfBoosts(5);
                this.game.getPlayerData().getInventory().addVikingBoosts(5);
                this.game.getPlayerData().getInventory().addOwlBoosts(5);
                this.game.getPlayerData().getInventory().addGtBoosts(5);
                this.game.getPlayerData().getInventory().addSkunkBoosts(5);
                this.game.getPlayerData().saveInventory();
                AndroidLauncher androidLauncher = (AndroidLauncher) this.game.activity;
                androidLauncher.consumePurchase(productSku);
                // Consumes the store purchase and then logs the event; both calls need the
                // activity to be an AndroidLauncher.
                androidLauncher.logItemEvent("auto", "purchase", "purchaseManager", "purchase_each5");
                return;
            // Ordinal 0 gives 20 continues, 10 of each boost and, outside bossMode, 20 boss
            // boosts; the starterAvailable preference is then removed and flushed right away.
            case 0:
                this.game.getPlayerData().getInventory().addContinues(20);
                this.game.getPlayerData().getInventory().addWerewolfBoosts(10);
                this.game.getPlayerData().getInventory().addVikingBoosts(10);
                this.game.getPlayerData().getInventory().addOwlBoosts(10);
                this.game.getPlayerData().getInventory().addGtBoosts(10);
                this.game.getPlayerData().getInventory().addSkunkBoosts(10);
                if (!GameConfig.bossMode) {
                    this.game.getPlayerData().getInventory().addBossBoosts(20);
                }
                this.game.getPlayerData().saveInventory();
                ((PreferenceStore) this.game.getPlayerData().getPreferences()).remove("starterAvailable");
                ((PreferenceStore) this.game.getPlayerData().getPreferences()).flush();
                // The level screen and its shop may not exist yet, so both are null-checked before
                // the labels are refreshed.
                GameScreen gameScreen0 = this.game.levelScreen;
                if (gameScreen0 != null && gameScreen0.shopScreen != null) {
                    gameScreen0.shopScreen.refreshLabels();
                }
                AndroidLauncher androidLauncher2 = (AndroidLauncher) this.game.activity;
                androidLauncher2.consumePurchase(productSku);
                androidLauncher2.logItemEvent("auto", "purchase", "purchaseManager", "purchase_started_kit");
                return;
            // Dino grants share one shape. The log fires only if the dino is not yet owned, since
            // that check runs before the flag is set. Each grant marks the dino owned, copies
            // dinoTutorialEnabled into showDinoTutorial and saves. It then mirrors ownership onto
            // the garage, clears the pending flag and refreshes the buttons. Without a garage, the
            // saved flags still stand and the pending flag stays set.
            case 24:
                if (!this.game.getPlayerData().getUnlocks().ownsBlueDino) {
                    ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_dino_blue");
                }
                this.game.getPlayerData().getUnlocks().ownsBlueDino = true;
                this.game.getPlayerData().getUnlocks().showDinoTutorial = this.dinoTutorialEnabled;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen = this.game.levelScreen;
                if (gameScreen != null && (gameScreen.garageScreen != null)) {
                    gameScreen.garageScreen.ownsBlueDino = true;
                    if (this.blueDinoPending) {
                        this.blueDinoPending = false;
                        CharacterType2 characterType2 = CharacterType2.NONE;
                    }
                    gameScreen.garageScreen.refreshButtons();
                    return;
                }
                return;
            case 12:
                if (!this.game.getPlayerData().getUnlocks().ownsGreenDino) {
                    ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_dino_green");
                }
                this.game.getPlayerData().getUnlocks().ownsGreenDino = true;
                this.game.getPlayerData().getUnlocks().showDinoTutorial = this.dinoTutorialEnabled;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen2 = this.game.levelScreen;
                if (gameScreen2 != null && (gameScreen2.garageScreen != null)) {
                    gameScreen2.garageScreen.ownsGreen = true;
                    if (this.greenDinoPending) {
                        this.greenDinoPending = false;
                    }
                    gameScreen2.garageScreen.refreshButtons();
                    return;
                }
                return;
            case 13:
                if (!this.game.getPlayerData().getUnlocks().ownsRexDino) {
                    ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_dino_rex");
                }
                this.game.getPlayerData().getUnlocks().ownsRexDino = true;
                this.game.getPlayerData().getUnlocks().showDinoTutorial = this.dinoTutorialEnabled;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen3 = this.game.levelScreen;
                if (gameScreen3 != null && (gameScreen3.garageScreen != null)) {
                    gameScreen3.garageScreen.ownsRex = true;
                    if (this.rexDinoPending) {
                        this.rexDinoPending = false;
                    }
                    gameScreen3.garageScreen.refreshButtons();
                    return;
                }
                return;
            case 14:
                if (!this.game.getPlayerData().getUnlocks().ownsDepDino) {
                    ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_dino_dep");
                }
                this.game.getPlayerData().getUnlocks().ownsDepDino = true;
                this.game.getPlayerData().getUnlocks().showDinoTutorial = this.dinoTutorialEnabled;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen4 = this.game.levelScreen;
                if (gameScreen4 != null && (gameScreen4.garageScreen != null)) {
                    gameScreen4.garageScreen.ownsDep = true;
                    if (this.depDinoPending) {
                        this.depDinoPending = false;
                    }
                    gameScreen4.garageScreen.refreshButtons();
                    return;
                }
                return;
            // Unlike the single-dino cases, this leaves showDinoTutorial alone and does not
            // refresh garage buttons; its event is logged only when a shop screen exists.
            case 15:
                // Premium unlocks the four base dinos and removes ads
                this.game.activity.getClass();
                this.game.getPlayerData().getUnlocks().ownsBlueDino = true;
                this.game.getPlayerData().getUnlocks().ownsRexDino = true;
                this.game.getPlayerData().getUnlocks().ownsGreenDino = true;
                this.game.getPlayerData().getUnlocks().ownsDepDino = true;
                this.game.getPlayerData().getUnlocks().noAds = true;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen5 = this.game.levelScreen;
                if (gameScreen5 != null && (gameScreen5.garageScreen != null)) {
                    gameScreen5.garageScreen.ownsGreen = true;
                    gameScreen5.garageScreen.ownsBlueDino = true;
                    gameScreen5.garageScreen.ownsRex = true;
                    gameScreen5.garageScreen.ownsDep = true;
                }
                // This null check is separate from the garage one, so the shop refresh and log can
                // run even when no garage exists.
                if (gameScreen5 != null) {
                    ShopScreen shopScreen = gameScreen5.shopScreen;
                    if (shopScreen != null) {
                        shopScreen.getClass();
                        ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_premiun");
                        this.game.levelScreen.shopScreen.getClass();
                        this.game.levelScreen.shopScreen.refreshLabels();
                    }
                }
                // Premium is also recorded in inventory, which needs its own save besides the
                // unlocks save above.
                this.game.getPlayerData().getInventory().premium = true;
                this.game.getPlayerData().saveInventory();
                return;
            case 18:
                if (!this.game.getPlayerData().getUnlocks().ownsSpikeDino) {
                    ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_dino_spike");
                }
                this.game.getPlayerData().getUnlocks().ownsSpikeDino = true;
                this.game.getPlayerData().getUnlocks().showDinoTutorial = this.dinoTutorialEnabled;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen6 = this.game.levelScreen;
                if (gameScreen6 != null && (gameScreen6.garageScreen != null)) {
                    gameScreen6.garageScreen.ownsSpike = true;
                    if (this.spikeDinoPending) {
                        this.spikeDinoPending = false;
                    }
                    gameScreen6.garageScreen.refreshButtons();
                    return;
                }
                return;
            case 19:
                if (!this.game.getPlayerData().getUnlocks().ownsTagliDino) {
                    ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_dino_tagli");
                }
                this.game.getPlayerData().getUnlocks().ownsTagliDino = true;
                this.game.getPlayerData().getUnlocks().showDinoTutorial = this.dinoTutorialEnabled;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen7 = this.game.levelScreen;
                if (gameScreen7 != null && (gameScreen7.garageScreen != null)) {
                    // The tagli dino's ownership is mirrored onto the garage's ownsPurple field.
                    gameScreen7.garageScreen.ownsPurple = true;
                    if (this.tagliDinoPending) {
                        this.tagliDinoPending = false;
                    }
                    gameScreen7.garageScreen.refreshButtons();
                    return;
                }
                return;
            // Skin unlocks (ordinals 20 to 23) refresh the skins screen button only while that is
            // the active window, and log on every grant.
            case 20:
                this.game.getPlayerData().getUnlocks().ownsEldrin = true;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen8 = this.game.levelScreen;
                if (gameScreen8 != null && gameScreen8.skinsScreen != null && (gameScreen8.isInState(GameScreen.WINDOW_SKINS))) {
                    this.game.levelScreen.skinsScreen.refreshButton();
                }
                ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_eldrin");
                return;
            case 21:
                this.game.getPlayerData().getUnlocks().ownsSarkon = true;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen9 = this.game.levelScreen;
                if (gameScreen9 != null && gameScreen9.skinsScreen != null && (gameScreen9.isInState(GameScreen.WINDOW_SKINS))) {
                    this.game.levelScreen.skinsScreen.refreshButton();
                }
                ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_sarkon");
                return;
            case 22:
                this.game.getPlayerData().getUnlocks().ownsKaelen = true;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen10 = this.game.levelScreen;
                if (gameScreen10 != null && gameScreen10.skinsScreen != null && (gameScreen10.isInState(GameScreen.WINDOW_SKINS))) {
                    this.game.levelScreen.skinsScreen.refreshButton();
                }
                ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_kaelen");
                return;
            case 23:
                this.game.getPlayerData().getUnlocks().ownsSelena = true;
                this.game.getPlayerData().saveUnlocks();
                GameScreen gameScreen11 = this.game.levelScreen;
                if (gameScreen11 != null && gameScreen11.skinsScreen != null && (gameScreen11.isInState(GameScreen.WINDOW_SKINS))) {
                    this.game.levelScreen.skinsScreen.refreshButton();
                }
                ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_selena");
                return;
            case 1:
                // Ordinals 1 and 3 give fixed continues, 10 and 5, with no boosts, then consume
                // and log like the other bundles.
                this.game.getPlayerData().getInventory().addContinues(10);
                this.game.getPlayerData().saveInventory();
                AndroidLauncher androidLauncher9 = (AndroidLauncher) this.game.activity;
                androidLauncher9.consumePurchase(productSku);
                androidLauncher9.logItemEvent("auto", "purchase", "purchaseManager", "purchase_continue10");
                return;
            case 3:
                this.game.getPlayerData().getInventory().addContinues(5);
                this.game.getPlayerData().saveInventory();
                AndroidLauncher androidLauncher10 = (AndroidLauncher) this.game.activity;
                androidLauncher10.consumePurchase(productSku);
                androidLauncher10.logItemEvent("auto", "purchase", "purchaseManager", "purchase_5diamonds_5continues");
                return;
            // Continues scale with quantity: if maxLives were 3, quantity 2 would add 6; quantity
            // 0 adds none but still consumes and logs.
            case 17:
                this.game.getPlayerData().getInventory().addContinues(GameConfig.maxLives * quantity);
                this.game.getPlayerData().saveInventory();
                AndroidLauncher androidLauncher11 = (AndroidLauncher) this.game.activity;
                androidLauncher11.consumePurchase(productSku);
                androidLauncher11.logItemEvent("auto", "purchase", "purchaseManager", "purchase_continue_plus");
                return;
            // No ads: shop labels are refreshed first, and the log check reads noAds before it is
            // set, so repeat grants log nothing.
            case 16:
                this.game.activity.getClass();
                GameScreen gameScreen12 = this.game.levelScreen;
                if (gameScreen12 != null && gameScreen12.shopScreen != null) {
                    this.game.levelScreen.shopScreen.refreshLabels();
                }
                if (!this.game.getPlayerData().getUnlocks().noAds) {
                    ((AndroidLauncher) this.game.activity).logItemEvent("auto", "purchase", "purchaseManager", "purchase_no_ads");
                }
                this.game.getPlayerData().getUnlocks().noAds = true;
                this.game.getPlayerData().saveUnlocks();
                return;
            // Ordinals 4 to 11, which buyItem pays for with bones, have no case here and are
            // ignored.
            default:
                return;
        }
    }
}
