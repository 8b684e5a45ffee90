// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name zzfev (unrenamed): an adapter failure.
package com.google.android.gms.internal.ads;

public final class zzfev extends Exception {
    public zzfev(Throwable cause) {
        super(cause);
    }
}
