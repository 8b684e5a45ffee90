// Stand-in for an R8-merged UMP lambda (com.google.android.gms.internal.consent_sdk) under the shrunk name a6.e_2: tells the privacy options form's listener no valid consent info response came yet.
package a6;

import consent.FormFailure;
import consent.MessageForm;

public final class e_2 implements Runnable {
    public final int kind;
    private final MessageForm.DismissListener listener;

    public e_2(int kind, MessageForm.DismissListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormFailure(3, "No valid response received yet."));
    }
}
