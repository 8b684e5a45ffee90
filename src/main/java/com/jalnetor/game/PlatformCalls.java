/*
 * Interface through which game code asks the host platform for purchases, sign-in, leaderboards
 * and achievements, sharing, rewarded and interstitial ads, analytics events, privacy pages and
 * startup or shutdown. It declares only method signatures. All behaviour, including if and when
 * the Runnable callbacks are run, comes from the implementing class.
 */
package com.jalnetor.game;

import OBGSDK.OBGPlayer;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.ArrayMap;

public interface PlatformCalls {


    void restorePurchases();

    void consume(OBGPurchases purchase);

    String requestDeviceLangague();

    void launchPurchase(final OBGPurchases purchaseId);

    boolean isLowPerformance();

    void getAchievementsBoard();

    void getLeaderboardGPGS(final String leaderboardId);

    void unlockAchievement(String achievementId);

    void submitScore(String leaderboardID, long score);

    void writeReview();

    void requestInAppReview();

    String getPriceFor(String item);

    void siginGPGS();

    /**
     * One of three share overloads: text with a mascot index and score, a Pixmap image, or no
     * arguments.
     */
    void share(final String textToShare, int winnerMascot, long score);

    void share(final Pixmap pixmapShare);

    void share();

    /**
     * An overload of the one-argument getLeaderboardGPGS that also receives players keyed by a
     * Long id.
     */
    void getLeaderboardGPGS(final String pixmapShare, final ArrayMap<Long, OBGPlayer> playerMap);

    void loadRewarded();

    void logFire(String msg);

    void showRewardedVideo(Runnable cb, OBGRewards reward);

    void loadInterstitial();

    void shareGeneral();

    void shareGeral();

    void showInterstitial(Runnable cb);

    void initPlatform();

    void openPrivacy_facebook();

    void openPrivacy_firebase();

    void openPrivacy_gps();

    void openPrivacy_admob();

    void sendEvent(String eventCategory, String eventAction, String eventLabel, String eventValue);

    void exitPlatform();

    void openPrivacy_ads_settings();

    void hideMenu();

}
