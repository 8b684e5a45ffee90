// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name zzdif (unrenamed): a mediation failure.
package com.google.android.gms.internal.ads;

public final class zzdif extends Exception {
    public zzdif(Throwable cause) {
        super(cause);
    }
}
