/*
 * Shows a consent form for the launcher held by owner, or, when no form is shown, posts the
 * dismiss listener to the main-thread handler inside a task object that depends on the branch
 * taken. The branch depends on whether consentInfo exists, on consentInfo.c.c and b(), on the
 * stored privacy options status, and on whether consentManager.d holds a form. After a dismissal
 * without error, the listener re-reads the consent status and passes the result to
 * setAnalyticsConsent.
 */
package game.level;

import android.util.Log;

import com.google.android.gms.internal.ads.r50;
import com.jalnetor.game.AndroidLauncher;
import com.jalnetor.game.Callback;

import ads.client.f3_2;
import ads.client.j3_2;

public final class ConsentInfoRunnable implements Runnable {

    public final Callback owner;

    @Override
    public final void run() {
        AndroidLauncher launcher = this.owner.host;
        // Once the form is dismissed without an error, the launcher gets the current consent state.
        consent.MessageForm.DismissListener dismissListener = new consent.MessageForm.DismissListener() {
            @Override
            public final void onConsentFormDismissed(consent.FormFailure formError) {
                if (formError == null) {
                    Callback holder = owner;
                    // Consent counts as given only when the status from b().a() is 1 or 3; any
                    // other value passes false.
                    boolean consent = consentcore.ConsentComponents.a(holder.host)
                            .b().a() == 1
                            || consentcore.ConsentComponents.a(owner.host)
                            .b().a() == 3;
                    holder.host.setAnalyticsConsent(consent);
                }
            }
        };
        consentcore.FormBuilder consentManager = consentcore.ConsentComponents.a(launcher).c();
        consentManager.getClass();
        consentcore.MainThread.a();
        consentcore.ConsentInfo consentInfo = consentcore.ConsentComponents.a(launcher).b();
        // With no consent info, the listener is posted through MainThread.a instead of showing a
        // form.
        if (consentInfo == null) {
            consentcore.MainThread.a.post(new f3_2(3, dismissListener));
        } else if (consentInfo.c.c.get() == null && consentInfo.b() != 2) {
            consentcore.MainThread.a.post(new a6.e_2(1, dismissListener));
            if (consentInfo.e() && !consentInfo.f()) {
                consentInfo.d(true);
                consent.RequestParams requestParameters = consentInfo.h;
                u1.a_2 successListener = new u1.a_2(19, consentInfo);
                a6.r0 failureListener = new a6.r0(3, consentInfo);
                r7.f1_2 loader = consentInfo.b;
                loader.getClass();
                // The request runs on loader.c with a success listener and a failure listener,
                // both bound to consentInfo.
                loader.c.execute(new r50(loader, launcher, requestParameters, successListener, failureListener));
            } else {
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.e()
                        + ", retryRequestIsInProgress=" + consentInfo.f());
            }
        } else {
            boolean updateCalled;
            // ready is read under the consentInfo.d lock; when it is false, the status is taken as
            // 1 and the stored value is not read.
            synchronized (consentInfo.d) {
                updateCalled = consentInfo.ready;
            }
            // A status of 2 posts the listener instead of showing a form.
            if ((!updateCalled ? 1 : c8.e_2.l(consentInfo.a.b.getString("privacy_options_requirement_status", "UNKNOWN"))) == 2) {
                consentcore.MainThread.a.post(new j3_2(11, dismissListener));
            } else {
                consent.MessageForm consentForm = consentManager.d.get();
                if (consentForm == null) {
                    consentcore.MainThread.a.post(new h2.s(5, dismissListener));
                } else {
                    // The form is shown first; clearTask then runs on consentManager.b.
                    consentForm.a(launcher, dismissListener);
                    r6.k0_2 clearTask = new r6.k0_2(1, consentManager);
                    consentManager.b.execute(clearTask);
                }
            }
        }
    }

    public ConsentInfoRunnable(Callback ownerPar1Callback) {
        this.owner = ownerPar1Callback;
    }
}
