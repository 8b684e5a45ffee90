/*
 * Binder-facing listener for load results: onAdFailedToLoad receives an AdError, and onAdLoaded
 * takes no arguments.
 */
package ads.client;

import android.os.IInterface;

public interface AdLoaderListener extends IInterface {
	abstract public void onAdFailedToLoad(AdError adError);

	abstract public void onAdLoaded();
}
