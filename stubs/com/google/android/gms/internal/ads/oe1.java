// Stand-in for Crashlytics' MiddleOutStrategy (com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy), moved by R8 to the shrunk name oe1.
package com.google.android.gms.internal.ads;

public final class oe1 {
    public final int trimmedSize;

    public oe1(int trimmedSize) {
        this.trimmedSize = trimmedSize;
    }

    // Keeps the first and last halves of the limit and drops the middle.
    public StackTraceElement[] b(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= trimmedSize) {
            return stackTrace;
        }
        int backHalf = trimmedSize / 2;
        int frontHalf = trimmedSize - backHalf;
        StackTraceElement[] trimmed = new StackTraceElement[trimmedSize];
        System.arraycopy(stackTrace, 0, trimmed, 0, frontHalf);
        System.arraycopy(stackTrace, stackTrace.length - backHalf, trimmed, frontHalf, backHalf);
        return trimmed;
    }
}
