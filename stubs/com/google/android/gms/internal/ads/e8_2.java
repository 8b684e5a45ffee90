// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name e8_2: a supplier whose shrunk method is a_6.
package com.google.android.gms.internal.ads;

public interface e8_2 {
    Object a_6();
}
