// Stand-in for the UMP SDK's consent form (com.google.android.gms.internal.consent_sdk) under the name consentcore.ConsentFormImpl: loads at once; shown, it draws nothing, records a required consent as obtained, and reports dismissed without error.
package consentcore;

import android.app.Activity;

import consent.FormLoadFailureListener;
import consent.FormLoadSuccessListener;
import consent.MessageForm;
import di.ApplicationModule;

public final class ConsentFormImpl implements MessageForm {
    private final ApplicationModule store;

    public ConsentFormImpl(ApplicationModule store) {
        this.store = store;
    }

    /**
     * onError is never called and the load always succeeds, whereas the UMP SDK's form load can
     * fail and report a FormError.
     */
    public void load(FormLoadSuccessListener onLoad, FormLoadFailureListener onError) {
        MainThread.a.post(() -> onLoad.onConsentFormLoaded(this));
    }

    @Override
    public void show(Activity activity, DismissListener listener) {
        if (store.preferences.getInt("consent_status", 0) == 2) {
            store.preferences.edit().putInt("consent_status", 3).apply();
        }
        MainThread.a.post(() -> listener.onConsentFormDismissed(null));
    }
}
