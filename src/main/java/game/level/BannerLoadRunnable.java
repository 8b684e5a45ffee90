/*
 * Starts a banner load on the host's bannerView with a default-built LoadRequest, hides the view,
 * and attaches a listener whose d callback stores ads.BannerSize.h.a(activity) in host.retryCount.
 */
package game.level;

public final class BannerLoadRunnable implements Runnable {

    public final AdManager host;

    @Override
    public final void run() {
        AdManager manager = this.host;
        ads.LoadRequest.Builder requestBuilder = new ads.LoadRequest.Builder();

        manager.bannerView.b(new ads.LoadRequest(requestBuilder));
        ads.BannerAdView adView = this.host.bannerView;
        // 8 is View.GONE, so the banner takes no layout space until something makes it visible
        // again.
        adView.setVisibility(8);
        adView.setAdListener(new r5.c_2() {
            @Override
            public final void d() {
                AdManager loadedManager = host;
                loadedManager.retryCount = ads.BannerSize.h.a(loadedManager.activity);
            }
        });
    }

    public BannerLoadRunnable(AdManager host) {
        this.host = host;
    }
}
