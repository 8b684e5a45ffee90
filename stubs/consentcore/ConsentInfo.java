// Stand-in for the UMP SDK's ConsentInformation (com.google.android.gms.internal.consent_sdk) under the name consentcore.ConsentInfo, also under its shrunk names: lock = d, store = a, formBuilder = c, requester b, last request h; a() = getConsentStatus(), b() = privacy options requirement (1 unknown, 2 not required, 3 required), e() = update called, f()/d(x) = retry in progress.
package consentcore;

import android.app.Activity;

import consent.InfoUpdateFailureListener;
import consent.InfoUpdateSuccessListener;
import consent.RequestParams;
import di.ApplicationModule;

public final class ConsentInfo {
    public final Object lock = new Object();
    public final Object d = lock;
    public final ApplicationModule store;
    public final ApplicationModule a;
    public final FormBuilder formBuilder;
    public final FormBuilder c;
    public final r7.f1_2 b;
    public RequestParams h;
    /** consentInfoUpdateHasBeenCalled. */
    public boolean ready;
    private boolean retryInProgress;

    public ConsentInfo(ApplicationModule store, FormBuilder formBuilder) {
        this.store = store;
        this.a = store;
        this.formBuilder = formBuilder;
        this.c = formBuilder;
        this.b = new r7.f1_2(store, formBuilder);
    }

    public int getConsentStatus() {
        return store.preferences.getInt("consent_status", 0);
    }

    public int a() {
        return getConsentStatus();
    }

    public int b() {
        if (!e()) {
            return 1;
        }
        return c8.e_2.l(store.preferences.getString("privacy_options_requirement_status", "UNKNOWN"));
    }

    public void requestConsentInfoUpdate(Activity activity, RequestParams params, InfoUpdateSuccessListener onUpdate, InfoUpdateFailureListener onFailure) {
        synchronized (lock) {
            ready = true;
        }
        h = params;
        b.c.execute(new com.google.android.gms.internal.ads.r50(b, activity, params, onUpdate, onFailure));
    }

    public boolean e() {
        synchronized (lock) {
            return ready;
        }
    }

    public boolean f() {
        synchronized (lock) {
            return retryInProgress;
        }
    }

    public void d(boolean inProgress) {
        synchronized (lock) {
            retryInProgress = inProgress;
        }
    }
}
