/*
 * When run, passes the host's activity to host.interstitialAd.e; the field is read at run time,
 * not at construction.
 */
package game.level;

public final class ConsentLoadRunnable implements Runnable {

    public final AdManager host;

    @Override
    public final void run() {
        this.host.interstitialAd.e(this.host.activity);
    }

    public ConsentLoadRunnable(AdManager host) {
        this.host = host;
    }
}
