// Stand-in for an internal class of the Mobile Ads SDK (com.google.android.gms.internal.ads) under the shrunk name ef1: the error reporter; b logs an error with its code.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ef1 {
    private ef1() {
    }

    public static void b(int code, String where, Throwable t) {
        Log.w("Ads", where + " (" + code + ")", t);
    }
}
