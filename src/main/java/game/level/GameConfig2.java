package game.level;

/**
 * Holds tuning values as plain public fields with their own initializers. These are separate from
 * RemoteSettings.getDefaults, and several differ: zoom is 1.65 against 1.8, all four jump forces
 * are 0.82 against 0.83, numberOfHeartsInChest is 5 against 3, amountOfContinuesInThePack is 0
 * against 5, outDatedMinimumBuild is 5 against 0, unlockBlueDinoWithBoss is true against false,
 * and the level completed and failed banners are false against true.
 */
public final class GameConfig2 {
   /**
    * Nothing in this class sets it to true.
    */
   public boolean loaded = false;
   public Boolean unlockWorkShopWithLevel = Boolean.TRUE;
   public int unlockWorkShopWithLevelAt = 5;
   public Boolean unlockMemoryGameWithBoss1 = Boolean.TRUE;
   public float fireMaskDuration = 10.0F;
   public float whiteMaskDuration = 10.0F;
   public float blueMaskDuration = 10.0F;
   public float greenMaskDuration = 15.0F;
   public float yellowMaskDuration = 15.0F;
   public int yellowMaskMultiplier = 1;
   public boolean unlockBlueDinoWithBoss = true;
   public int unlockBlueDinoWithBossNumber = 3;
   public boolean enableAdsOnPause = true;
   public boolean enableBannerAdsBackground = false;
   public boolean enableAdsOnSubWindow = false;
   public int adsOnPauseLimit = 3;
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
   public float zoom = 1.65F;
   public float zoomWorld = 0.8F;
   public boolean enableLoopEnemiesSoundEffect = true;
   public boolean expired = false;
   public boolean removeHeartFromSale = true;
   public boolean enableFootDust = true;
   public int adsOnSubWindow = 3;
   public int numberOfHeartsInChest = 5;
   public int amountOfContinuesInThePack = 0;
   public int outDatedMinimumBuild = 5;
   public boolean enableOneFreeChancePerMatch = false;
   public float actorDensity = 1.0F;
   public float actorGravityScale = 4.0F;
   public float actorBodyScale = 1.0F;
   public float actorRestitution = 0.0F;
   public float actorFriction = 0.5F;
   public float gravity = -9.8F;
   /**
    * About 1/120.
    */
   public float stepTime = 0.008333F;
   public float ropeForce = 0.0068F;
   public float playBrickPieceTimeOut = 1.2F;
   /**
    * Named with "Timeout", but the remote key and the toString label are spelled
    * sampleCameraSmoothFactorTimout.
    */
   public float sampleCameraSmoothFactorTimeout = 0.5F;
   public float forceCorrection = 2.0F;
   public float smoothMovementFactor = 0.5F;
   public float smoothAngleFactor = 0.8F;
   public float smoothRopeFactor = 0.7F;
   /**
    * The remote key and toString label use a lowercase s: linearYspeedCorrection.
    */
   public float linearYSpeedCorrection = 5.0F;
   public boolean enableStepWhileMode = true;
   /**
    * The remote key and toString label drop the trailing 2: enableStepOnAfterDraw.
    */
   public boolean enableStepOnAfterDraw2 = false;
   public boolean enableSmoothMotion = true;
   public int adsCountLimit = 1;
   /**
    * A float here, while getDefaults stores 120 as an Integer.
    */
   public float freeRewardDiamondsTimerLimit = 120.0F;
   public int rewardAdsBonesMultiplier = 2;
   public int numberOfHeartToReward = 1;
   public boolean enableStepOnDraw = false;
   public boolean enableLevelCompletedMusic = true;
   public boolean enableLevelFailedMusic = true;
   public float platFormMusicVolumeFactor = 1.0F;
   public float dinoDensity = 0.72F;
   public float dinoGravityScale = 4.0F;
   public float actorJumpForce = 0.82F;
   public float actorDoubleJumpForce = 0.82F;
   public float dinoJumpForce = 0.82F;
   public float dinoDoubleJumpForce = 0.82F;
   public boolean enableLuckyWheel = true;
   public boolean enableMemoryGame = true;
   public boolean enableFreeDino = false;
   public int freeDinoAtLevel = 200;
   public boolean useOriginalWorldSelectMusic = false;
   public float platFormEffectVolumeFactor = 1.0F;
   public boolean enableNextLevelIndicator = true;
   public boolean enableCurrentLevelIndicator = true;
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
   public float actorMoveSpeed = 7.0E-5F;
   public float bossesExtraForceSimpleJump = 2.0F;
   public boolean freeRewardedContinueFollowTimeRules = false;
   public float smoothBasculaAngFactor = 0.3F;
   public float smoothSwingAngFactor = 0.3F;
   public float smoothRotAngFactor = 0.5F;
   public float platformFallTimerBeforeFall = 0.05F;
   public int platformFallShakeCycles = 1;
   public int platformFallShakeSpeed = 1;
   public int minimumBonesToEnableDouble = 5;
   public int minimumPlaysToAskForReviewInApp = 8;
   public int minimumPlaysToAskForReviewDino = 2;
   public int minimumStarsToAskForReviewDino = 2;
   public boolean enableInitialControlTutorial = false;
   public boolean enableInitialNewControlTutorial = true;
   public boolean enableInitialStory = false;
   public boolean enableWeightedProbability = false;
   /**
    * Comma-separated lists of whole numbers; the defaults split 0 to 15 into non-overlapping
    * groups, with red at 0,1 through white at 8,9 and the timer taking 10 to 15.
    */
   public String probabilityRedMask = "0,1";
   public String probabilityBlueMask = "2,3";
   public String probabilityYellowMask = "4,5";
   public String probabilityGreenMask = "6,7";
   public String probabilityWhiteMask = "8,9";
   /**
    * 30 is above every number in the default groups, whose largest is 15.
    */
   public int weightedProbabilityMaxValue = 30;
   /**
    * The remote key for this field is probabilityTimer, without Mask.
    */
   public String probabilityTimerMask = "10,11,12,13,14,15";
   public boolean enableAds = true;
   public float requestButtonActionTimeout = 0.1F;
   public boolean enableRotationOnDoubleJump = true;
   public int continueTime = 50;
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
   public float ropeUpdateTimeout = 10.0F;
   public float ropeUpdateForce = 50.0F;
   public boolean enableRopesControl = true;
   public float ropeHangingAgainTimeout = 0.5F;
   public boolean enableRopesTutorial = true;
   public int bonesPriceForContinue = 600;
   public int bonesPriceForHeart = 100;
   public int bonesPriceForFire = 200;
   public int bonesPriceForThunder = 200;
   public int bonesPriceForMagnet = 100;
   public int bonesPriceForSpeed = 200;
   public int bonesPriceForWealth = 100;
   public int bonesPriceForDino = 1500;
   public String dailyRewardApiKey = "YOUR_API_KEY";
   public String dailyRewardApiLocation = "America/Sao_Paulo";
   public String dailyRewardApiFunction = "get-time-zone";
   public String dailyRewardApiVersion = "v2.1";
   public String dailyRewardApiMode = "vip";
   public boolean dailyRewardEnable = true;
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
   public float pushCameraDown = -0.006F;

