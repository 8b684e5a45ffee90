// Stand-in for the Mobile Ads SDK's AdView (com.google.android.gms.ads.AdView) under the name ads.BannerAdView: b(request) = loadAd; a load fetches nothing and reports loaded on the main thread.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    private BannerSize adSize;
    private String adUnitId;
    private r5.c_2 adListener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
        this.adSize = size;
    }

    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    public void setAdListener(r5.c_2 listener) {
        this.adListener = listener;
    }

    /** loadAd: the listener set by the time the load completes is told the ad loaded. */
    public void b(LoadRequest request) {
        // The request is ignored and a load is always reported; AdView fetches an ad and may
        // report a failure instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            r5.c_2 listener = adListener;
            if (listener != null) {
                listener.d();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
