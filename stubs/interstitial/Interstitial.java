// Stand-in for the Mobile Ads SDK's InterstitialAd (com.google.android.gms.ads.interstitial.InterstitialAd) under the name interstitial.Interstitial: a load reports an ad on the main thread; e(activity) = show reports shown, then closed.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.LoadRequest;

public final class Interstitial {
    private final String adUnitId;
    private o.e_2 callback;

    private Interstitial(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback loadCallback) {
        // Every load succeeds and context and request go unused, while the SDK's
        // InterstitialAd.load can report onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new Interstitial(adUnitId)));
    }

    /** setFullScreenContentCallback. */
    public void setCallback(o.e_2 callback) {
        this.callback = callback;
    }

    /** show: nothing is drawn; the callback hears onAdShowed, then onAdDismissedFullScreenContent. */
    public void e(Activity activity) {
        o.e_2 c = callback;
        if (c != null) {
            c.o();
            c.k();
        }
    }
}
