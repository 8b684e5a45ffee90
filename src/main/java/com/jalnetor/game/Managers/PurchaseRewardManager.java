/*
 * Turns shop actions, store billing callbacks and ad or share rewards into changes to the player's
 * saved inventory and actor state, and refreshes the shop and mounts windows when they exist.
 * Items sold for real money go out through the base's launchPurchase and are granted only later,
 * when onCallBackReceived runs, or taken back through onNotOwnedCallBackReceived. Bone-priced
 * items, mask upgrades and memory-game entries are settled at once against saved bones, stars and
 * diamonds. The requestApply flags carry a "buy and ride" intent across the store round trip, and
 * the reward sound flag waits for the next processCallBacks call.
 */
package com.jalnetor.game.Managers;

import com.badlogic.gdx.Gdx;
import com.jalnetor.game.Masks;
import com.jalnetor.game.Mounts;
import com.jalnetor.game.JalneTorGame;
import com.jalnetor.game.OBGPurchases;
import com.jalnetor.game.OBGRewards;

/**
 * Keeps no counts of its own: every balance and ownership flag is read from and written back to
 * mgdx's save state, and each change is followed by an explicit save of the state it touched.
 */
public class PurchaseRewardManager {

    /**
     * diamonds needed to play the memory game
     */
    private final int playCost = 5;

    /**
     * debug
     */
    private final boolean testConsumeAll = false;

    /**
     * Set by onReward (DOUBLE) and onFacebookShareCompleted and cleared by processCallBacks, so
     * several rewards before one poll still give a single sound.
     */
    private boolean callRewardedSoundPlay = false;

    /**
     * Set in purchaseItem just before the store purchase of the matching dino is launched, and
     * read in onCallBackReceived; only when the flag is set is the newly owned dino also mounted.
     */
    private boolean requestApplyRex = false;
    /**
     * An ownership callback that arrives with this flag unset only grants DEPDINO and does not
     * mount it.
     */
    private boolean requestApplyDino = false;
    /**
     * Cleared, like the other two flags, either when its callback mounts the dino or in
     * onPurchaseCancelled.
     */
    private boolean requestApplyGreen = false;

    /**
     * Game root through which every save-state, window, sound and platform call in this class is
     * reached; it is given once in the constructor.
     */
    private final JalneTorGame mgdx;

    public PurchaseRewardManager(JalneTorGame mgdx) {
        this.mgdx = mgdx;
    }

    /**
     * Delegates to the platform base, so the price text is whatever the base returns for that SKU;
     * this class neither formats nor caches it.
     */
    public String getPriceFor(String sku) {
        return mgdx.getBase().getPriceFor(sku);
    }

    /**
     * purchase method: if the item is hard currency it is bought through the store, otherwise
     * it is bought with in game currency if the user has enough bones to buy it.
     */
    public void purchaseItem(OBGPurchases purchase) {
        // Ignored while a window transition is fading, so a tap during the fade neither launches
        // the store nor spends any bones.
        if (mgdx.getWindowsManager().isFading()){
            return;
        }
        Gdx.app.log("compra " , "" + purchase.getName());
        // Only the three paid dinos set an apply flag here; other store items launch with no flag.
        // Nothing is granted in this branch; the grant comes later through onCallBackReceived.
        if (purchase.isRealMoney()) {
            switch (purchase) {
                case DEPDINO:
                    requestApplyDino = true;
                    break;
                case REXDINO:
                    requestApplyRex = true;
                    break;
                case GREENDINO:
                    requestApplyGreen = true;
                    break;
                default:
                    break;
            }
            mgdx.getBase().launchPurchase(purchase);
        } else {
            // The check is strictly greater-than, so exactly enough bones is enough: price 50 with
            // 50 bones succeeds and leaves 0.
            int price = purchase.getBonesPrice();
            int bones = mgdx.getSaveState().getItemState().getNumberOfBones();
            if (price > bones) {
                Gdx.app.log("compra " , "not enough bones");
            } else {
                switch (purchase) {
                    case HEART:
                        mgdx.getSaveState().getItemState().addlifes(1);
                        break;
                    case CONTINUE:
                        mgdx.getSaveState().getItemState().addContinues(1);
                        break;
                    case FIRE1:
                        mgdx.getSaveState().getItemState().addFireMasks(1);
                        break;
                    case GREEN1:
                        mgdx.getSaveState().getItemState().addGreenMasks(1);
                        break;
                    case BLUE1:
                        mgdx.getSaveState().getItemState().addBlueMasks(1);
                        break;
                    case YELLO1:
                        mgdx.getSaveState().getItemState().addYellowMasks(1);
                        break;
                    case WHITE1:
                        mgdx.getSaveState().getItemState().addWhiteMasks(1);
                        break;
                    // The blue dino is the one mount in this switch sold for bones: it is mounted
                    // at once and its ownership is saved in actor state here, while the bone
                    // balance is saved in item state just below.
                    case BLUEDINO:
                        mgdx.getWindowsManager().getGameMounts().mountBlueDino();
                        mgdx.getSaveState().getActorState().setOwnBlueDIno(true);
                        mgdx.getSaveState().saveActorState();
                        break;
                }
                // Bones are deducted and saved only after the item is granted, and the sound plays
                // only on this successful path, never when bones are short.
                bones -= price;
                mgdx.getSaveState().getItemState().setNumberOfBones(bones);
                mgdx.getSaveState().saveItemState();
                mgdx.getSoundManager().play(42);
            }
        }
    }

