/*
 * Holds the game's tunable settings as public, mutable fields, and each field's initializer is the
 * value in force until something assigns it. Every setter is a single assignment with no range
 * check, null check or locking, so any value a caller passes is stored unchanged. Most field names
 * match the keys in RemoteSettings.getDefaults, so a value read through one of RemoteSettings's
 * getters can be passed straight to the setter of the same name. toString reports only part of the
 * state.
 */
package game.level;

public final class GameConfig2 {
   /**
    * Starts false, and no setter here writes it, so it changes only by direct assignment to the
    * field.
    */
   public boolean loaded = false;
   /**
    * A boxed Boolean, unlike most flags here, so it can hold null. Reading it where a boolean is
    * needed while it is null throws NullPointerException.
    */
   public Boolean unlockWorkShopWithLevel = Boolean.TRUE;
   /**
    * Defaults to 5 and is stored apart from the flag above, so setting one never changes the
    * other.
    */
   public int unlockWorkShopWithLevelAt = 5;
   /**
    * Also a boxed Boolean, so the same null rule as unlockWorkShopWithLevel applies.
    */
   public Boolean unlockMemoryGameWithBoss1 = Boolean.TRUE;
   /**
    * The five mask durations are floats: fire, white and blue start at 10, and green and yellow
    * start at 15.
    */
   public float fireMaskDuration = 10.0F;
   public float whiteMaskDuration = 10.0F;
   public float blueMaskDuration = 10.0F;
   public float greenMaskDuration = 15.0F;
   public float yellowMaskDuration = 15.0F;
   /**
    * An int defaulting to 1, so a fractional multiplier cannot be stored.
    */
   public int yellowMaskMultiplier = 1;
   /**
    * The flag and the boss number below are separate fields with separate setters; the number
    * defaults to 3.
    */
   public boolean unlockBlueDinoWithBoss = true;
   public int unlockBlueDinoWithBossNumber = 3;
   /**
    * Pairs with adsOnPauseLimit below, which defaults to 3.
    */
   public boolean enableAdsOnPause = true;
   /**
    * Starts false, while most banner toggles start true.
    */
   public boolean enableBannerAdsBackground = false;
   public boolean enableAdsOnSubWindow = false;
   /**
    * An int with no lower bound enforced, so zero or a negative value is kept as given.
    */
   public int adsOnPauseLimit = 3;
   /**
    * These are per-screen banner toggles, each with its own setter. All start true except
    * enableBannerLevelCompleted and enableBannerLevelFailed, which start false.
    */
   public boolean enableBannerAds = true;
   public boolean enableBannerLevelDetail = true;
   public boolean enableBannerWorkShop = true;
   public boolean enableBannerStore = true;
   public boolean enableBannerMemoryGame = true;
   public boolean enableBannerWheel = true;
   public boolean enableBannerMounts = true;
   public boolean enableBannerDailyRewards = true;
   public boolean enableBannerPause = true;
   public boolean enableBannerLevelCompleted = false;
   public boolean enableBannerLevelFailed = false;
   /**
    * zoom starts at 1.65 and zoomWorld at 0.8; both are plain floats with no bounds.
    */
   public float zoom = 1.65F;
   public float zoomWorld = 0.8F;
   public boolean enableLoopEnemiesSoundEffect = true;
   public boolean expired = false;
   /**
    * removeHeartFromSale starts true, numberOfHeartsInChest starts at 5 and
    * amountOfContinuesInThePack starts at 0.
    */
   public boolean removeHeartFromSale = true;
   public boolean enableFootDust = true;
   /**
    * Written by setAdsOnSubWindowLimit, whose name differs from this field's name.
    */
   public int adsOnSubWindow = 3;
   public int numberOfHeartsInChest = 5;
   public int amountOfContinuesInThePack = 0;
   /**
    * An int defaulting to 5, kept as given by its setter.
    */
   public int outDatedMinimumBuild = 5;
   /**
    * toString prints this field and every field after it, in declaration order, through
    * probabilityTimerMask. No other field appears in its output.
    */
   public boolean enableOneFreeChancePerMatch = false;
   /**
    * The actor body values start at density 1.0, gravity scale 4.0, body scale 1.0, restitution
    * 0.0 and friction 0.5.
    */
   public float actorDensity = 1.0F;
   public float actorGravityScale = 4.0F;
   public float actorBodyScale = 1.0F;
   public float actorRestitution = 0.0F;
   public float actorFriction = 0.5F;
   /**
    * Negative by default; its setter does not check the sign.
    */
   public float gravity = -9.8F;
   /**
    * The value 0.008333 is 1/120 rounded to six decimal places.
    */
   public float stepTime = 0.008333F;
   /**
    * A small float, 0.0068, stored at full float precision.
    */
   public float ropeForce = 0.0068F;
   public float playBrickPieceTimeOut = 1.2F;
   public float sampleCameraSmoothFactorTimeout = 0.5F;
   /**
    * Defaults to 2.0. The smoothing factors that follow start at 0.5, 0.8 and 0.7, all between 0
    * and 1, but nothing here keeps them in that range.
    */
   public float forceCorrection = 2.0F;
   public float smoothMovementFactor = 0.5F;
   public float smoothAngleFactor = 0.8F;
   public float smoothRopeFactor = 0.7F;
   /**
    * Written by setSmoothLinearYSpeedCorrection, and toString prints it under the label
    * linearYspeedCorrection.
    */
   public float linearYSpeedCorrection = 5.0F;
   /**
    * Four step-mode flags are kept independently: this one starts true, enableStepOnAfterDraw2
    * false, enableSmoothMotion true and enableStepOnDraw false. Nothing here stops several of them
    * from being true at once.
    */
   public boolean enableStepWhileMode = true;
   public boolean enableStepOnAfterDraw2 = false;
   public boolean enableSmoothMotion = true;
   /**
    * Defaults to 1.
    */
   public int adsCountLimit = 1;
   /**
    * A float defaulting to 120.0.
    */
   public float freeRewardDiamondsTimerLimit = 120.0F;
   /**
    * Both are ints: the multiplier defaults to 2 and the heart reward to 1.
    */
   public int rewardAdsBonesMultiplier = 2;
   public int numberOfHeartToReward = 1;
   public boolean enableStepOnDraw = false;
   public boolean enableLevelCompletedMusic = true;
   public boolean enableLevelFailedMusic = true;
   /**
    * The music volume factor here and platFormEffectVolumeFactor both default to 1.0, and neither
    * is clamped.
    */
   public float platFormMusicVolumeFactor = 1.0F;
   /**
    * Dino density defaults to 0.72, below the actor's 1.0, while both gravity scales default to
    * 4.0.
    */
   public float dinoDensity = 0.72F;
   public float dinoGravityScale = 4.0F;
   /**
    * All four jump forces default to 0.82. They are separate fields, so actor and dino, single and
    * double jump, can each be set to a different value.
    */
   public float actorJumpForce = 0.82F;
   public float actorDoubleJumpForce = 0.82F;
   public float dinoJumpForce = 0.82F;
   public float dinoDoubleJumpForce = 0.82F;
   public boolean enableLuckyWheel = true;
   public boolean enableMemoryGame = true;
   /**
    * Starts false; freeDinoAtLevel, a separate int, defaults to 200.
    */
   public boolean enableFreeDino = false;
   public int freeDinoAtLevel = 200;
   public boolean useOriginalWorldSelectMusic = false;
   public float platFormEffectVolumeFactor = 1.0F;
   public boolean enableNextLevelIndicator = true;
   public boolean enableCurrentLevelIndicator = true;
   /**
    * Ten independent flags numbered 1 through 10, all false by default. Each has its own setter
    * and each appears in toString.
    */
   public boolean useOriginalLevl1 = false;
   public boolean useOriginalLevl2 = false;
   public boolean useOriginalLevl3 = false;
   public boolean useOriginalLevl4 = false;
   public boolean useOriginalLevl5 = false;
   public boolean useOriginalLevl6 = false;
   public boolean useOriginalLevl7 = false;
   public boolean useOriginalLevl8 = false;
   public boolean useOriginalLevl9 = false;
   public boolean useOriginalLevl10 = false;
   public boolean enableFreeDiamondReward = false;
   /**
    * The value 7.0E-5 is 0.00007.
    */
   public float actorMoveSpeed = 7.0E-5F;
   public float bossesExtraForceSimpleJump = 2.0F;
   public boolean freeRewardedContinueFollowTimeRules = false;
   /**
    * The three angle smoothing factors start at 0.3, 0.3 and 0.5.
    */
   public float smoothBasculaAngFactor = 0.3F;
   public float smoothSwingAngFactor = 0.3F;
   public float smoothRotAngFactor = 0.5F;
   /**
    * The fall timer is a float defaulting to 0.05, while the shake cycles and shake speed below
    * are ints defaulting to 1.
    */
   public float platformFallTimerBeforeFall = 0.05F;
   public int platformFallShakeCycles = 1;
   public int platformFallShakeSpeed = 1;
   /**
    * Four int thresholds, defaulting to 5 bones, 8 plays, 2 plays and 2 stars.
    */
   public int minimumBonesToEnableDouble = 5;
   public int minimumPlaysToAskForReviewInApp = 8;
   public int minimumPlaysToAskForReviewDino = 2;
   public int minimumStarsToAskForReviewDino = 2;
   /**
    * Of the three tutorial and story flags, only enableInitialNewControlTutorial starts true.
    */
   public boolean enableInitialControlTutorial = false;
   public boolean enableInitialNewControlTutorial = true;
   public boolean enableInitialStory = false;
   public boolean enableWeightedProbability = false;
   /**
    * Each probability field holds comma-separated integers as unparsed text. The defaults give red
    * 0–1, blue 2–3, yellow 4–5, green 6–7, white 8–9 and the timer 10–15, so together they cover 0
    * through 15 with no number repeated.
    */
   public String probabilityRedMask = "0,1";
   public String probabilityBlueMask = "2,3";
   public String probabilityYellowMask = "4,5";
   public String probabilityGreenMask = "6,7";
   public String probabilityWhiteMask = "8,9";
   /**
    * Defaults to 30 and is stored without reference to the lists above.
    */
   public int weightedProbabilityMaxValue = 30;
   public String probabilityTimerMask = "10,11,12,13,14,15";
   public boolean enableAds = true;
   /**
    * A float defaulting to 0.1.
    */
   public float requestButtonActionTimeout = 0.1F;
   public boolean enableRotationOnDoubleJump = true;
   /**
    * Defaults to 50.
    */
   public int continueTime = 50;
   /**
    * One extra-time value per world, declared from world 12 down to world 1. Every default is 100
    * except world 1, which is 50.
    */
   public int extraTimeWorld12 = 100;
   public int extraTimeWorld11 = 100;
   public int extraTimeWorld10 = 100;
   public int extraTimeWorld9 = 100;
   public int extraTimeWorld8 = 100;
   public int extraTimeWorld7 = 100;
   public int extraTimeWorld6 = 100;
   public int extraTimeWorld5 = 100;
   public int extraTimeWorld4 = 100;
   public int extraTimeWorld3 = 100;
   public int extraTimeWorld2 = 100;
   public int extraTimeWorld1 = 50;
   public boolean enableBirdsSound = true;
   public boolean enableAutoRopes = false;
   /**
    * Among the rope settings, auto ropes start off, the update timeout is 10.0, the update force
    * is 50.0, control and tutorial start on, and the hanging-again timeout is 0.5.
    */
   public float ropeUpdateTimeout = 10.0F;
   public float ropeUpdateForce = 50.0F;
   public boolean enableRopesControl = true;
   public float ropeHangingAgainTimeout = 0.5F;
   public boolean enableRopesTutorial = true;
   /**
    * Bone prices are ints: continue 600, heart 100, fire 200, thunder 200, magnet 100, speed 200,
    * wealth 100 and dino 1500. For example, one continue at 600 equals six hearts at 100.
    */
   public int bonesPriceForContinue = 600;
   public int bonesPriceForHeart = 100;
   public int bonesPriceForFire = 200;
   public int bonesPriceForThunder = 200;
   public int bonesPriceForMagnet = 100;
   public int bonesPriceForSpeed = 200;
   public int bonesPriceForWealth = 100;
   public int bonesPriceForDino = 1500;
   /**
    * The five daily-reward API strings are plain values. Nothing in this class builds or sends a
    * request from them.
    */
   public String dailyRewardApiKey = "YOUR_API_KEY";
   public String dailyRewardApiLocation = "America/Sao_Paulo";
   public String dailyRewardApiFunction = "get-time-zone";
   public String dailyRewardApiVersion = "v2.1";
   public String dailyRewardApiMode = "vip";
   public boolean dailyRewardEnable = true;
   /**
    * The ten daily indices default to 1 through 8, then 9 and 10 for the two week-one fields, so
    * the defaults are all distinct. Their setters do not check for duplicates.
    */
   public int dailyIndex1 = 1;
   public int dailyIndex2 = 2;
   public int dailyIndex3 = 3;
   public int dailyIndex4 = 4;
   public int dailyIndex5 = 5;
   public int dailyIndex6 = 6;
   public int dailyIndex7 = 7;
   public int dailyIndex8 = 8;
   public int dailyIndex4week1 = 9;
   public int dailyIndex8week1 = 10;
   /**
    * Negative by default; the sign is kept as given.
    */
   public float pushCameraDown = -0.006F;

