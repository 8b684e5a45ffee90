// Stand-in for an R8-merged UMP lambda (com.google.android.gms.internal.consent_sdk) under the shrunk name r6.k0_2: after the privacy options form was shown, drops it (nothing is fetched to replace it).
package r6;

import consentcore.FormBuilder;

public final class k0_2 implements Runnable {
    public final int kind;
    private final FormBuilder loader;

    public k0_2(int kind, FormBuilder loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.d.set(null);
    }
}
