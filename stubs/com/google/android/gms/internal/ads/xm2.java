// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name xm2: built from a Context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class xm2 {
    public final Context context;

    public xm2(Context context) {
        this.context = context;
    }
}
