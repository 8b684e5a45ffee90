/*
 * Ad loader that never loads. loadAd goes straight to loadFailed with code 1, which passes a fixed
 * Play services message to b30.d and posts a kind-0 DispatchTask to w20.b. That task later reports
 * the failure to callback.listener. isLoaded always returns false, and both mediation queries
 * return null.
 */
package ads.client;

import com.google.android.gms.internal.ads.b30;
import com.google.android.gms.internal.ads.w20;

final public class AdLoaderBase extends AdLoaderBase2
{  
    /**
     * The kind-0 DispatchTask reads its listener from this callback. It is set once, in the
     * constructor.
     */
    final public AdLoadCallback callback;
    
    public AdLoaderBase(final AdLoadCallback callback){
        super();
        this.callback = callback;
    }

    @Override public final String getMediationAdapterClassName() {
        return null;
    }
    
    @Override public final String getMediationAdapterVersion() {
        return null;
    }
    
    @Override public final boolean isLoaded() {
        return false;
    }

    @Override public final void loadAd(final AdRequest adRequest) {
        loadFailed(adRequest, 1);
    }

    @Override public final void loadFailed(final AdRequest adRequest, final int errorCode)
    {
		b30.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
		// The errorCode argument is not forwarded; the posted task always reports code 1.
		w20.b.post(new DispatchTask(0, this));
    }
}
