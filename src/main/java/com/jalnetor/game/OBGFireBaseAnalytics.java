/*
 * Wraps a FirebaseAnalytics instance with collection turned on at construction. It sends events
 * whose bundle holds an item id, item name and content type, logged under the caller's tag.
 */
package com.jalnetor.game;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class OBGFireBaseAnalytics {

    private final FirebaseAnalytics mFirebaseAnalytics;

    public OBGFireBaseAnalytics(Context context) {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    public void sendEvent(String itemId, String itemName, String contenType, String tag){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contenType);
        // The tag is the event name, and the three strings are the only parameters sent with it.
        mFirebaseAnalytics.logEvent(tag, bundle);
    }
}
