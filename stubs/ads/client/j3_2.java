// Stand-in for an R8-merged UMP lambda (com.google.android.gms.internal.consent_sdk) under the shrunk name ads.client.j3_2: tells the privacy options form's listener the form is not required.
package ads.client;

import consent.FormFailure;
import consent.MessageForm;

public final class j3_2 implements Runnable {
    public final int kind;
    private final MessageForm.DismissListener listener;

    public j3_2(int kind, MessageForm.DismissListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormFailure(3, "Privacy options form is not required."));
    }
}
