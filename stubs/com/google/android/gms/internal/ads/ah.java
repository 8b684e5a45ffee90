// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name ah: an interface whose shrunk method n takes a message builder.
package com.google.android.gms.internal.ads;

public interface ah {
    void n(fi builder);
}
