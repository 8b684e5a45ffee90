// Stand-in for the UMP SDK's main-thread helper (com.google.android.gms.internal.consent_sdk) under the name consentcore.MainThread: a = the main Handler; check() = a() throws off the main thread.
package consentcore;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static void a() {
        check();
    }
}
