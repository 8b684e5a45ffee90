// Stand-in for the Mobile Ads SDK's RewardedAd (com.google.android.gms.ads.rewarded.RewardedAd) under the name rewarded.RewardedVideo: a load reports an ad on the main thread after LOAD_MILLIS, as a network load takes a moment (the game drops a load reported before its screens exist); d(activity, listener) = show reports shown, the reward, then closed.
package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.LoadRequest;
import interstitial.LoadCallback;

public final class RewardedVideo {
    private final String adUnitId;
    private o.e_2 callback;

    private RewardedVideo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    static final long LOAD_MILLIS = 1500;

    /**
     * Always succeeds and ignores context and request, whereas the SDK's load calls
     * onAdFailedToLoad when no ad can be served.
     */
    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadCallback.onAdLoaded(new RewardedVideo(adUnitId)), LOAD_MILLIS);
    }

    /** setFullScreenContentCallback. */
    public void setCallback(o.e_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity, r5.n_2 rewardListener) {
        o.e_2 c = callback;
        if (c != null) {
            c.o();
        }
        rewardListener.b();
        if (c != null) {
            c.k();
        }
    }
}
