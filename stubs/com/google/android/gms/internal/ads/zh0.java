// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name zh0: a listener told of an AdError by o.
package com.google.android.gms.internal.ads;

import ads.client.AdError;

public interface zh0 {
    void o(AdError error);
}