   // Keys the remote config sets (RemoteSettingsFetchCallback) that no field above held.
   public boolean enableDefaultConsentOnFirstOpen = false;
   /**
    * askReviewOpenAppLimit defaults to 5 and askReviewOpenApp starts true.
    */
   public int askReviewOpenAppLimit = 5;
   public boolean askReviewOpenApp = true;
   public boolean enableInfinityAdsContinue = false;
   /**
    * The two chest flags default differently: diamonds true, continue false.
    */
   public boolean enableDiamondsForChest = true;
   public boolean enableContinueForChest = false;
   public boolean enableLifeDropping = false;
   public boolean consumeAllLivesOnDeath = false;
   public boolean removeDiamonds = false;
   /**
    * An int index with no bounds check, so setActorSkinIndex stores a negative or too-large value
    * as given.
    */
   public int actorSkinIndex = 0;

   /**
    * The setters below take primitives for boolean, int and float fields. Passing one a null
    * Boolean, Integer or Float, such as a failed read from RemoteSettings, throws
    * NullPointerException during unboxing, before the field changes.
    */
   public final void setEnableDefaultConsentOnFirstOpen(boolean v) { this.enableDefaultConsentOnFirstOpen = v; }
   public final void setAskReviewOpenAppLimit(int v) { this.askReviewOpenAppLimit = v; }
   public final void setAskReviewOpenApp(boolean v) { this.askReviewOpenApp = v; }
   public final void setEnableInfinityAdsContinue(boolean v) { this.enableInfinityAdsContinue = v; }
   public final void setOutDatedMinimumBuild(int v) { this.outDatedMinimumBuild = v; }
   public final void setAmountOfContinuesInThePack(int v) { this.amountOfContinuesInThePack = v; }
   public final void setNumberOfHeartsInChest(int v) { this.numberOfHeartsInChest = v; }
   public final void setRemoveHeartFromSale(boolean v) { this.removeHeartFromSale = v; }
   public final void setExpired(boolean v) { this.expired = v; }
   public final void setEnableLoopEnemiesSoundEffect(boolean v) { this.enableLoopEnemiesSoundEffect = v; }
   public final void setZoom(float v) { this.zoom = v; }
   public final void setZoomWorld(float v) { this.zoomWorld = v; }
   public final void setEnableDiamondsForChest(boolean v) { this.enableDiamondsForChest = v; }
   public final void setEnableContinueForChest(boolean v) { this.enableContinueForChest = v; }
   public final void setEnableFootDust(boolean v) { this.enableFootDust = v; }
   public final void setEnableLifeDropping(boolean v) { this.enableLifeDropping = v; }
   public final void setConsumeAllLivesOnDeath(boolean v) { this.consumeAllLivesOnDeath = v; }
   public final void setRemoveDiamonds(boolean v) { this.removeDiamonds = v; }
   public final void setEnableBannerAds(boolean v) { this.enableBannerAds = v; }
   public final void setEnableBannerPause(boolean v) { this.enableBannerPause = v; }
   public final void setEnableBannerDailyRewards(boolean v) { this.enableBannerDailyRewards = v; }
   public final void setEnableBannerMounts(boolean v) { this.enableBannerMounts = v; }
   public final void setEnableBannerWheel(boolean v) { this.enableBannerWheel = v; }
   public final void setEnableBannerMemoryGame(boolean v) { this.enableBannerMemoryGame = v; }
   public final void setEnableBannerStore(boolean v) { this.enableBannerStore = v; }
   public final void setEnableBannerWorkShop(boolean v) { this.enableBannerWorkShop = v; }
   public final void setEnableBannerLevelDetail(boolean v) { this.enableBannerLevelDetail = v; }
   public final void setEnableBannerLevelCompleted(boolean v) { this.enableBannerLevelCompleted = v; }
   public final void setEnableBannerLevelFailed(boolean v) { this.enableBannerLevelFailed = v; }
   public final void setEnableAdsOnSubWindow(boolean v) { this.enableAdsOnSubWindow = v; }
   /**
    * The setter name ends in Limit, but it writes adsOnSubWindow.
    */
   public final void setAdsOnSubWindowLimit(int v) { this.adsOnSubWindow = v; }
   public final void setEnableBannerAdsBackground(boolean v) { this.enableBannerAdsBackground = v; }
   public final void setAdsOnPauseLimit(int v) { this.adsOnPauseLimit = v; }
   public final void setEnableAdsOnPause(boolean v) { this.enableAdsOnPause = v; }
   public final void setUnlockBlueDinoWithBossNumber(int v) { this.unlockBlueDinoWithBossNumber = v; }
   public final void setUnlockBlueDinoWithBoss(boolean v) { this.unlockBlueDinoWithBoss = v; }
   public final void setFireMaskDuration(float v) { this.fireMaskDuration = v; }
   public final void setWhiteMaskDuration(float v) { this.whiteMaskDuration = v; }
   public final void setBlueMaskDuration(float v) { this.blueMaskDuration = v; }
   public final void setGreenMaskDuration(float v) { this.greenMaskDuration = v; }
   public final void setYellowMaskDuration(float v) { this.yellowMaskDuration = v; }
   public final void setYellowMaskMultiplier(int v) { this.yellowMaskMultiplier = v; }
   /**
    * This setter and the next take a boxed Boolean, so null is accepted and stored.
    */
   public final void setUnlockWorkShopWithLevel(Boolean v) { this.unlockWorkShopWithLevel = v; }
   public final void setUnlockMemoryGameWithBoss1(Boolean v) { this.unlockMemoryGameWithBoss1 = v; }
   public final void setUnlockWorkShopWithLevelAt(int v) { this.unlockWorkShopWithLevelAt = v; }
   /**
    * The String setters store any text, including null or an empty string.
    */
   public final void setDailyRewardApiKey(String v) { this.dailyRewardApiKey = v; }
   public final void setDailyRewardApiLocation(String v) { this.dailyRewardApiLocation = v; }
   public final void setDailyRewardApiFunction(String v) { this.dailyRewardApiFunction = v; }
   public final void setDailyRewardApiVersion(String v) { this.dailyRewardApiVersion = v; }
   public final void setDailyRewardApiMode(String v) { this.dailyRewardApiMode = v; }
   public final void setDailyRewardEnable(boolean v) { this.dailyRewardEnable = v; }
   /**
    * Each daily-index setter writes only its own field, so two indices can end up equal.
    */
   public final void setDailyIndex1(int v) { this.dailyIndex1 = v; }
   public final void setDailyIndex2(int v) { this.dailyIndex2 = v; }
   public final void setDailyIndex3(int v) { this.dailyIndex3 = v; }
   public final void setDailyIndex4(int v) { this.dailyIndex4 = v; }
   public final void setDailyIndex5(int v) { this.dailyIndex5 = v; }
   public final void setDailyIndex6(int v) { this.dailyIndex6 = v; }
   public final void setDailyIndex7(int v) { this.dailyIndex7 = v; }
   public final void setDailyIndex8(int v) { this.dailyIndex8 = v; }
   public final void setDailyIndex4week1(int v) { this.dailyIndex4week1 = v; }
   public final void setDailyIndex8week1(int v) { this.dailyIndex8week1 = v; }
   /**
    * The price setters accept zero and negative amounts.
    */
   public final void setBonesPriceForContinue(int v) { this.bonesPriceForContinue = v; }
   public final void setBonesPriceForHeart(int v) { this.bonesPriceForHeart = v; }
   public final void setBonesPriceForFire(int v) { this.bonesPriceForFire = v; }
   public final void setBonesPriceForThunder(int v) { this.bonesPriceForThunder = v; }
   public final void setBonesPriceForMagnet(int v) { this.bonesPriceForMagnet = v; }
   public final void setBonesPriceForSpeed(int v) { this.bonesPriceForSpeed = v; }
   public final void setBonesPriceForWealth(int v) { this.bonesPriceForWealth = v; }
   public final void setBonesPriceForDino(int v) { this.bonesPriceForDino = v; }
   public final void setEnableRopesTutorial(boolean v) { this.enableRopesTutorial = v; }
   public final void setRopeHangingAgainTimeout(float v) { this.ropeHangingAgainTimeout = v; }
   public final void setRopeUpdateForce(float v) { this.ropeUpdateForce = v; }
   public final void setRopeUpdateTimeout(float v) { this.ropeUpdateTimeout = v; }
   public final void setEnableRopesControl(boolean v) { this.enableRopesControl = v; }
   public final void setEnableAutoRopes(boolean v) { this.enableAutoRopes = v; }
   public final void setEnableBirdsSound(boolean v) { this.enableBirdsSound = v; }
   /**
    * There is one setter per world. None of them touches the other worlds' values.
    */
   public final void setExtraTimeWorld1(int v) { this.extraTimeWorld1 = v; }
   public final void setExtraTimeWorld2(int v) { this.extraTimeWorld2 = v; }
   public final void setExtraTimeWorld3(int v) { this.extraTimeWorld3 = v; }
   public final void setExtraTimeWorld4(int v) { this.extraTimeWorld4 = v; }
   public final void setExtraTimeWorld5(int v) { this.extraTimeWorld5 = v; }
   public final void setExtraTimeWorld6(int v) { this.extraTimeWorld6 = v; }
   public final void setExtraTimeWorld7(int v) { this.extraTimeWorld7 = v; }
   public final void setExtraTimeWorld8(int v) { this.extraTimeWorld8 = v; }
   public final void setExtraTimeWorld9(int v) { this.extraTimeWorld9 = v; }
   public final void setExtraTimeWorld10(int v) { this.extraTimeWorld10 = v; }
   public final void setExtraTimeWorld11(int v) { this.extraTimeWorld11 = v; }
   public final void setExtraTimeWorld12(int v) { this.extraTimeWorld12 = v; }
   public final void setContinueTime(int v) { this.continueTime = v; }
   public final void setActorSkinIndex(int v) { this.actorSkinIndex = v; }
   public final void setEnableRotationOnDoubleJump(boolean v) { this.enableRotationOnDoubleJump = v; }
   public final void setRequestButtonActionTimeout(float v) { this.requestButtonActionTimeout = v; }
   public final void setEnableAds(boolean v) { this.enableAds = v; }
   /**
    * The list is stored as given and is not parsed here, so malformed text is kept unchanged.
    */
   public final void setProbabilityTimerMask(String v) { this.probabilityTimerMask = v; }
   public final void setProbabilityWhiteMask(String v) { this.probabilityWhiteMask = v; }
   public final void setProbabilityYellowMask(String v) { this.probabilityYellowMask = v; }
   public final void setProbabilityBlueMask(String v) { this.probabilityBlueMask = v; }
   public final void setProbabilityGreenMask(String v) { this.probabilityGreenMask = v; }
   public final void setProbabilityRedMask(String v) { this.probabilityRedMask = v; }
   public final void setEnableWeightedProbability(boolean v) { this.enableWeightedProbability = v; }
   /**
    * The max value is not compared with the probability lists when set.
    */
   public final void setWeightedProbabilityMaxValue(int v) { this.weightedProbabilityMaxValue = v; }
   public final void setEnableInitialControlTutorial(boolean v) { this.enableInitialControlTutorial = v; }
   public final void setEnableInitialNewControlTutorial(boolean v) { this.enableInitialNewControlTutorial = v; }
   public final void setEnableInitialStory(boolean v) { this.enableInitialStory = v; }
   public final void setMinimumBonesToEnableDouble(int v) { this.minimumBonesToEnableDouble = v; }
   public final void setMinimumPlaysToAskForReviewInApp(int v) { this.minimumPlaysToAskForReviewInApp = v; }
   public final void setMinimumPlaysToAskForReviewDino(int v) { this.minimumPlaysToAskForReviewDino = v; }
   public final void setMinimumStarsToAskForReviewDino(int v) { this.minimumStarsToAskForReviewDino = v; }
   public final void setPlatformFallShakeCycles(int v) { this.platformFallShakeCycles = v; }
   public final void setPlatformFallShakeSpeed(int v) { this.platformFallShakeSpeed = v; }
   public final void setPlatformFallTimerBeforeFall(float v) { this.platformFallTimerBeforeFall = v; }
   public final void setSmoothSwingAngFactor(float v) { this.smoothSwingAngFactor = v; }
   public final void setSmoothRotAngFactor(float v) { this.smoothRotAngFactor = v; }
   public final void setSmoothBasculaAngFactor(float v) { this.smoothBasculaAngFactor = v; }
   public final void setFreeRewardedContinueFollowTimeRules(boolean v) { this.freeRewardedContinueFollowTimeRules = v; }
   public final void setBossesExtraForceSimpleJump(float v) { this.bossesExtraForceSimpleJump = v; }
   public final void setActorMoveSpeed(float v) { this.actorMoveSpeed = v; }
   public final void setEnableFreeDiamondReward(boolean v) { this.enableFreeDiamondReward = v; }
   public final void setFreeDinoAtLevel(int v) { this.freeDinoAtLevel = v; }
   public final void setPlatFormEffectVolumeFactor(float v) { this.platFormEffectVolumeFactor = v; }
   public final void setEnableFreeDino(boolean v) { this.enableFreeDino = v; }
   public final void setEnableMemoryGame(boolean v) { this.enableMemoryGame = v; }
   public final void setEnableLuckyWheel(boolean v) { this.enableLuckyWheel = v; }
   public final void setUseOriginalWorldSelectMusic(boolean v) { this.useOriginalWorldSelectMusic = v; }
   public final void setEnableNextLevelIndicator(boolean v) { this.enableNextLevelIndicator = v; }
   public final void setEnableCurrentLevelIndicator(boolean v) { this.enableCurrentLevelIndicator = v; }
   public final void setUseOriginalLevl1(boolean v) { this.useOriginalLevl1 = v; }
   public final void setUseOriginalLevl2(boolean v) { this.useOriginalLevl2 = v; }
   public final void setUseOriginalLevl3(boolean v) { this.useOriginalLevl3 = v; }
   public final void setUseOriginalLevl4(boolean v) { this.useOriginalLevl4 = v; }
   public final void setUseOriginalLevl5(boolean v) { this.useOriginalLevl5 = v; }
   public final void setUseOriginalLevl6(boolean v) { this.useOriginalLevl6 = v; }
   public final void setUseOriginalLevl7(boolean v) { this.useOriginalLevl7 = v; }
   public final void setUseOriginalLevl8(boolean v) { this.useOriginalLevl8 = v; }
   public final void setUseOriginalLevl9(boolean v) { this.useOriginalLevl9 = v; }
   public final void setUseOriginalLevl10(boolean v) { this.useOriginalLevl10 = v; }
   public final void setDinoJumpForce(float v) { this.dinoJumpForce = v; }
   public final void setDinoDoubleJumpForce(float v) { this.dinoDoubleJumpForce = v; }
   public final void setActorJumpForce(float v) { this.actorJumpForce = v; }
   public final void setActorDoubleJumpForce(float v) { this.actorDoubleJumpForce = v; }
   public final void setDinoDensity(float v) { this.dinoDensity = v; }
   public final void setDinoGravityScale(float v) { this.dinoGravityScale = v; }
   public final void setActorBodyScale(float v) { this.actorBodyScale = v; }
   public final void setActorRestitution(float v) { this.actorRestitution = v; }
   public final void setActorFriction(float v) { this.actorFriction = v; }
   public final void setEnableLevelCompletedMusic(boolean v) { this.enableLevelCompletedMusic = v; }
   public final void setEnableLevelFailedMusic(boolean v) { this.enableLevelFailedMusic = v; }
   public final void setPlatFormMusicVolumeFactor(float v) { this.platFormMusicVolumeFactor = v; }
   public final void setRewardAdsBonesMultiplier(int v) { this.rewardAdsBonesMultiplier = v; }
   public final void setNumberOfHeartToReward(int v) { this.numberOfHeartToReward = v; }
   public final void setFreeRewardDiamondsTimerLimit(float v) { this.freeRewardDiamondsTimerLimit = v; }
   public final void setAdsCountLimit(int v) { this.adsCountLimit = v; }
   /**
    * The sign is not checked, so a positive value replaces the negative default as given.
    */
   public final void setGravity(float v) { this.gravity = v; }
   /**
    * Zero and negative step times are stored like any other value.
    */
   public final void setStepTime(float v) { this.stepTime = v; }
   public final void setRopeForce(float v) { this.ropeForce = v; }
   public final void setPlayBrickPieceTimeOut(float v) { this.playBrickPieceTimeOut = v; }
   public final void setSampleCameraSmoothFactorTimeout(float v) { this.sampleCameraSmoothFactorTimeout = v; }
   public final void setForceCorrection(float v) { this.forceCorrection = v; }
   public final void setSmoothMovementFactor(float v) { this.smoothMovementFactor = v; }
   public final void setSmoothAngleFactor(float v) { this.smoothAngleFactor = v; }
   public final void setSmoothRopeFactor(float v) { this.smoothRopeFactor = v; }
   /**
    * The name adds Smooth, but it writes linearYSpeedCorrection.
    */
   public final void setSmoothLinearYSpeedCorrection(float v) { this.linearYSpeedCorrection = v; }
   public final void setPushCameraDown(float v) { this.pushCameraDown = v; }
   public final void setActorGravityScale(float v) { this.actorGravityScale = v; }
   public final void setActorDensity(float v) { this.actorDensity = v; }
   public final void setEnableStepWhileMode(boolean v) { this.enableStepWhileMode = v; }
   /**
    * Writes enableStepOnAfterDraw2, which toString prints as enableStepOnAfterDraw.
    */
   public final void setEnableStepOnAfterDraw(boolean v) { this.enableStepOnAfterDraw2 = v; }
   public final void setEnableSmoothMotion(boolean v) { this.enableSmoothMotion = v; }
   public final void setEnableOneFreeChancePerMatch(boolean v) { this.enableOneFreeChancePerMatch = v; }
   public final void setEnableStepOnDraw(boolean v) { this.enableStepOnDraw = v; }