    /**
     * improve mask level.
     * @param mask the mask to improve
     * @return the level of the mask
     */
    public int improveMask(Masks mask) {
        // Starts at 1, but each of the five masks overwrites it in whichever branch runs.
        int masksLevel=1;

        // An upgrade needs no fade in progress and a given mask; its cost is compared against the
        // player's total stars, and an equal count is enough.
        if (!mgdx.getWindowsManager().isFading() && mask != null) {
            int cost = mask.getCost();
            int stars = mgdx.getSaveState().getItemState().getNumberOfTotalStars();
            if (cost <= stars) {
                // Each mask has its own level in actor state: FIRE uses fire, GREEN magnet, BLUE
                // thunder, YELLOW wealthy and WHITE speed. The new level is the stored one plus
                // one, so a fire level of 2 becomes 3 and 3 is returned.
                switch (mask) {
                    case FIRE:
                        masksLevel = 1+mgdx.getSaveState().getActorState().getFireMaskLevel();
                        mgdx.getSaveState().getActorState().setFireMaskLevel(masksLevel);
                        break;
                    case GREEN:
                        masksLevel = 1+mgdx.getSaveState().getActorState().getMagnetMaskLevel();
                        mgdx.getSaveState().getActorState().setMagnetMaskLevel(masksLevel);
                        break;
                    case BLUE:
                        masksLevel = 1+mgdx.getSaveState().getActorState().getThunderMaskLevel();
                        mgdx.getSaveState().getActorState().setThunderMaskLevel(masksLevel);
                        break;
                    case YELLOW:
                        masksLevel = 1+mgdx.getSaveState().getActorState().getWealthyMaskLevel();
                        mgdx.getSaveState().getActorState().setWealthyMaskLevel(masksLevel);
                        break;
                    case WHITE:
                        masksLevel = 1+mgdx.getSaveState().getActorState().getSpeedMaskLevel();
                        mgdx.getSaveState().getActorState().setSpeedMaskLevel(masksLevel);
                        break;
                }
                // Stars are spent after the level is raised, and both actor and item state are
                // saved so the level and the star count change together on disk; cost 10 with 25
                // stars leaves 15.
                stars -= cost;
                mgdx.getSaveState().getItemState().setNumberOfTotalStars(stars);
                mgdx.getSaveState().saveActorState();
                mgdx.getSaveState().saveItemState();
                return masksLevel;
            }
        }

        // Reached both while fading and when stars are short, with the same log text in each case.
        // The stored level is returned unchanged, so the caller gets the current level whichever
        // way the call went.
        Gdx.app.log("cannot improve", "Not enough stars");
        switch (mask) {
            case FIRE:
                masksLevel=mgdx.getSaveState().getActorState().getFireMaskLevel();
                break;
            case GREEN:
                masksLevel=mgdx.getSaveState().getActorState().getMagnetMaskLevel();
                break;
            case BLUE:
                masksLevel=mgdx.getSaveState().getActorState().getThunderMaskLevel();
                break;
            case YELLOW:
               masksLevel=mgdx.getSaveState().getActorState().getWealthyMaskLevel();
               break;
            case WHITE:
                masksLevel=mgdx.getSaveState().getActorState().getSpeedMaskLevel();
                break;
        }
        return masksLevel;
    }