   /**
    * Prints only the fields from enableOneFreeChancePerMatch to probabilityTimerMask. It leaves
    * out loaded, the unlock, mask, banner and ad fields declared above them, and everything from
    * enableAds on. Labels follow the remote key spellings, e.g. linearYspeedCorrection, except
    * probabilityTimerMask.
    */
   public final String toString() {
      return "OBGGameConfig{enableOneFreeChancePerMatch=" + this.enableOneFreeChancePerMatch + ", actorDensity=" + this.actorDensity + ", actorGravityScale=" + this.actorGravityScale + ", actorBodyScale=" + this.actorBodyScale + ", actorRestitution=" + this.actorRestitution + ", actorFriction=" + this.actorFriction + ", gravity=" + this.gravity + ", stepTime=" + this.stepTime + ", ropeForce=" + this.ropeForce + ", playBrickPieceTimeOut=" + this.playBrickPieceTimeOut + ", sampleCameraSmoothFactorTimout=" + this.sampleCameraSmoothFactorTimeout + ", forceCorrection=" + this.forceCorrection + ", smoothMovementFactor=" + this.smoothMovementFactor + ", smoothAngleFactor=" + this.smoothAngleFactor + ", smoothRopeFactor=" + this.smoothRopeFactor + ", linearYspeedCorrection=" + this.linearYSpeedCorrection + ", enableStepWhileMode=" + this.enableStepWhileMode + ", enableStepOnAfterDraw=" + this.enableStepOnAfterDraw2 + ", enableSmoothMotion=" + this.enableSmoothMotion + ", adsCountLimit=" + this.adsCountLimit + ", freeRewardDiamondsTimerLimit=" + this.freeRewardDiamondsTimerLimit + ", rewardAdsBonesMultiplier=" + this.rewardAdsBonesMultiplier + ", numberOfHeartToReward=" + this.numberOfHeartToReward + ", enableStepOnDraw=" + this.enableStepOnDraw + ", enableLevelCompletedMusic=" + this.enableLevelCompletedMusic + ", enableLevelFailedMusic=" + this.enableLevelFailedMusic + ", platFormMusicVolumeFactor=" + this.platFormMusicVolumeFactor + ", dinoDensity=" + this.dinoDensity + ", dinoGravityScale=" + this.dinoGravityScale + ", actorJumpForce=" + this.actorJumpForce + ", actorDoubleJumpForce=" + this.actorDoubleJumpForce + ", dinoJumpForce=" + this.dinoJumpForce + ", dinoDoubleJumpForce=" + this.dinoDoubleJumpForce + ", enableLuckyWheel=" + this.enableLuckyWheel + ", enableMemoryGame=" + this.enableMemoryGame + ", enableFreeDino=" + this.enableFreeDino + ", freeDinoAtLevel=" + this.freeDinoAtLevel + ", useOriginalWorldSelectMusic=" + this.useOriginalWorldSelectMusic + ", platFormEffectVolumeFactor=" + this.platFormEffectVolumeFactor + ", enableNextLevelIndicator=" + this.enableNextLevelIndicator + ", enableCurrentLevelIndicator=" + this.enableCurrentLevelIndicator + ", useOriginalLevl1=" + this.useOriginalLevl1 + ", useOriginalLevl2=" + this.useOriginalLevl2 + ", useOriginalLevl3=" + this.useOriginalLevl3 + ", useOriginalLevl4=" + this.useOriginalLevl4 + ", useOriginalLevl5=" + this.useOriginalLevl5 + ", useOriginalLevl6=" + this.useOriginalLevl6 + ", useOriginalLevl7=" + this.useOriginalLevl7 + ", useOriginalLevl8=" + this.useOriginalLevl8 + ", useOriginalLevl9=" + this.useOriginalLevl9 + ", useOriginalLevl10=" + this.useOriginalLevl10 + ", enableFreeDiamondReward=" + this.enableFreeDiamondReward + ", actorMoveSpeed=" + this.actorMoveSpeed + ", bossesExtraForceSimpleJump=" + this.bossesExtraForceSimpleJump + ", freeRewardedContinueFollowTimeRules=" + this.freeRewardedContinueFollowTimeRules + ", smoothBasculaAngFactor=" + this.smoothBasculaAngFactor + ", smoothSwingAngFactor=" + this.smoothSwingAngFactor + ", smoothRotAngFactor=" + this.smoothRotAngFactor + ", platformFallTimerBeforeFall=" + this.platformFallTimerBeforeFall + ", platformFallShakeCycles=" + this.platformFallShakeCycles + ", platformFallShakeSpeed=" + this.platformFallShakeSpeed + ", minimumBonesToEnableDouble=" + this.minimumBonesToEnableDouble + ", minimumPlaysToAskForReviewInApp=" + this.minimumPlaysToAskForReviewInApp + ", minimumPlaysToAskForReviewDino=" + this.minimumPlaysToAskForReviewDino + ", minimumStarsToAskForReviewDino=" + this.minimumStarsToAskForReviewDino + ", enableInitialControlTutorial=" + this.enableInitialControlTutorial + ", enableInitialNewControlTutorial=" + this.enableInitialNewControlTutorial + ", enableInitialStory=" + this.enableInitialStory + ", enableWeightedProbability=" + this.enableWeightedProbability + ", probabilityRedMask='" + this.probabilityRedMask + "', probabilityBlueMask='" + this.probabilityBlueMask + "', probabilityYellowMask='" + this.probabilityYellowMask + "', probabilityGreenMask='" + this.probabilityGreenMask + "', probabilityWhiteMask='" + this.probabilityWhiteMask + "', weightedProbabilityMaxValue=" + this.weightedProbabilityMaxValue + ", probabilityTimerMask='" + this.probabilityTimerMask + "'}";
   }
}