   /**
    * Builds a single line from the fields enableOneFreeChancePerMatch through
    * probabilityTimerMask, in declaration order, and puts the String fields in single quotes.
    * Fields outside that run, such as the ad, banner, price, daily-reward and rope values, never
    * appear.
    */
   public final String toString() {
      // Some labels differ from the field names and follow the key spellings in
      // RemoteSettings.getDefaults instead, for example sampleCameraSmoothFactorTimout,
      // linearYspeedCorrection and enableStepOnAfterDraw.
      return "OBGGameConfig{enableOneFreeChancePerMatch=" + this.enableOneFreeChancePerMatch + ", actorDensity=" + this.actorDensity + ", actorGravityScale=" + this.actorGravityScale + ", actorBodyScale=" + this.actorBodyScale + ", actorRestitution=" + this.actorRestitution + ", actorFriction=" + this.actorFriction + ", gravity=" + this.gravity + ", stepTime=" + this.stepTime + ", ropeForce=" + this.ropeForce + ", playBrickPieceTimeOut=" + this.playBrickPieceTimeOut + ", sampleCameraSmoothFactorTimout=" + this.sampleCameraSmoothFactorTimeout + ", forceCorrection=" + this.forceCorrection + ", smoothMovementFactor=" + this.smoothMovementFactor + ", smoothAngleFactor=" + this.smoothAngleFactor + ", smoothRopeFactor=" + this.smoothRopeFactor + ", linearYspeedCorrection=" + this.linearYSpeedCorrection + ", enableStepWhileMode=" + this.enableStepWhileMode + ", enableStepOnAfterDraw=" + this.enableStepOnAfterDraw2 + ", enableSmoothMotion=" + this.enableSmoothMotion + ", adsCountLimit=" + this.adsCountLimit + ", freeRewardDiamondsTimerLimit=" + this.freeRewardDiamondsTimerLimit + ", rewardAdsBonesMultiplier=" + this.rewardAdsBonesMultiplier + ", numberOfHeartToReward=" + this.numberOfHeartToReward + ", enableStepOnDraw=" + this.enableStepOnDraw + ", enableLevelCompletedMusic=" + this.enableLevelCompletedMusic + ", enableLevelFailedMusic=" + this.enableLevelFailedMusic + ", platFormMusicVolumeFactor=" + this.platFormMusicVolumeFactor + ", dinoDensity=" + this.dinoDensity + ", dinoGravityScale=" + this.dinoGravityScale + ", actorJumpForce=" + this.actorJumpForce + ", actorDoubleJumpForce=" + this.actorDoubleJumpForce + ", dinoJumpForce=" + this.dinoJumpForce + ", dinoDoubleJumpForce=" + this.dinoDoubleJumpForce + ", enableLuckyWheel=" + this.enableLuckyWheel + ", enableMemoryGame=" + this.enableMemoryGame + ", enableFreeDino=" + this.enableFreeDino + ", freeDinoAtLevel=" + this.freeDinoAtLevel + ", useOriginalWorldSelectMusic=" + this.useOriginalWorldSelectMusic + ", platFormEffectVolumeFactor=" + this.platFormEffectVolumeFactor + ", enableNextLevelIndicator=" + this.enableNextLevelIndicator + ", enableCurrentLevelIndicator=" + this.enableCurrentLevelIndicator + ", useOriginalLevl1=" + this.useOriginalLevl1 + ", useOriginalLevl2=" + this.useOriginalLevl2 + ", useOriginalLevl3=" + this.useOriginalLevl3 + ", useOriginalLevl4=" + this.useOriginalLevl4 + ", useOriginalLevl5=" + this.useOriginalLevl5 + ", useOriginalLevl6=" + this.useOriginalLevl6 + ", useOriginalLevl7=" + this.useOriginalLevl7 + ", useOriginalLevl8=" + this.useOriginalLevl8 + ", useOriginalLevl9=" + this.useOriginalLevl9 + ", useOriginalLevl10=" + this.useOriginalLevl10 + ", enableFreeDiamondReward=" + this.enableFreeDiamondReward + ", actorMoveSpeed=" + this.actorMoveSpeed + ", bossesExtraForceSimpleJump=" + this.bossesExtraForceSimpleJump + ", freeRewardedContinueFollowTimeRules=" + this.freeRewardedContinueFollowTimeRules + ", smoothBasculaAngFactor=" + this.smoothBasculaAngFactor + ", smoothSwingAngFactor=" + this.smoothSwingAngFactor + ", smoothRotAngFactor=" + this.smoothRotAngFactor + ", platformFallTimerBeforeFall=" + this.platformFallTimerBeforeFall + ", platformFallShakeCycles=" + this.platformFallShakeCycles + ", platformFallShakeSpeed=" + this.platformFallShakeSpeed + ", minimumBonesToEnableDouble=" + this.minimumBonesToEnableDouble + ", minimumPlaysToAskForReviewInApp=" + this.minimumPlaysToAskForReviewInApp + ", minimumPlaysToAskForReviewDino=" + this.minimumPlaysToAskForReviewDino + ", minimumStarsToAskForReviewDino=" + this.minimumStarsToAskForReviewDino + ", enableInitialControlTutorial=" + this.enableInitialControlTutorial + ", enableInitialNewControlTutorial=" + this.enableInitialNewControlTutorial + ", enableInitialStory=" + this.enableInitialStory + ", enableWeightedProbability=" + this.enableWeightedProbability + ", probabilityRedMask='" + this.probabilityRedMask + "', probabilityBlueMask='" + this.probabilityBlueMask + "', probabilityYellowMask='" + this.probabilityYellowMask + "', probabilityGreenMask='" + this.probabilityGreenMask + "', probabilityWhiteMask='" + this.probabilityWhiteMask + "', weightedProbabilityMaxValue=" + this.weightedProbabilityMaxValue + ", probabilityTimerMask='" + this.probabilityTimerMask + "'}";
   }
}
