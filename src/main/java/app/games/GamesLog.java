/*
 * Debug and warning logging under tags of the form PlayGamesServices[name], gated by the shared
 * "Games" logger.
 */
package app.games;

import android.util.Log;

import common.GamesLogger;

public final class GamesLog {
    public static final GamesLogger logger = new GamesLogger("Games");

    public static void debug(String str, String str2) {
        String tag = tag(str);
        // Levels 3 and 5 are Android's Log.DEBUG and Log.WARN. The tag is built even when the
        // message is dropped.
        if (logger.isLoggable(3)) {
            Log.d(tag, str2);
        }
    }

    public static void warning(String str, String str2) {
        String tag = tag(str);
        if (logger.isLoggable(5)) {
            Log.w(tag, str2);
        }
    }

    public static String tag(String str) {
        return String.format("%s[%s]", "PlayGamesServices", str);
    }
}
