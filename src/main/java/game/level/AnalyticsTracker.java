/*
 * Holds the FirebaseAnalytics instance obtained from the given Android context, so other code can
 * reach it through a public final field.
 */
package game.level;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTracker {
    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
}
