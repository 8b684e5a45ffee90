/*
 * Chains two asynchronous Firebase Remote Config steps and turns the activated values into a game
 * configuration. When the first task finishes successfully, onComplete calls fetchAndActivate on
 * the holder's remoteConfig and registers an inner listener tied to the stored activity. On
 * success, that inner listener replaces the holder's gameConfig with a fresh GameConfig2 and
 * copies in each key whose typed getter returns a non-null value. It then logs the result when the
 * holder is ready and hands the object to GameConfig.applyConfig. A failure at either step is only
 * logged under the RemoteSetting tag, and neither gameConfig nor the applied configuration
 * changes.
 */
package game.level;

import android.app.Activity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import core.App;

/**
 * A completion listener that works directly on the RemoteSettings holder it is given. It calls the
 * holder's typed getters and reads its public remoteConfig and ready fields. It also writes the
 * holder's gameConfig field, so after a successful run the holder carries the configuration that
 * was just applied.
 */
public final class RemoteSettingsFetchCallback implements OnCompleteListener<Void> {
    /**
     * The holder that supplies remoteConfig, the getBoolean, getInteger, getFloat and getString
     * lookups, and the gameConfig slot. A null here goes unnoticed until a successful first task
     * makes onComplete dereference it.
     */
    public final RemoteSettings fetcher;
    /**
     * Used only as the first argument when registering the second listener. That ties the
     * activation callback to this activity's lifecycle instead of leaving it registered
     * indefinitely.
     */
    public final Activity activity;

    /**
     * Stores both references as given, with no checks. Both fields are final, so each callback
     * instance always works against the same holder and activity.
     */
    public RemoteSettingsFetchCallback(final RemoteSettings p, final Activity activity) {
        this.fetcher = p;
        this.activity = activity;
    }

