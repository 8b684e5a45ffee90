// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name hd0: a listener with one call a.
package com.google.android.gms.internal.ads;

public interface hd0 {
    void a();
}
