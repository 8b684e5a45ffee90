// Stand-in for an AIDL parcel helper of the Mobile Ads SDK (com.google.android.gms.internal.ads, shrunk ne): b = enforceNoDataAvail.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ne {
    private ne() {
    }

    public static void b(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
