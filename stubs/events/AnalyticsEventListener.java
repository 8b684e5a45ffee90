// Stand-in for Crashlytics' AnalyticsEventReceiver (com.google.firebase.crashlytics.internal.analytics) under the name events.AnalyticsEventListener.
package events;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onAnalyticsEvent(String name, Bundle params);
}
