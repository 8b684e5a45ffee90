// Stand-in for the Facebook SDK's entry class (com.facebook.FacebookSdk) under the shrunk name e_2: keeps the flags it is given, contacts nothing.
package com.facebook;

import android.content.Context;

import u3.LoggingBehavior;

import java.util.EnumSet;

public final class e_2 {
    // The Facebook domain (shrunk name s).
    public static volatile String s = "facebook.com";
    public static volatile Context applicationContext;
    public static volatile String applicationId;
    // The data-collection flag that the consent choice sets through n.
    public static volatile boolean collectionEnabled;
    public static final EnumSet<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static void n(boolean enabled) {
        collectionEnabled = enabled;
    }

    public static Context a() {
        return applicationContext;
    }

    public static String b() {
        return applicationId;
    }

    public static boolean j(LoggingBehavior behavior) {
        synchronized (loggingBehaviors) {
            return loggingBehaviors.contains(behavior);
        }
    }
}
