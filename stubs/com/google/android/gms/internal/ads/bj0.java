// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name bj0: a listener told of a value by e.
package com.google.android.gms.internal.ads;

public interface bj0 {
    void e(Object value);
}
