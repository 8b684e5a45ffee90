// Stand-in for Firebase Performance's logger (com.google.firebase.perf.logging.AndroidLogger) under the name logging.Logger.
package logging;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        // Always logs, while AndroidLogger logs only once logcat output is enabled.
        Log.d("FirebasePerformance", message);
    }
}
