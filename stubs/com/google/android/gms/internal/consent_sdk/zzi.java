// Stand-in for the UMP SDK's internal error (com.google.android.gms.internal.consent_sdk.zzi): a() turns it into a FormError.
package com.google.android.gms.internal.consent_sdk;

import consent.FormFailure;

public final class zzi extends Exception {
    public final int code;

    public zzi(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormFailure a() {
        return new FormFailure(code, getMessage());
    }
}
