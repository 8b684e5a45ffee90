// Stand-in for Play services' GmsLogger (com.google.android.gms.common.internal.GmsLogger) under the name common.GamesLogger: isLoggable(level) = canLog.
package common;

import android.util.Log;

public final class GamesLogger {
    public final String tag;

    public GamesLogger(String tag) {
        this.tag = tag;
    }

    public boolean isLoggable(int level) {
        return Log.isLoggable(tag, level);
    }
}
