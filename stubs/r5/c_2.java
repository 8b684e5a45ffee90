// Stand-in for the Mobile Ads SDK's AdListener (com.google.android.gms.ads.AdListener) under the shrunk name r5.c_2: d = onAdLoaded.
package r5;

/**
 * The SDK's AdListener also has empty onAdFailedToLoad, onAdOpened, onAdClosed and onAdClicked;
 * only onAdLoaded is kept here.
 */
public abstract class c_2 {
    public void d() {
    }
}
