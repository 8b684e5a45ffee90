// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name ct1: a data source (APK signature check) of a_7() bytes that feeds a region into message digests with h.
package com.google.android.gms.internal.ads;

import java.security.MessageDigest;

public interface ct1 {
    long a_7();

    void h(MessageDigest[] digests, long offset, int size);
}
