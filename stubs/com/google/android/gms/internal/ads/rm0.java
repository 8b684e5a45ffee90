// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name rm0: a mediation initializer r.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface rm0 {
    void r(boolean enabled, Context context, wh0 listener) throws zzdif;
}
