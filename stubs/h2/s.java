// Stand-in for an R8-merged UMP lambda (com.google.android.gms.internal.consent_sdk) under the shrunk name h2.s: tells the privacy options form's listener the form is still loading.
package h2;

import consent.FormFailure;
import consent.MessageForm;

public final class s implements Runnable {
    public final int kind;
    private final MessageForm.DismissListener listener;

    public s(int kind, MessageForm.DismissListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Every instance sends this same failure with code 3, whatever kind holds, because run
        // never reads kind.
        listener.onConsentFormDismissed(new FormFailure(3, "Privacy options form is being loading. Please try again later."));
    }
}
