// Stand-in for an R8-merged UMP lambda (com.google.android.gms.internal.consent_sdk) under the shrunk name a6.r0: the retry's failure listener, which ends the retry.
package a6;

import consent.InfoUpdateFailureListener;
import consentcore.ConsentInfo;

public final class r0 implements InfoUpdateFailureListener {
    public final int kind;
    private final ConsentInfo info;

    public r0(int kind, ConsentInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateFailed() {
        info.d(false);
    }
}
