// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name sa0: a player listener told of a state value by h.
package com.google.android.gms.internal.ads;

public interface sa0 {
    void h(Object value);
}
