// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name gw0: an owner whose c takes events by I.
package com.google.android.gms.internal.ads;

public final class gw0 {
    public Sink c;

    public interface Sink {
        void I(qe1 event);
    }
}
