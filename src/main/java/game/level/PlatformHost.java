/*
 * Declares every call that game code makes into the Android host. Because all methods are
 * abstract, the behaviour of purchases, Play Games, ads, analytics, review and consent lives
 * entirely in the implementing activity.
 */
package game.level;

/**
 * The platform calls the game makes on its host: purchases, Play Games, ads, analytics, review and
 * consent. The Android activity (AndroidLauncher) implements it and GameScreen2 is built with it;
 * the callers reach these through a cast to AndroidLauncher.
 */
public interface PlatformHost {

    void launchPurchaseFlow(ProductSku sku);

    /**
     * Takes the same ProductSku key that launchPurchaseFlow takes, so a product is named the same
     * way when it is bought and when it is consumed.
     */
    void consumePurchase(ProductSku sku);

    /** The store price of a product as "price currency", or "N/A" while it is not known. */
    String getProductPrice(String productId);

    void initPlayGames();

    void unlockAchievement(AchievementKey achievement);

    void showInterstitial(int requestId);

    void showRewardedVideo(int requestId, int placement);

    void hideAdBanner();

    /** Shows the loaded banner over the top of the screen (the screen manager's windows ask for it). */
    void showAdBanner();

    void requestInAppReview();

    void logItemEvent(String itemId, String itemName, String contentType, String eventName);

    void setAnalyticsConsent(boolean granted);

    boolean isInMultiWindow();

    /**
     * Turns an encoded string into raw bytes; which encoding is used is left to the
     * implementation.
     */
    byte[] decodeBytes(String encoded);
}
