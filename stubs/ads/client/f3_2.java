// Stand-in for an R8-merged UMP lambda (com.google.android.gms.internal.consent_sdk) under the shrunk name ads.client.f3_2: tells the privacy options form's listener there is no consent information.
package ads.client;

import consent.FormFailure;
import consent.MessageForm;

public final class f3_2 implements Runnable {
    public final int kind;
    private final MessageForm.DismissListener listener;

    public f3_2(int kind, MessageForm.DismissListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormFailure(1, "No consentInformation."));
    }
}
