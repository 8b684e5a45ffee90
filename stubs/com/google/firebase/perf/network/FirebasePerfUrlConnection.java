// Stand-in for Firebase Performance's URL instrumentation (com.google.firebase.perf.network.FirebasePerfUrlConnection): measures nothing.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    // Hands the connection back unwrapped.
    public static Object instrument(Object connection) {
        return connection;
    }
}
