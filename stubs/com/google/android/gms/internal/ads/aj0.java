// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name aj0: a holder whose t carries the value e0.
package com.google.android.gms.internal.ads;

public final class aj0 {
    public Holder t;

    public static final class Holder {
        public Object e0;
    }
}
