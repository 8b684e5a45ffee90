// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name dk0: an interface whose shrunk method e hands an event to a listener.
package com.google.android.gms.internal.ads;

public interface dk0 {
    void e(Object listener);
}