    /**
     * Runs when the earlier Void task completes. The fetch starts only if that task succeeded; a
     * failed or cancelled task ends with a single log line and leaves the configuration as it was.
     */
    @Override
    public final void onComplete(final Task<Void> task) {
        if (task.isSuccessful()) {
            // fetchAndActivate downloads the remote values and makes them the active set in one
            // step, so the getters called later in the inner listener read the newly activated
            // values. The Boolean result says whether anything new was activated, but it is never
            // read. An activation that finds nothing new therefore still rebuilds and reapplies
            // the whole configuration.
            final Task<Boolean> t = fetcher.remoteConfig.fetchAndActivate();
            // A new inner listener is created on each outer completion. It reaches the holder
            // through the enclosing instance's fetcher field, so every successful outer task leads
            // to its own fetch, rebuild and apply.
            OnCompleteListener<Boolean> listener = new OnCompleteListener<Boolean>() {

                // Success here only means that the fetch and activation finished without error. A
                // failed activation skips both the rebuild and applyConfig, so the previously
                // applied settings stay in effect.
                @Override
                public final void onComplete(final Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        // The rebuild runs only when remoteConfig is non-null at this point. If it
                        // is skipped, applyConfig below still runs and receives whatever
                        // gameConfig object the holder already had.
                        if (fetcher.remoteConfig != null) {
                            // A new object replaces the old one instead of updating it. A value
                            // set by an earlier fetch therefore does not survive a later fetch
                            // where its key returns null; it drops back to whatever a new
                            // GameConfig2 starts with. For example, a zoom of 1.5 from the
                            // previous run is lost if getFloat("zoom") now yields null.
                            fetcher.gameConfig = new GameConfig2();
                            // Every key below follows the same pattern: the typed getter returns a
                            // boxed value or null, and only a non-null result reaches the setter,
                            // so no setter is ever called with null. The key string must match the
                            // published remote key exactly, and the getter type decides how the
                            // value is read.
                            Boolean b = fetcher.getBoolean("enableDefaultConsentOnFirstOpen");
                            if (b != null) fetcher.gameConfig.setEnableDefaultConsentOnFirstOpen(b);
                            // The limit is read before its askReviewOpenApp flag. The two reads
                            // are independent, so a missing limit never stops the flag from being
                            // copied, and the reverse holds too.
                            Integer n = fetcher.getInteger("askReviewOpenAppLimit");
                            if (n != null) fetcher.gameConfig.setAskReviewOpenAppLimit(n);
                            b = fetcher.getBoolean("askReviewOpenApp");
                            if (b != null) fetcher.gameConfig.setAskReviewOpenApp(b);
                            b = fetcher.getBoolean("enableInfinityAdsContinue");
                            if (b != null) fetcher.gameConfig.setEnableInfinityAdsContinue(b);
                            // Read as an integer and stored unchanged. A remote value of 42
                            // becomes 42 in GameConfig2, and this callback compares it with
                            // nothing, including the running build.
                            n = fetcher.getInteger("outDatedMinimumBuild");
                            if (n != null) fetcher.gameConfig.setOutDatedMinimumBuild(n);
                            n = fetcher.getInteger("amountOfContinuesInThePack");
                            if (n != null) fetcher.gameConfig.setAmountOfContinuesInThePack(n);
                            n = fetcher.getInteger("numberOfHeartsInChest");
                            if (n != null) fetcher.gameConfig.setNumberOfHeartsInChest(n);
                            b = fetcher.getBoolean("removeHeartFromSale");
                            if (b != null) fetcher.gameConfig.setRemoveHeartFromSale(b);
                            b = fetcher.getBoolean("expired");
                            if (b != null) fetcher.gameConfig.setExpired(b);
                            b = fetcher.getBoolean("enableLoopEnemiesSoundEffect");
                            if (b != null) fetcher.gameConfig.setEnableLoopEnemiesSoundEffect(b);
                            // Both zoom values go through getFloat, so a remote 1.25 arrives as a
                            // Float. There is no range check, which means zero or negative numbers
                            // are stored exactly as given.
                            Float f = fetcher.getFloat("zoom");
                            if (f != null) fetcher.gameConfig.setZoom(f);
                            f = fetcher.getFloat("zoomWorld");
                            if (f != null) fetcher.gameConfig.setZoomWorld(f);
                            b = fetcher.getBoolean("enableDiamondsForChest");
                            if (b != null) fetcher.gameConfig.setEnableDiamondsForChest(b);
                            b = fetcher.getBoolean("enableContinueForChest");
                            if (b != null) fetcher.gameConfig.setEnableContinueForChest(b);
                            b = fetcher.getBoolean("enableFootDust");
                            if (b != null) fetcher.gameConfig.setEnableFootDust(b);
                            b = fetcher.getBoolean("enableLifeDropping");
                            if (b != null) fetcher.gameConfig.setEnableLifeDropping(b);
                            b = fetcher.getBoolean("consumeAllLivesOnDeath");
                            if (b != null) fetcher.gameConfig.setConsumeAllLivesOnDeath(b);
                            b = fetcher.getBoolean("removeDiamonds");
                            if (b != null) fetcher.gameConfig.setRemoveDiamonds(b);
                            // Each screen has its own banner flag with its own key and setter.
                            // None of them is combined here with enableBannerAds or enableAds;
                            // each is simply copied when present.
                            b = fetcher.getBoolean("enableBannerPause");
                            if (b != null) fetcher.gameConfig.setEnableBannerPause(b);
                            b = fetcher.getBoolean("enableBannerDailyRewards");
                            if (b != null) fetcher.gameConfig.setEnableBannerDailyRewards(b);
                            b = fetcher.getBoolean("enableBannerMounts");
                            if (b != null) fetcher.gameConfig.setEnableBannerMounts(b);
                            b = fetcher.getBoolean("enableBannerWheel");
                            if (b != null) fetcher.gameConfig.setEnableBannerWheel(b);
                            b = fetcher.getBoolean("enableBannerMemoryGame");
                            if (b != null) fetcher.gameConfig.setEnableBannerMemoryGame(b);
                            b = fetcher.getBoolean("enableBannerStore");
                            if (b != null) fetcher.gameConfig.setEnableBannerStore(b);
                            b = fetcher.getBoolean("enableBannerWorkShop");
                            if (b != null) fetcher.gameConfig.setEnableBannerWorkShop(b);
                            b = fetcher.getBoolean("enableBannerLevelDetail");
                            if (b != null) fetcher.gameConfig.setEnableBannerLevelDetail(b);
                            b = fetcher.getBoolean("enableBannerLevelCompleted");
                            if (b != null) fetcher.gameConfig.setEnableBannerLevelCompleted(b);
                            b = fetcher.getBoolean("enableBannerLevelFailed");
                            if (b != null) fetcher.gameConfig.setEnableBannerLevelFailed(b);
                            // The flag and its limit are separate keys. If the limit is absent,
                            // the GameConfig2 starting value is kept even when the flag is turned
                            // on remotely.
                            b = fetcher.getBoolean("enableAdsOnSubWindow");
                            if (b != null) fetcher.gameConfig.setEnableAdsOnSubWindow(b);
                            n = fetcher.getInteger("adsOnSubWindowLimit");
                            if (n != null) fetcher.gameConfig.setAdsOnSubWindowLimit(n);


                            // Background banner setting is read separately from the main banner
                            // flag.
                            b = fetcher.getBoolean("enableBannerAdsBackground");
                            if (b != null) fetcher.gameConfig.setEnableBannerAdsBackground(b);
                            // The main banner flag; each window's own key above only narrows it.
                            b = fetcher.getBoolean("enableBannerAds");
                            if (b != null) fetcher.gameConfig.setEnableBannerAds(b);

                            // This limit is read before its flag, the reverse of the sub-window
                            // pair. Nothing in this method uses one value to decide the other, so
                            // the order of these two reads does not matter here.
                            n = fetcher.getInteger("adsOnPauseLimit");
                            if (n != null) fetcher.gameConfig.setAdsOnPauseLimit(n);
                            b = fetcher.getBoolean("enableAdsOnPause");
                            if (b != null) fetcher.gameConfig.setEnableAdsOnPause(b);


                            // The boss number and its enabling flag are stored separately. This
                            // method does not check that the number is positive, or that the flag
                            // is on when a number is supplied.
                            n = fetcher.getInteger("unlockBlueDinoWithBossNumber");
                            if (n != null) fetcher.gameConfig.setUnlockBlueDinoWithBossNumber(n);
                            b = fetcher.getBoolean("unlockBlueDinoWithBoss");
                            if (b != null) fetcher.gameConfig.setUnlockBlueDinoWithBoss(b);
                            // Mask durations are floats read one key per color, so each color can
                            // be changed on its own. A duration of 0 or a negative value is passed
                            // through unchanged.
                            f = fetcher.getFloat("fireMaskDuration");
                            if (f != null) fetcher.gameConfig.setFireMaskDuration(f);
                            f = fetcher.getFloat("whiteMaskDuration");
                            if (f != null) fetcher.gameConfig.setWhiteMaskDuration(f);
                            f = fetcher.getFloat("blueMaskDuration");
                            if (f != null) fetcher.gameConfig.setBlueMaskDuration(f);
                            f = fetcher.getFloat("greenMaskDuration");
                            if (f != null) fetcher.gameConfig.setGreenMaskDuration(f);
                            f = fetcher.getFloat("yellowMaskDuration");
                            if (f != null) fetcher.gameConfig.setYellowMaskDuration(f);
                            // Unlike the durations next to it, the multiplier uses getInteger. If
                            // its type changes remotely, the getter used here must change with it.
                            n = fetcher.getInteger("yellowMaskMultiplier");
                            if (n != null) fetcher.gameConfig.setYellowMaskMultiplier(n);
                            b = fetcher.getBoolean("unlockWorkShopWithLevel");
                            if (b != null) fetcher.gameConfig.setUnlockWorkShopWithLevel(b);
                            b = fetcher.getBoolean("unlockMemoryGameWithBoss1");
                            if (b != null) fetcher.gameConfig.setUnlockMemoryGameWithBoss1(b);
                            n = fetcher.getInteger("unlockWorkShopWithLevelAt");
                            if (n != null) fetcher.gameConfig.setUnlockWorkShopWithLevelAt(n);
                            // The five daily reward service strings are copied verbatim with no
                            // format check. Only a null result leaves a field at the value a fresh
                            // GameConfig2 starts with.
                            String str = fetcher.getString("dailyRewardApiKey");
                            if (str != null) fetcher.gameConfig.setDailyRewardApiKey(str);
                            str = fetcher.getString("dailyRewardApiLocation");
                            if (str != null) fetcher.gameConfig.setDailyRewardApiLocation(str);
                            str = fetcher.getString("dailyRewardApiFunction");
                            if (str != null) fetcher.gameConfig.setDailyRewardApiFunction(str);
                            str = fetcher.getString("dailyRewardApiVersion");
                            if (str != null) fetcher.gameConfig.setDailyRewardApiVersion(str);
                            str = fetcher.getString("dailyRewardApiMode");
                            if (str != null) fetcher.gameConfig.setDailyRewardApiMode(str);
                            b = fetcher.getBoolean("dailyRewardEnable");
                            if (b != null) fetcher.gameConfig.setDailyRewardEnable(b);
                            // The eight dailyIndex keys and the week1 variants for slots 4 and 8
                            // are read as integers. There is no range or uniqueness check, so two
                            // slots carrying the same index are stored as given.
                            n = fetcher.getInteger("dailyIndex1");
                            if (n != null) fetcher.gameConfig.setDailyIndex1(n);
                            n = fetcher.getInteger("dailyIndex2");
                            if (n != null) fetcher.gameConfig.setDailyIndex2(n);
                            n = fetcher.getInteger("dailyIndex3");
                            if (n != null) fetcher.gameConfig.setDailyIndex3(n);
                            n = fetcher.getInteger("dailyIndex4");
                            if (n != null) fetcher.gameConfig.setDailyIndex4(n);
                            n = fetcher.getInteger("dailyIndex5");
                            if (n != null) fetcher.gameConfig.setDailyIndex5(n);
                            n = fetcher.getInteger("dailyIndex6");
                            if (n != null) fetcher.gameConfig.setDailyIndex6(n);
                            n = fetcher.getInteger("dailyIndex7");
                            if (n != null) fetcher.gameConfig.setDailyIndex7(n);
                            n = fetcher.getInteger("dailyIndex8");
                            if (n != null) fetcher.gameConfig.setDailyIndex8(n);
                            n = fetcher.getInteger("dailyIndex4week1");
                            if (n != null) fetcher.gameConfig.setDailyIndex4week1(n);
                            n = fetcher.getInteger("dailyIndex8week1");
                            if (n != null) fetcher.gameConfig.setDailyIndex8week1(n);
                            // Prices are copied as integers with no lower bound. A remote value of
                            // 0 or -10 is stored unchanged, because this method enforces no limits
                            // on them.
                            n = fetcher.getInteger("bonesPriceForContinue");
                            if (n != null) fetcher.gameConfig.setBonesPriceForContinue(n);
                            n = fetcher.getInteger("bonesPriceForHeart");
                            if (n != null) fetcher.gameConfig.setBonesPriceForHeart(n);
                            n = fetcher.getInteger("bonesPriceForFire");
                            if (n != null) fetcher.gameConfig.setBonesPriceForFire(n);
                            n = fetcher.getInteger("bonesPriceForThunder");
                            if (n != null) fetcher.gameConfig.setBonesPriceForThunder(n);
                            n = fetcher.getInteger("bonesPriceForMagnet");
                            if (n != null) fetcher.gameConfig.setBonesPriceForMagnet(n);
                            n = fetcher.getInteger("bonesPriceForSpeed");
                            if (n != null) fetcher.gameConfig.setBonesPriceForSpeed(n);
                            n = fetcher.getInteger("bonesPriceForWealth");
                            if (n != null) fetcher.gameConfig.setBonesPriceForWealth(n);
                            n = fetcher.getInteger("bonesPriceForDino");
                            if (n != null) fetcher.gameConfig.setBonesPriceForDino(n);


                            // The rope settings mix flags and float timings. Each one is optional
                            // on its own, so a remote config can, for example, turn on
                            // enableAutoRopes while leaving ropeUpdateForce at its starting value.
                            b = fetcher.getBoolean("enableRopesTutorial");
                            if (b != null) fetcher.gameConfig.setEnableRopesTutorial(b);
                            f = fetcher.getFloat("ropeHangingAgainTimeout");
                            if (f != null) fetcher.gameConfig.setRopeHangingAgainTimeout(f);
                            f = fetcher.getFloat("ropeUpdateForce");
                            if (f != null) fetcher.gameConfig.setRopeUpdateForce(f);
                            f = fetcher.getFloat("ropeUpdateTimeout");
                            if (f != null) fetcher.gameConfig.setRopeUpdateTimeout(f);
                            b = fetcher.getBoolean("enableRopesControl");
                            if (b != null) fetcher.gameConfig.setEnableRopesControl(b);
                            b = fetcher.getBoolean("enableAutoRopes");
                            if (b != null) fetcher.gameConfig.setEnableAutoRopes(b);
                            b = fetcher.getBoolean("enableBirdsSound");
                            if (b != null) fetcher.gameConfig.setEnableBirdsSound(b);

                            // Twelve per-world values use numbered keys, each with its own setter.
                            // Nothing loops over the numbers, so supporting a thirteenth world
                            // needs both a new remote key and a new pair of lines here.
                            n = fetcher.getInteger("extraTimeWorld1");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld1(n);
                            n = fetcher.getInteger("extraTimeWorld2");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld2(n);
                            n = fetcher.getInteger("extraTimeWorld3");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld3(n);
                            n = fetcher.getInteger("extraTimeWorld4");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld4(n);
                            n = fetcher.getInteger("extraTimeWorld5");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld5(n);
                            n = fetcher.getInteger("extraTimeWorld6");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld6(n);
                            n = fetcher.getInteger("extraTimeWorld7");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld7(n);
                            n = fetcher.getInteger("extraTimeWorld8");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld8(n);
                            n = fetcher.getInteger("extraTimeWorld9");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld9(n);
                            n = fetcher.getInteger("extraTimeWorld10");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld10(n);
                            n = fetcher.getInteger("extraTimeWorld11");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld11(n);
                            n = fetcher.getInteger("extraTimeWorld12");
                            if (n != null) fetcher.gameConfig.setExtraTimeWorld12(n);
    
                            // A single integer with no bounds check. Like every other key, a null
                            // result leaves the starting value of the fresh GameConfig2 in place.
                            n = fetcher.getInteger("continueTime");
                            if (n != null) fetcher.gameConfig.setContinueTime(n);

                            // actorSkinIndex is stored as received; this method does not check it
                            // against the number of available skins. A float timeout and the
                            // global enableAds flag follow, each copied on its own.
                            n = fetcher.getInteger("actorSkinIndex");
                            if (n != null) fetcher.gameConfig.setActorSkinIndex(n);
                            b = fetcher.getBoolean("enableRotationOnDoubleJump");
                            if (b != null) fetcher.gameConfig.setEnableRotationOnDoubleJump(b);
                            f = fetcher.getFloat("requestButtonActionTimeout");
                            if (f != null) fetcher.gameConfig.setRequestButtonActionTimeout(f);
                            b = fetcher.getBoolean("enableAds");
                            if (b != null) fetcher.gameConfig.setEnableAds(b);
                            // The probabilities arrive as raw strings and are not parsed or
                            // validated here. The key probabilityTimer feeds
                            // setProbabilityTimerMask, so the remote key and the setter name
                            // differ, and renaming the setter must not change the key string.
                            str = fetcher.getString("probabilityTimer");
                            if (str != null) fetcher.gameConfig.setProbabilityTimerMask(str);
                            str = fetcher.getString("probabilityWhiteMask");
                            if (str != null) fetcher.gameConfig.setProbabilityWhiteMask(str);
                            str = fetcher.getString("probabilityYellowMask");
                            if (str != null) fetcher.gameConfig.setProbabilityYellowMask(str);
                            str = fetcher.getString("probabilityBlueMask");
                            if (str != null) fetcher.gameConfig.setProbabilityBlueMask(str);
                            str = fetcher.getString("probabilityGreenMask");
                            if (str != null) fetcher.gameConfig.setProbabilityGreenMask(str);
                            str = fetcher.getString("probabilityRedMask");
                            if (str != null) fetcher.gameConfig.setProbabilityRedMask(str);
                            // The weighting flag and its maximum are independent keys. If the flag
                            // is turned on with no maximum, the maximum keeps the GameConfig2
                            // starting value.
                            b = fetcher.getBoolean("enableWeightedProbability");
                            if (b != null) fetcher.gameConfig.setEnableWeightedProbability(b);
                            n = fetcher.getInteger("weightedProbabilityMaxValue");
                            if (n != null) fetcher.gameConfig.setWeightedProbabilityMaxValue(n);
                            b = fetcher.getBoolean("enableInitialControlTutorial");
                            if (b != null) fetcher.gameConfig.setEnableInitialControlTutorial(b);
                            b = fetcher.getBoolean("enableInitialNewControlTutorial");
                            if (b != null) fetcher.gameConfig.setEnableInitialNewControlTutorial(b);
                            b = fetcher.getBoolean("enableInitialStory");
                            if (b != null) fetcher.gameConfig.setEnableInitialStory(b);
                            n = fetcher.getInteger("minimumBonesToEnableDouble");
                            if (n != null) fetcher.gameConfig.setMinimumBonesToEnableDouble(n);
                            // The review thresholds are separate integers for the in-app and Dino
                            // prompts. Zero or negative values are stored as given, with no check
                            // against each other.
                            n = fetcher.getInteger("minimumPlaysToAskForReviewInApp");
                            if (n != null) fetcher.gameConfig.setMinimumPlaysToAskForReviewInApp(n);
                            n = fetcher.getInteger("minimumPlaysToAskForReviewDino");
                            if (n != null) fetcher.gameConfig.setMinimumPlaysToAskForReviewDino(n);
                            n = fetcher.getInteger("minimumStarsToAskForReviewDino");
                            if (n != null) fetcher.gameConfig.setMinimumStarsToAskForReviewDino(n);
                            // The shake cycles and speed are integers, while the delay before the
                            // fall is a float. Keeping these getter types consistent with the
                            // remote value types matters, because a key read with the wrong getter
                            // may come back null and be skipped.
                            n = fetcher.getInteger("platformFallShakeCycles");
                            if (n != null) fetcher.gameConfig.setPlatformFallShakeCycles(n);
                            n = fetcher.getInteger("platformFallShakeSpeed");
                            if (n != null) fetcher.gameConfig.setPlatformFallShakeSpeed(n);
                            f = fetcher.getFloat("platformFallTimerBeforeFall");
                            if (f != null) fetcher.gameConfig.setPlatformFallTimerBeforeFall(f);
                            f = fetcher.getFloat("smoothSwingAngFactor");
                            if (f != null) fetcher.gameConfig.setSmoothSwingAngFactor(f);
                            f = fetcher.getFloat("smoothRotAngFactor");
                            if (f != null) fetcher.gameConfig.setSmoothRotAngFactor(f);
                            f = fetcher.getFloat("smoothBasculaAngFactor");
                            if (f != null) fetcher.gameConfig.setSmoothBasculaAngFactor(f);
                            // Another run of independent single-key settings follows, mixing
                            // booleans, floats and integers. Each is read and stored on its own,
                            // so a missing entry affects only its own field.
                            b = fetcher.getBoolean("freeRewardedContinueFollowTimeRules");
                            if (b != null) fetcher.gameConfig.setFreeRewardedContinueFollowTimeRules(b);
                            f = fetcher.getFloat("bossesExtraForceSimpleJump");
                            if (f != null) fetcher.gameConfig.setBossesExtraForceSimpleJump(f);
                            f = fetcher.getFloat("actorMoveSpeed");
                            if (f != null) fetcher.gameConfig.setActorMoveSpeed(f);
                            b = fetcher.getBoolean("enableFreeDiamondReward");
                            if (b != null) fetcher.gameConfig.setEnableFreeDiamondReward(b);
                            n = fetcher.getInteger("freeDinoAtLevel");
                            if (n != null) fetcher.gameConfig.setFreeDinoAtLevel(n);
                            f = fetcher.getFloat("platFormEffectVolumeFactor");
                            if (f != null) fetcher.gameConfig.setPlatFormEffectVolumeFactor(f);
                            b = fetcher.getBoolean("enableFreeDino");
                            if (b != null) fetcher.gameConfig.setEnableFreeDino(b);
                            b = fetcher.getBoolean("enableMemoryGame");
                            if (b != null) fetcher.gameConfig.setEnableMemoryGame(b);
                            b = fetcher.getBoolean("enableLuckyWheel");
                            if (b != null) fetcher.gameConfig.setEnableLuckyWheel(b);
                            b = fetcher.getBoolean("useOriginalWorldSelectMusic");
                            if (b != null) fetcher.gameConfig.setUseOriginalWorldSelectMusic(b);
                            b = fetcher.getBoolean("enableNextLevelIndicator");
                            if (b != null) fetcher.gameConfig.setEnableNextLevelIndicator(b);
                            b = fetcher.getBoolean("enableCurrentLevelIndicator");
                            if (b != null) fetcher.gameConfig.setEnableCurrentLevelIndicator(b);
                            // Ten numbered flags, one per level, each with its own key and setter.
                            // The spelling Levl is part of the remote key and must stay exactly as
                            // published.
                            b = fetcher.getBoolean("useOriginalLevl1");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl1(b);
                            b = fetcher.getBoolean("useOriginalLevl2");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl2(b);
                            b = fetcher.getBoolean("useOriginalLevl3");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl3(b);
                            b = fetcher.getBoolean("useOriginalLevl4");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl4(b);
                            b = fetcher.getBoolean("useOriginalLevl5");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl5(b);
                            b = fetcher.getBoolean("useOriginalLevl6");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl6(b);
                            b = fetcher.getBoolean("useOriginalLevl7");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl7(b);
                            b = fetcher.getBoolean("useOriginalLevl8");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl8(b);
                            b = fetcher.getBoolean("useOriginalLevl9");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl9(b);
                            b = fetcher.getBoolean("useOriginalLevl10");
                            if (b != null) fetcher.gameConfig.setUseOriginalLevl10(b);
                            // The jump forces, density, gravity scale, body scale, restitution and
                            // friction are all plain floats with no range checks. A restitution of
                            // 2.0 or a negative friction would be stored as received.
                            f = fetcher.getFloat("dinoJumpForce");
                            if (f != null) fetcher.gameConfig.setDinoJumpForce(f);
                            f = fetcher.getFloat("dinoDoubleJumpForce");
                            if (f != null) fetcher.gameConfig.setDinoDoubleJumpForce(f);
                            f = fetcher.getFloat("actorJumpForce");
                            if (f != null) fetcher.gameConfig.setActorJumpForce(f);
                            f = fetcher.getFloat("actorDoubleJumpForce");
                            if (f != null) fetcher.gameConfig.setActorDoubleJumpForce(f);
                            f = fetcher.getFloat("dinoDensity");
                            if (f != null) fetcher.gameConfig.setDinoDensity(f);
                            f = fetcher.getFloat("dinoGravityScale");
                            if (f != null) fetcher.gameConfig.setDinoGravityScale(f);
                            f = fetcher.getFloat("actorBodyScale");
                            if (f != null) fetcher.gameConfig.setActorBodyScale(f);
                            f = fetcher.getFloat("actorRestitution");
                            if (f != null) fetcher.gameConfig.setActorRestitution(f);
                            f = fetcher.getFloat("actorFriction");
                            if (f != null) fetcher.gameConfig.setActorFriction(f);
                            b = fetcher.getBoolean("enableLevelCompletedMusic");
                            if (b != null) fetcher.gameConfig.setEnableLevelCompletedMusic(b);
                            b = fetcher.getBoolean("enableLevelFailedMusic");
                            if (b != null) fetcher.gameConfig.setEnableLevelFailedMusic(b);
                            f = fetcher.getFloat("platFormMusicVolumeFactor");
                            if (f != null) fetcher.gameConfig.setPlatFormMusicVolumeFactor(f);
                            // The reward and ads limits are integers copied without bounds, so a
                            // limit of 0 is stored just like any other number.
                            n = fetcher.getInteger("rewardAdsBonesMultiplier");
                            if (n != null) fetcher.gameConfig.setRewardAdsBonesMultiplier(n);
                            n = fetcher.getInteger("numberOfHeartToReward");
                            if (n != null) fetcher.gameConfig.setNumberOfHeartToReward(n);
                            n = fetcher.getInteger("freeRewardDiamondsTimerLimit");
                            if (n != null) fetcher.gameConfig.setFreeRewardDiamondsTimerLimit(n);
                            n = fetcher.getInteger("adsCountLimit");
                            if (n != null) fetcher.gameConfig.setAdsCountLimit(n);
                            // The global physics timings are floats with no bounds. A stepTime of
                            // 0, for example, is stored as 0, and this method does not guard
                            // against it.
                            f = fetcher.getFloat("gravity");
                            if (f != null) fetcher.gameConfig.setGravity(f);
                            f = fetcher.getFloat("stepTime");
                            if (f != null) fetcher.gameConfig.setStepTime(f);
                            f = fetcher.getFloat("ropeForce");
                            if (f != null) fetcher.gameConfig.setRopeForce(f);
                            f = fetcher.getFloat("playBrickPieceTimeOut");
                            if (f != null) fetcher.gameConfig.setPlayBrickPieceTimeOut(f);
                            // The key reads Timout while the setter reads Timeout. The key string
                            // must match the remote key exactly, so only the setter side may be
                            // renamed freely.
                            f = fetcher.getFloat("sampleCameraSmoothFactorTimout");
                            if (f != null) fetcher.gameConfig.setSampleCameraSmoothFactorTimeout(f);
                            f = fetcher.getFloat("forceCorrection");
                            if (f != null) fetcher.gameConfig.setForceCorrection(f);
                            f = fetcher.getFloat("smoothMovementFactor");
                            if (f != null) fetcher.gameConfig.setSmoothMovementFactor(f);
                            f = fetcher.getFloat("smoothAngleFactor");
                            if (f != null) fetcher.gameConfig.setSmoothAngleFactor(f);
                            f = fetcher.getFloat("smoothRopeFactor");
                            if (f != null) fetcher.gameConfig.setSmoothRopeFactor(f);
                            // The key linearYspeedCorrection feeds
                            // setSmoothLinearYSpeedCorrection. Here too the remote key and the
                            // setter name differ, and only the key ties this line to the remote
                            // config.
                            f = fetcher.getFloat("linearYspeedCorrection");
                            if (f != null) fetcher.gameConfig.setSmoothLinearYSpeedCorrection(f);
                            f = fetcher.getFloat("pushCameraDown");
                            if (f != null) fetcher.gameConfig.setPushCameraDown(f);
                            f = fetcher.getFloat("actorGravityScale");
                            if (f != null) fetcher.gameConfig.setActorGravityScale(f);
                            f = fetcher.getFloat("actorDensity");
                            if (f != null) fetcher.gameConfig.setActorDensity(f);
                            // The step-related flags (while mode, after draw, on draw) are copied
                            // independently. The remote config can set more than one to true at
                            // once, and nothing here makes them mutually exclusive.
                            b = fetcher.getBoolean("enableStepWhileMode");
                            if (b != null) fetcher.gameConfig.setEnableStepWhileMode(b);
                            b = fetcher.getBoolean("enableStepOnAfterDraw");
                            if (b != null) fetcher.gameConfig.setEnableStepOnAfterDraw(b);
                            b = fetcher.getBoolean("enableSmoothMotion");
                            if (b != null) fetcher.gameConfig.setEnableSmoothMotion(b);
                            b = fetcher.getBoolean("enableOneFreeChancePerMatch");
                            if (b != null) fetcher.gameConfig.setEnableOneFreeChancePerMatch(b);
                            b = fetcher.getBoolean("enableStepOnDraw");
                            if (b != null) fetcher.gameConfig.setEnableStepOnDraw(b);

                            // The ready flag is only read here and controls nothing but the log
                            // line. With ready false, the configuration is still fully built and
                            // applied, just not printed.
                            if (fetcher.ready)
                                App.logger.log("RemoteSetting", "fecth: " + fetcher.gameConfig.toString());
                        }
                        // Runs after every successful activation, even when remoteConfig was null
                        // and the rebuild was skipped, passing whatever object the holder holds at
                        // that moment. It is the only point where the fetched values leave this
                        // callback.
                        GameConfig.applyConfig(fetcher.gameConfig);
                    }
                    else
                        App.logger.log("RemoteSetting", "task activate failed");
                }
            };
            // With the Activity overload, the Tasks API runs the callback on the main thread and
            // removes the listener when the activity stops. If the activity stops before the fetch
            // finishes, the new values stay activated in remoteConfig but are not copied or
            // applied by this listener.
            t.addOnCompleteListener(activity, listener);
        }
        else
            App.logger.log("RemoteSetting", "task fetch failed");
    }


}
