// Stand-in for the Mobile Ads SDK's client log helper (com.google.android.gms.internal.ads, shrunk b30): writes to android.util.Log under the tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class b30 {
    private static final String TAG = "Ads";

    private b30() {
    }

    public static void d(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
