// Stand-in for the Mobile Ads SDK's AdLoadCallback (com.google.android.gms.ads.AdLoadCallback) under the name interstitial.LoadCallback, used for interstitial and rewarded loads.
package interstitial;

import ads.LoadError;

public abstract class LoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadError error) {
    }
}
