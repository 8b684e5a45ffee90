// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name h01: a holder of an adapter wrapper b.
package com.google.android.gms.internal.ads;

public final class h01 {
    public Object b;
}
