// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name gi: a message; H sets its value.
package com.google.android.gms.internal.ads;

public final class gi {
    public vi value;

    public static void H(gi message, vi value) {
        message.value = value;
    }
}
