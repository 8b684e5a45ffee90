// Stand-in for an R8-merged class under the shrunk name p3_2: libGDX's AndroidApplicationLogger (com.badlogic.gdx.backends.android.AndroidApplicationLogger) and the ad inspector's closed listener (OnAdInspectorClosedListener).
package com.google.android.gms.internal.ads;

import android.util.Log;

import com.badlogic.gdx.ApplicationLogger;

public final class p3_2 implements ApplicationLogger {
    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        Log.d(tag, message, exception);
    }
}
