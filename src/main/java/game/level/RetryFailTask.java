/*
 * Callback object for host.rewardedAd, built with super(6) and tied to an AdManager and a code.
 * Both m and k drop the rewarded ad and, when host.listener is set, mark rewardedClosed with this
 * task's code. Only k then calls loadRewarded, so after m the rewardedAd stays null until
 * something else reloads it.
 */
package game.level;

import app.collision.AdLoadState;

public final class RetryFailTask extends o.e_2 {

    public final AdManager host;

    public final int code;

    @Override
    public final void o() {
    }

    @Override
    public final void m() {
        AdManager manager = this.host;
        manager.rewardedAd = null;
        AdLoadState listener = manager.listener;
        if (listener != null) {
            listener.rewardedClosed = true;
            listener.rewardedCode = this.code;
        }
    }

    @Override
    public final void k() {
        AdManager manager = this.host;
        manager.rewardedAd = null;
        AdLoadState listener = manager.listener;
        if (listener != null) {
            listener.rewardedClosed = true;
            listener.rewardedCode = this.code;
        }
        this.host.loadRewarded();
    }

    public RetryFailTask(AdManager host, int code) {
        super(6);
        this.host = host;
        this.code = code;
    }
}
