/*
 * Wraps a remote config object. The constructor obtains it, builds settings from a builder given
 * 43200, passes in the getDefaults map and registers a RemoteSettingsFetchCallback with the
 * activity. Each of the four synchronized getters reads one key as the string returned by
 * remoteConfig.g.e and converts it to a Boolean, Float, Integer or String. Each returns null
 * instead of throwing when the config is missing, the read fails or the text cannot be converted,
 * so callers must check for null before unboxing.
 */
package game.level;

import android.app.Activity;

import java.util.HashMap;

public final class RemoteSettings {
   /**
    * Stays null if the lookup in the constructor throws. Every getter then hits a
    * NullPointerException inside its try block and returns null.
    */
   public fa.e_2 remoteConfig = null;
   public GameConfig2 gameConfig = null;
   public boolean ready = false;

   /**
    * Any Exception inside the block is printed and swallowed, so construction goes on with
    * whatever parts were set up before the failure.
    */
   public RemoteSettings(Activity activity) {
      this.ready = false;

      try {
         fa.e_2 config = h8.e_2.c().b(fa.k.class).c("firebase");
         // remoteConfig is assigned right after the lookup, so if a later step fails the getters
         // still have a non-null config to read.
         this.remoteConfig = config;
         fa.f_2.a_2 settingsBuilder = new fa.f_2.a_2();
         // minimum fetch interval: 43200 seconds (12 hours)
         settingsBuilder.a(43200L);
         fa.f_2 settings = new fa.f_2(settingsBuilder);
         // getDefaults builds a fresh map on each call, so the map passed here is not shared with
         // any other caller.
         config.f(getDefaults());
         com.google.android.gms.tasks.Tasks.c(new v8.l_2(config, 1, settings), config.b);
         // The callback receives this instance and the activity.
         config.b().b(activity, new RemoteSettingsFetchCallback(this, activity));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Builds a new raw HashMap on each call. Its keys are mostly GameConfig2 field names, and its
    * values are autoboxed: F-suffixed literals become Float, whole numbers Integer, flags
    * Boolean.TRUE or Boolean.FALSE, and text stays String. A caller can change the returned map
    * without affecting later calls.
    */
   public static HashMap getDefaults() {
      HashMap defaults = new HashMap();
      defaults.put("gravity", -9.8F);
      defaults.put("stepTime", 0.008333F);
      defaults.put("ropeForce", 0.0068F);
      defaults.put("playBrickPieceTimeOut", 1.2F);
      defaults.put("sampleCameraSmoothFactorTimout", 0.5F);
      defaults.put("forceCorrection", 2.0F);
      defaults.put("smoothMovementFactor", 0.5F);
      defaults.put("smoothAngleFactor", 0.8F);
      defaults.put("smoothRopeFactor", 0.7F);
      defaults.put("linearYspeedCorrection", 5.0F);
      defaults.put("enableStepWhileMode", Boolean.TRUE);
      defaults.put("enableStepOnAfterDraw", Boolean.FALSE);
      defaults.put("actorDensity", 1.0F);
      defaults.put("actorGravityScale", 4.0F);
      defaults.put("enableSmoothMotion", Boolean.TRUE);
      defaults.put("adsCountLimit", 1);
      defaults.put("enableOneFreeChancePerMatch", Boolean.FALSE);
      defaults.put("freeRewardDiamondsTimerLimit", 120);
      defaults.put("rewardAdsBonesMultiplier", 2);
      defaults.put("numberOfHeartToReward", 1);
      defaults.put("enableStepOnDraw", Boolean.FALSE);
      defaults.put("enableLevelCompletedMusic", Boolean.TRUE);
      defaults.put("enableLevelFailedMusic", Boolean.TRUE);
      defaults.put("platFormMusicVolumeFactor", 1.0F);
      defaults.put("actorBodyScale", 1.0F);
      defaults.put("actorRestitution", 0.0F);
      defaults.put("actorFriction", 0.5F);
      defaults.put("dinoDensity", 0.72F);
      defaults.put("dinoGravityScale", 4.0F);
      defaults.put("actorJumpForce", 0.83F);
      defaults.put("actorDoubleJumpForce", 0.83F);
      defaults.put("dinoJumpForce", 0.83F);
      defaults.put("dinoDoubleJumpForce", 0.83F);
      defaults.put("enableLuckyWheel", Boolean.TRUE);
      defaults.put("enableMemoryGame", Boolean.TRUE);
      defaults.put("enableFreeDino", Boolean.FALSE);
      defaults.put("freeDinoAtLevel", 200);
      defaults.put("useOriginalWorldSelectMusic", Boolean.FALSE);
      defaults.put("platFormEffectVolumeFactor", 1.0F);
      defaults.put("enableNextLevelIndicator", Boolean.TRUE);
      defaults.put("enableCurrentLevelIndicator", Boolean.TRUE);
      defaults.put("useOriginalLevl1", Boolean.FALSE);
      defaults.put("useOriginalLevl2", Boolean.FALSE);
      defaults.put("useOriginalLevl3", Boolean.FALSE);
      defaults.put("useOriginalLevl4", Boolean.FALSE);
      defaults.put("useOriginalLevl5", Boolean.FALSE);
      defaults.put("useOriginalLevl6", Boolean.FALSE);
      defaults.put("useOriginalLevl7", Boolean.FALSE);
      defaults.put("useOriginalLevl8", Boolean.FALSE);
      defaults.put("useOriginalLevl9", Boolean.FALSE);
      defaults.put("useOriginalLevl10", Boolean.FALSE);
      defaults.put("enableFreeDiamondReward", Boolean.FALSE);
      defaults.put("actorMoveSpeed", 7.0E-5F);
      defaults.put("bossesExtraForceSimpleJump", 2.0F);
      defaults.put("freeRewardedContinueFollowTimeRules", Boolean.FALSE);
      defaults.put("smoothBasculaAngFactor", 0.3F);
      defaults.put("smoothSwingAngFactor", 0.3F);
      defaults.put("smoothRotAngFactor", 0.5F);
      defaults.put("platformFallTimerBeforeFall", 0.05F);
      defaults.put("platformFallShakeSpeed", 1);
      defaults.put("platformFallShakeCycles", 1);
      defaults.put("minimumBonesToEnableDouble", 5);
      defaults.put("minimumPlaysToAskForReviewInApp", 8);
      defaults.put("minimumPlaysToAskForReviewDino", 2);
      defaults.put("minimumStarsToAskForReviewDino", 2);
      defaults.put("enableInitialControlTutorial", Boolean.FALSE);
      defaults.put("enableInitialNewControlTutorial", Boolean.TRUE);
      defaults.put("enableInitialStory", Boolean.FALSE);
      defaults.put("enableWeightedProbability", Boolean.FALSE);
      // The probability lists stay comma-separated text, matching the String fields in
      // GameConfig2.
      defaults.put("probabilityRedMask", "0,1");
      defaults.put("probabilityBlueMask", "2,3");
      defaults.put("probabilityYellowMask", "4,5");
      defaults.put("probabilityGreenMask", "6,7");
      defaults.put("probabilityWhiteMask", "8,9");
      defaults.put("probabilityTimer", "10,11,12,13,14,15");
      defaults.put("weightedProbabilityMaxValue", 30);
      defaults.put("enableAds", Boolean.TRUE);
      defaults.put("requestButtonActionTimeout", 0.1F);
      defaults.put("enableRotationOnDoubleJump", Boolean.TRUE);
      defaults.put("actorSkinIndex", 0);
      defaults.put("continueTime", 50);
      defaults.put("extraTimeWorld12", 100);
      defaults.put("extraTimeWorld11", 100);
      defaults.put("extraTimeWorld10", 100);
      defaults.put("extraTimeWorld9", 100);
      defaults.put("extraTimeWorld8", 100);
      defaults.put("extraTimeWorld7", 100);
      defaults.put("extraTimeWorld6", 100);
      defaults.put("extraTimeWorld5", 100);
      defaults.put("extraTimeWorld4", 100);
      defaults.put("extraTimeWorld3", 100);
      defaults.put("extraTimeWorld2", 100);
      defaults.put("extraTimeWorld1", 50);
      defaults.put("enableBirdsSound", Boolean.TRUE);
      defaults.put("enableAutoRopes", Boolean.FALSE);
      defaults.put("ropeUpdateTimeout", 10.0F);
      defaults.put("ropeUpdateForce", 50.0F);
      defaults.put("enableRopesControl", Boolean.TRUE);
      defaults.put("ropeHangingAgainTimeout", 0.5F);
      defaults.put("enableRopesTutorial", Boolean.TRUE);
      defaults.put("bonesPriceForContinue", 600);
      defaults.put("bonesPriceForHeart", 100);
      defaults.put("bonesPriceForFire", 200);
      defaults.put("bonesPriceForThunder", 200);
      defaults.put("bonesPriceForMagnet", 100);
      defaults.put("bonesPriceForSpeed", 200);
      defaults.put("bonesPriceForWealth", 100);
      defaults.put("bonesPriceForDino", 1500);
      // The daily-reward API values go into the map as plain strings.
      defaults.put("dailyRewardApiKey", "YOUR_API_KEY");
      defaults.put("dailyRewardApiLocation", "America/Sao_Paulo");
      defaults.put("dailyRewardApiFunction", "get-time-zone");
      defaults.put("dailyRewardApiVersion", "v2.1");
      defaults.put("dailyRewardApiMode", "vip");
      defaults.put("dailyRewardEnable", Boolean.TRUE);
      defaults.put("dailyIndex1", 1);
      defaults.put("dailyIndex2", 2);
      defaults.put("dailyIndex3", 3);
      defaults.put("dailyIndex4", 4);
      defaults.put("dailyIndex5", 5);
      defaults.put("dailyIndex6", 6);
      defaults.put("dailyIndex7", 7);
      defaults.put("dailyIndex8", 8);
      defaults.put("dailyIndex4week1", 9);
      defaults.put("dailyIndex8week1", 10);
      defaults.put("unlockWorkShopWithLevel", Boolean.TRUE);
      defaults.put("unlockWorkShopWithLevelAt", 5);
      defaults.put("unlockMemoryGameWithBoss1", Boolean.TRUE);
      defaults.put("fireMaskDuration", 10.0F);
      defaults.put("whiteMaskDuration", 10.0F);
      defaults.put("blueMaskDuration", 10.0F);
      defaults.put("greenMaskDuration", 15.0F);
      defaults.put("yellowMaskDuration", 15.0F);
      defaults.put("yellowMaskMultiplier", 1);
      defaults.put("unlockBlueDinoWithBoss", Boolean.FALSE);
      defaults.put("unlockBlueDinoWithBossNumber", 3);
      defaults.put("enableAdsOnPause", Boolean.TRUE);
      defaults.put("adsOnPauseLimit", 3);
      defaults.put("enableBannerAds", Boolean.TRUE);
      defaults.put("enableBannerAdsBackground", Boolean.FALSE);
      defaults.put("enableAdsOnSubWindow", Boolean.FALSE);
      defaults.put("adsOnSubWindow", 3);
      defaults.put("enableBannerLevelDetail", Boolean.TRUE);
      defaults.put("enableBannerWorkShop", Boolean.TRUE);
      defaults.put("enableBannerStore", Boolean.TRUE);
      defaults.put("enableBannerMemoryGame", Boolean.TRUE);
      defaults.put("enableBannerWheel", Boolean.TRUE);
      defaults.put("enableBannerMounts", Boolean.TRUE);
      defaults.put("enableBannerDailyRewards", Boolean.TRUE);
      defaults.put("enableBannerPause", Boolean.TRUE);
      defaults.put("enableBannerLevelCompleted", Boolean.TRUE);
      defaults.put("enableBannerLevelFailed", Boolean.TRUE);
      defaults.put("removeDiamonds", Boolean.FALSE);
      defaults.put("consumeAllLivesOnDeath", Boolean.FALSE);
      defaults.put("enableLifeDropping", Boolean.FALSE);
      defaults.put("enableFootDust", Boolean.TRUE);
      defaults.put("enableContinueForChest", Boolean.FALSE);
      defaults.put("enableDiamondsForChest", Boolean.TRUE);
      defaults.put("zoom", 1.8F);
      defaults.put("zoomWorld", 0.8F);
      defaults.put("enableLoopEnemiesSoundEffect", Boolean.TRUE);
      defaults.put("expired", Boolean.FALSE);
      defaults.put("removeHeartFromSale", Boolean.TRUE);
      defaults.put("numberOfHeartsInChest", 3);
      defaults.put("amountOfContinuesInThePack", 5);
      defaults.put("outDatedMinimumBuild", 0);
      defaults.put("enableInfinityAdsContinue", Boolean.FALSE);
      defaults.put("askReviewOpenApp", Boolean.TRUE);
      defaults.put("askReviewOpenAppLimit", 5);
      defaults.put("enableDefaultConsentOnFirstOpen", Boolean.FALSE);
      // Putting this key last means nothing, since a HashMap does not keep insertion order.
      defaults.put("pushCameraDown", -0.006F);
      return defaults;
   }

   /**
    * Boolean.valueOf returns true only for text equal to true, ignoring case; any other non-empty
    * text, such as 1 or yes, gives false. Empty text returns null. A null read also returns null,
    * because isEmpty throws and the catch reports the key through z6.a_2.u.g.
    */
   public final synchronized Boolean getBoolean(String key) {
      try {
         String value = this.remoteConfig.g.e(key);
         if (!value.isEmpty()) {
            return Boolean.valueOf(value);
         }
      } catch (Exception e) {
         z6.a_2.u.g("RemoteSetting", "failure fecthing: ".concat(key));
      }

      return null;
   }

   /**
    * There is no empty check here, because Float.valueOf on an empty string throws
    * NumberFormatException and the catch turns that into null. For example, 1.8 returns 1.8, and
    * abc returns null after the key is reported.
    */
   public final synchronized Float getFloat(String key) {
      Float value;
      try {
         value = Float.valueOf(this.remoteConfig.g.e(key));
      } catch (Exception e) {
         z6.a_2.u.g("RemoteSetting", "failure fecthing: ".concat(key));
         value = null;
      }

      return value;
   }

   /**
    * Integer.valueOf accepts only whole decimal text within the int range. For example, 5 returns
    * 5, while 5.0, an empty string or 2147483648 throw, and the method returns null.
    */
   public final synchronized Integer getInteger(String key) {
      Integer value;
      try {
         value = Integer.valueOf(this.remoteConfig.g.e(key));
      } catch (Exception e) {
         z6.a_2.u.g("RemoteSetting", "failure fecthing: ".concat(key));
         value = null;
      }

      return value;
   }

   /**
    * Empty text becomes null, so a caller cannot tell an empty value from a failed read.
    */
   public final synchronized String getString(String key) {
      try {
         String value = this.remoteConfig.g.e(key);
         if (!value.isEmpty()) {
            return value;
         }
      } catch (Exception e) {
         z6.a_2.u.g("RemoteSetting", "failure fecthing: ".concat(key));
      }

      return null;
   }
}
