// Stand-in for the Mobile Ads SDK's FullScreenContentCallback (com.google.android.gms.ads.FullScreenContentCallback) under the shrunk name o.e_2: k = onAdDismissedFullScreenContent, m = onAdFailedToShowFullScreenContent, o = onAdShowedFullScreenContent.
package o;

public abstract class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    public void k() {
    }

    /**
     * Takes no AdError, unlike onAdFailedToShowFullScreenContent.
     */
    public void m() {
    }

    public void o() {
    }
}
