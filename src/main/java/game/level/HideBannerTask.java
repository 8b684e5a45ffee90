/*
 * A Runnable so it can be posted to the UI thread, where Android requires view changes; GONE also
 * frees the banner's layout space.
 */
package game.level;

import android.view.View;

/**
 * Hides the banner view.
 */
public final class HideBannerTask implements Runnable {
    public final AdManager manager;

    public HideBannerTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.bannerView.setVisibility(View.GONE);
    }

}
