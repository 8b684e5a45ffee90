// Stand-in for the UMP SDK's consent info requester (com.google.android.gms.internal.consent_sdk) under the shrunk name r7.f1_2: nothing is fetched; an update marks a first-time consent required, a form available, privacy options not required, and reports success on the main thread.
package r7;

import android.app.Activity;

import java.util.concurrent.Executor;

import consent.InfoUpdateFailureListener;
import consent.InfoUpdateSuccessListener;
import consent.RequestParams;
import consentcore.FormBuilder;
import consentcore.FormSource;
import consentcore.MainThread;
import di.ApplicationModule;

public final class f1_2 {
    public final Executor c = Runnable::run;
    private final ApplicationModule store;
    private final FormBuilder formBuilder;

    public f1_2(ApplicationModule store, FormBuilder formBuilder) {
        this.store = store;
        this.formBuilder = formBuilder;
    }

    /**
     * Ignores activity and params and never calls onFailure, whereas the UMP SDK sends the request
     * parameters and reports errors through the failure listener.
     */
    public void a(Activity activity, RequestParams params, InfoUpdateSuccessListener onUpdate, InfoUpdateFailureListener onFailure) {
        if (store.preferences.getInt("consent_status", 0) == 0) {
            store.preferences.edit().putInt("consent_status", 2).apply();
        }
        store.preferences.edit().putString("privacy_options_requirement_status", "NOT_REQUIRED").apply();
        formBuilder.formSourceRef.compareAndSet(null, new FormSource());
        MainThread.a.post(onUpdate::onConsentInfoUpdated);
    }
}
