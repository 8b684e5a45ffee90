/*
 * Handler that runs on the looper it is given, which need not be the main one.
 */
package app.games;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
