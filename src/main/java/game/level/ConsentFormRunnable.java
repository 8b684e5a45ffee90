/*
 * Calls rewardedAd.d with the host's activity and a callback whose b method records on
 * host.listener that a reward was earned, tagged with this runnable's code; nothing is recorded
 * while host.listener is null.
 */
package game.level;

import app.collision.AdLoadState;

public final class ConsentFormRunnable implements Runnable {

    public final AdManager host;

    public final int code;

    @Override
    public final void run() {
        this.host.rewardedAd.d(this.host.activity, new r5.n_2() {
            @Override
            public final void b() {
                AdLoadState listener = host.listener;
                if (listener != null) {
                    listener.rewardEarned = true;
                    listener.rewardCode = code;
                }
            }
        });
    }

    public ConsentFormRunnable(AdManager host, int code) {
        this.host = host;
        this.code = code;
    }
}
