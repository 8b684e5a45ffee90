package game.level;

public final class BannerLoadRunnable implements Runnable {

    public final AdManager host;

    @Override
    public final void run() {
        AdManager manager = this.host;
        r5.e_2.a_2 requestBuilder = new r5.e_2.a_2();

        manager.bannerView.b(new r5.e_2(requestBuilder));
        r5.g_2 adView = this.host.bannerView;
        // 8 is View.GONE, so the banner takes no space after the request starts.
        adView.setVisibility(8);
        // The listener is attached only after the load request is made.
        adView.setAdListener(new r5.c_2() {
            @Override
            public final void d() {
                AdManager loadedManager = host;
                loadedManager.retryCount = r5.f_2.h.a(loadedManager.activity);
            }
        });
    }

    public BannerLoadRunnable(AdManager host) {
        this.host = host;
    }
}
