// Stand-in for Crashlytics' CurrentTimeProvider (com.google.firebase.crashlytics.internal.common.CurrentTimeProvider) under the name timing.TimeProvider.
package timing;

public interface TimeProvider {
    long getCurrentTimeMillis();
}
