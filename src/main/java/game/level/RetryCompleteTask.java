/*
 * Callback object for host.interstitialAd, built with super(6) and tied to an AdManager and a
 * code. m drops the interstitial ad; k also drops it, reports interstitialClosed with this code to
 * host.listener when one is set, and then calls loadInterstitial.
 */
package game.level;

import app.collision.AdLoadState;

public final class RetryCompleteTask extends o.e_2 {

    public final AdManager host;

    public final int code;

    @Override
    public final void o() {
    }

    @Override
    public final void m() {
        AdManager manager = this.host;
        manager.interstitialAd = null;
    }

    @Override
    public final void k() {
        AdManager manager = this.host;
        manager.interstitialAd = null;
        AdLoadState listener = manager.listener;
        if (listener != null) {
            listener.interstitialClosed = true;
            listener.interstitialCode = this.code;
        }
        this.host.loadInterstitial();
    }

    public RetryCompleteTask(AdManager host, int code) {
        super(6);
        this.host = host;
        this.code = code;
    }
}