    /**
     * Takes playCost diamonds from the player to play the memory game
     */
    public boolean playMemoryGame() {
        // Returns true and spends playCost diamonds only when the player has at least that many: 7
        // diamonds leave 2, while 4 diamonds return false and change nothing. The analytics event
        // is sent before the new count is saved.
        int diamonds = mgdx.getSaveState().getItemState().getNumberOfDiamonds();
        if(diamonds>=playCost){
            mgdx.getBase().sendEvent("auto", "show", "purchaseManager", "play_memory_game");
            mgdx.getSaveState().getItemState().setNumberOfDiamonds(diamonds-playCost);
            mgdx.getSaveState().saveItemState();
            return true;
        }else{
            Gdx.app.log("","Not enough diamonds");
        }
        return false;
    }
    /**
     * iap callback. This method must be called after a purchase is done.
     * it sets the variables needed for the consumed item and call the coresponding tracks
     * @param purchase the purchase done
     */
    public void onCallBackReceived(OBGPurchases purchase) {
        // A null purchase is ignored. Items without a case here, including the bone-priced ones,
        // fall through without any change.
        if (purchase != null) {
            switch (purchase) {
                // No-ads ownership is recorded in two places, the flushed hasNoads preference and
                // the actor state's noAds flag. The shop window is updated and reloaded only if it
                // has been created.
                case NOADS:
                    if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameShop()!=null){
                        mgdx.getWindowsManager().getGameShop().setHasNoads(true);
                        mgdx.getWindowsManager().getGameShop().load();
                    }
                    mgdx.getSaveState().getPreferences().putBoolean("hasNoads", true);
                    mgdx.getSaveState().getPreferences().flush();
                    // The flag is checked before it is set, so the event goes out only the first
                    // time ownership is recorded; repeated callbacks for an item already owned
                    // send no event. The dino cases below follow the same order.
                    if (!mgdx.getSaveState().getActorState().isNoAds()){
                        mgdx.getBase().sendEvent("auto", "purchase", "purchaseManager", "purchase_no_ads");
                    }
                    mgdx.getSaveState().getActorState().setNoAds(true);
                    mgdx.getSaveState().saveActorState();
                    break;
                // For each paid dino: send the event if the dino is new, save ownership, then, if
                // the mounts window exists, mark it owned, mount it only when purchaseItem set its
                // apply flag, and reload the window. The flag is cleared before mounting so a
                // second callback does not mount again; when the mounts window does not exist, the
                // flag stays set.
                case REXDINO:
                    if (!mgdx.getSaveState().getActorState().isOwnRexDIno()){
                        mgdx.getBase().sendEvent("auto", "purchase", "purchaseManager", "purchase_dino_rex");
                    }
                    mgdx.getSaveState().getActorState().setOwnRexDIno(true);
                    mgdx.getSaveState().saveActorState();
                    if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameMounts() !=null){
                        mgdx.getWindowsManager().getGameMounts().setOwnRexDIno(true);
                        if (requestApplyRex) {
                            requestApplyRex = false;
                            Gdx.app.log("OBGMarket", "requestToApply: REXDINO");
                            mgdx.getWindowsManager().getGameMounts().mountRexDino();
                        }
                        mgdx.getWindowsManager().getGameMounts().load();
                    }
                    break;
                case GREENDINO:
                    if (!mgdx.getSaveState().getActorState().isOwnGreenDIno()){
                        mgdx.getBase().sendEvent("auto", "purchase", "purchaseManager", "purchase_dino_green");
                    }
                    mgdx.getSaveState().getActorState().setOwnGreenDIno(true);
                    mgdx.getSaveState().saveActorState();
                    if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameMounts()!=null){
                        mgdx.getWindowsManager().getGameMounts().setOwnGreenDIno(true);
                        if (requestApplyGreen) {
                            requestApplyGreen = false;
                            Gdx.app.log("OBGMarket", "requestToApply: GREENDINO");
                            mgdx.getWindowsManager().getGameMounts().mountGreenDino();
                        }
                        mgdx.getWindowsManager().getGameMounts().load();
                    }
                    break;
                // Grants all four dinos, including the blue one, together with no ads, in one
                // actor-state save. It mounts none of them and leaves the requestApply flags as
                // they are.
                case PREMIUN:
                    mgdx.getSaveState().getActorState().setOwnBlueDIno(true);
                    mgdx.getSaveState().getActorState().setOwnRexDIno(true);
                    mgdx.getSaveState().getActorState().setOwnGreenDIno(true);
                    mgdx.getSaveState().getActorState().setOwnDepDIno(true);
                    mgdx.getSaveState().getActorState().setNoAds(true);
                    mgdx.getSaveState().saveActorState();
                    if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameMounts()!=null){
                        mgdx.getWindowsManager().getGameMounts().setOwnGreenDIno(true);
                        mgdx.getWindowsManager().getGameMounts().setOwnBlueDIno(true);
                        mgdx.getWindowsManager().getGameMounts().setOwnRexDIno(true);
                        mgdx.getWindowsManager().getGameMounts().setOwnDepDIno(true);
                    }
                    if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameShop()!=null){
                        mgdx.getWindowsManager().getGameShop().setHasNoads(true);
                        // The premium event depends on the shop window's own flag, so it is sent
                        // only when that window exists and has not yet recorded premium.
                        if(!mgdx.getWindowsManager().getGameShop().isHasPremiun()){
                            mgdx.getBase().sendEvent("auto", "purchase", "purchaseManager", "purchase_premiun");
                        }
                        mgdx.getWindowsManager().getGameShop().setHasPremiun(true);
                        mgdx.getWindowsManager().getGameShop().load();
                    }
                    // The saved hasPremiun preference is what onNotOwnedCallBackReceived reads to
                    // keep from revoking items that premium already covers.
                    mgdx.getSaveState().getPreferences().putBoolean("hasNoads", true);
                    mgdx.getSaveState().getPreferences().putBoolean("hasPremiun", true);
                    mgdx.getSaveState().getPreferences().flush();
                    break;
                case DEPDINO:
                    if (!mgdx.getSaveState().getActorState().isOwnDepDIno()){
                        mgdx.getBase().sendEvent("auto", "purchase", "purchaseManager", "purchase_dino_dep");
                    }
                    mgdx.getSaveState().getActorState().setOwnDepDIno(true);
                    mgdx.getSaveState().saveActorState();
                    if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameMounts()!=null){
                        mgdx.getWindowsManager().getGameMounts().setOwnDepDIno(true);
                        if (requestApplyDino) {
                            requestApplyDino = false;
                            Gdx.app.log("OBGMarket", "requestToApply: DEPDINO");
                            mgdx.getWindowsManager().getGameMounts().mountDepDino();
                        }
                        mgdx.getWindowsManager().getGameMounts().load();
                    }
                    break;
                // Consumable packs follow one order: add the items, save item state, pass the
                // purchase to the base's consume, then send the event, so the grant is on disk
                // before the purchase is consumed.
                case DIAMONDS: //5 diamonds and 5 continues
                    mgdx.getSaveState().getItemState().addDiamonds(5);
                    mgdx.getSaveState().getItemState().addContinues(5);
                    mgdx.getSaveState().saveItemState();
                    mgdx.getBase().consume(purchase);
                    mgdx.getBase().sendEvent("auto", "purchase", "purchaseManager", "purchase_5diamonds_5continues");
                    break;
                case CONTINUES:
                    mgdx.getSaveState().getItemState().addContinues(10);
                    mgdx.getSaveState().saveItemState();
                    mgdx.getBase().consume(purchase);
                    mgdx.getBase().sendEvent("auto", "purchase", "purchaseManager", "purchase_continue10");
                    break;
                // Besides adding its items, the kit turns off starterAvailable both in the flushed
                // preferences and in the shop window, if that window exists, so the shop stops
                // offering it.
                case STARTED_KIT:
                    mgdx.getSaveState().getItemState().addContinues(20);
                    mgdx.getSaveState().getItemState().addWhiteMasks(10);
                    mgdx.getSaveState().getItemState().addYellowMasks(10);
                    mgdx.getSaveState().getItemState().addBlueMasks(10);
                    mgdx.getSaveState().getItemState().addGreenMasks(10);
                    mgdx.getSaveState().getItemState().addFireMasks(10);
                    mgdx.getSaveState().getItemState().addDiamonds(20);
                    mgdx.getSaveState().saveItemState();
                    mgdx.getSaveState().getPreferences().putBoolean("starterAvailable", false);
                    mgdx.getSaveState().getPreferences().flush();
                    if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameShop()!=null){
                        mgdx.getWindowsManager().getGameShop().setStarterAvailable(false);
                        mgdx.getWindowsManager().getGameShop().load();
                    }
                    mgdx.getBase().consume(purchase);
                    mgdx.getBase().sendEvent("auto", "purchase", "purchaseManager", "purchase_started_kit");
                    break;
                // Unlike the DIAMONDS and CONTINUES packs, this pack adds no continues, only
                // diamonds and five of each of the five masks.
                case FIVE_EACH:
                    mgdx.getSaveState().getItemState().addDiamonds(5);
                    mgdx.getSaveState().getItemState().addWhiteMasks(5);
                    mgdx.getSaveState().getItemState().addYellowMasks(5);
                    mgdx.getSaveState().getItemState().addBlueMasks(5);
                    mgdx.getSaveState().getItemState().addGreenMasks(5);
                    mgdx.getSaveState().getItemState().addFireMasks(5);
                    mgdx.getSaveState().saveItemState();
                    mgdx.getBase().consume(purchase);
                    mgdx.getBase().sendEvent("auto", "purchase", "purchaseManager", "purchase_each5");
                    break;
            }
        }
    }

    /**
     * Revokes store items that the store reports as not owned, matching each by SKU string rather
     * than by enum identity. Only NOADS, GREENDINO, REXDINO and DEPDINO are handled, so the blue
     * dino and the consumables are never taken back here, and nothing is revoked while the saved
     * hasPremiun preference is true.
     */
    public void onNotOwnedCallBackReceived(OBGPurchases purchases){
        // Read once, with false as the default, from the preference that the PREMIUN branch of
        // onCallBackReceived writes and flushes.
        boolean hasPremiun = mgdx.getSaveState().getPreferences().getBoolean("hasPremiun",false);
        if(purchases!=null && OBGPurchases.NOADS.getSku().equals(purchases.getSku()) && !hasPremiun){
            if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameShop()!=null){
                mgdx.getWindowsManager().getGameShop().setHasNoads(false);
                mgdx.getWindowsManager().getGameShop().load();
            }
            // Both records of no ads are cleared, the preference and the actor state flag,
            // mirroring how the NOADS grant set them.
            mgdx.getSaveState().getPreferences().putBoolean("hasNoads", false);
            mgdx.getSaveState().getPreferences().flush();
            mgdx.getSaveState().getActorState().setNoAds(false);
            mgdx.getSaveState().saveActorState();

        }
        if (purchases!=null && OBGPurchases.GREENDINO.getSku().equals(purchases.getSku()) && !hasPremiun){
            // If the revoked dino is the mount currently in use, the saved mount is reset to NONE
            // before ownership is cleared, so the save never points at a mount the player does not
            // own.
            if(mgdx.getSaveState().getActorState().getCurrentMountId()==Mounts.GREEN.getId()){
                mgdx.getSaveState().getActorState().setCurrentMountId(Mounts.NONE.getId());
            }
            mgdx.getSaveState().getActorState().setOwnGreenDIno(false);
            mgdx.getSaveState().saveActorState();
            if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameMounts()!=null ){
                mgdx.getWindowsManager().getGameMounts().setOwnGreenDIno(false);
                mgdx.getWindowsManager().getGameMounts().load();
            }

        }
        if (purchases!=null && OBGPurchases.REXDINO.getSku().equals(purchases.getSku()) && !hasPremiun){
            // Same check for the rex dino: compare the saved mount id with Mounts.REX and fall
            // back to NONE before clearing ownership.
            if(mgdx.getSaveState().getActorState().getCurrentMountId()==Mounts.REX.getId()){
                mgdx.getSaveState().getActorState().setCurrentMountId(Mounts.NONE.getId());
            }
            mgdx.getSaveState().getActorState().setOwnRexDIno(false);
            mgdx.getSaveState().saveActorState();
            if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameMounts()!=null){
                mgdx.getWindowsManager().getGameMounts().setOwnRexDIno(false);
                mgdx.getWindowsManager().getGameMounts().load();
            }

        }

        if (purchases!=null && OBGPurchases.DEPDINO.getSku().equals(purchases.getSku()) && !hasPremiun){
            // Same check for the dep dino, using Mounts.DEP; the mounts window, if present, is
            // then updated and reloaded.
            if(mgdx.getSaveState().getActorState().getCurrentMountId()==Mounts.DEP.getId()){
                mgdx.getSaveState().getActorState().setCurrentMountId(Mounts.NONE.getId());
            }
            mgdx.getSaveState().getActorState().setOwnDepDIno(false);
            mgdx.getSaveState().saveActorState();
            if(mgdx.getWindowsManager()!=null && mgdx.getWindowsManager().getGameMounts()!=null){
                mgdx.getWindowsManager().getGameMounts().setOwnDepDIno(false);
                mgdx.getWindowsManager().getGameMounts().load();
            }

        }
    }

    /**
     * Plays the reward sound at most once per call and clears the flag first, so the sound is not
     * repeated on the next call unless a new reward sets the flag again.
     */
    public void processCallBacks() {
        if (callRewardedSoundPlay) {
            callRewardedSoundPlay = false;
            mgdx.getSoundManager().play(41);
        }
    }

    /**
     * Whatever the reward, even NONE, the double offer on the completed screen is switched off and
     * mgdx.resetDiamondsFree is called before the id check. DIAMOND only starts the HUD's collect
     * animation and sends an event; no diamonds are added in this method.
     */
    public void onReward(OBGRewards reward) {
        mgdx.getWindowsManager().getGameCompleted().setDoubleAvailable(false);

        mgdx.resetDiamondsFree();
        if (reward.getId() != OBGRewards.NONE.getId()) {
            switch (reward) {
                case DIAMOND:
                    mgdx.getWindowsManager().getWorldHud().playCollectDiamondReward();
                    mgdx.getBase().sendEvent("auto", "reward", "purchaseManager", "reward_diamonds");
                    break;
                case DOUBLE:
                    // The bones added are the count the completed screen reports as its reward at
                    // this moment. The double offer is then blocked for the rest of the match, and
                    // the sound waits for processCallBacks.
                    final int rewardBones = mgdx.getWindowsManager().getGameCompleted().getNumberOfBonesToReward();
                    mgdx.getSaveState().getItemState().addBones(rewardBones);
                    mgdx.getSaveState().saveItemState();
                    callRewardedSoundPlay = true;
                    mgdx.getWindowsManager().getGameCompleted().setDoubleAvailableOncePerMatch(false);
                    mgdx.getBase().sendEvent("auto", "reward", "purchaseManager", "reward_double_bones");
                    break;
            }
        }
    }

    /**
     * Calls checkMinimunLife before adding the completed screen's heart reward, then saves, queues
     * the reward sound for processCallBacks, and hides the share button so the same match cannot
     * be rewarded twice.
     */
    public void onFacebookShareCompleted() {
        Gdx.app.log("facebook share", "on face share completed");
        mgdx.getBase().sendEvent("auto", "reward", "purchaseManager", "facebookShare");
        mgdx.getWindowsManager().checkMinimunLife();
        mgdx.getSaveState().getItemState().addlifes(mgdx.getWindowsManager().getGameCompleted().getNumberOfHeartToReward());
        mgdx.getSaveState().saveItemState();
        callRewardedSoundPlay = true;
        mgdx.getWindowsManager().getGameCompleted().hideShareButtonForThisMatch();
    }

    /**
     * Clears all three apply flags, so a later ownership callback for one of these dinos grants it
     * without mounting it.
     */
    public void onPurchaseCancelled() {
        requestApplyRex = false;
        requestApplyDino = false;
        requestApplyGreen = false;
    }

    /**
     * Read by callers to show the entry price; it is the same amount that playMemoryGame checks
     * and spends.
     */
    public int getPlayCost() {
        return playCost;
    }

}
