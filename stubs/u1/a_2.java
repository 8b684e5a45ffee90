// Stand-in for an R8-merged UMP lambda (com.google.android.gms.internal.consent_sdk) under the shrunk name u1.a_2: the retry's success listener, which ends the retry.
package u1;

import consent.InfoUpdateSuccessListener;
import consentcore.ConsentInfo;

public final class a_2 implements InfoUpdateSuccessListener {
    public final int kind;
    private final ConsentInfo info;

    public a_2(int kind, ConsentInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdated() {
        info.d(false);
    }
}
