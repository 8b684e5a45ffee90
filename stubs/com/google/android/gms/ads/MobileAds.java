// Stand-in for the Mobile Ads SDK's MobileAds (com.google.android.gms.ads.MobileAds): a = initialize; nothing is fetched, the listener hears that initialization completed, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import startup.InitCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void a(Context context, InitCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::openAdInspector);
    }
}
