// Stand-in for Crashlytics' StackTraceTrimmingStrategy (com.google.firebase.crashlytics.internal.stacktrace) under the name stacktrace.TraceTrimmer.
package stacktrace;

public interface TraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
