// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): keeps the consent set; events go to its client a.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.m1_2;

import java.util.EnumMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final m1_2 a = new m1_2();
    public final EnumMap<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);

    /**
     * The context is ignored here, whereas Firebase Analytics builds its measurement client from
     * it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setConsent(Map<ConsentType, ConsentStatus> settings) {
        consent.putAll(settings);
    }

    public enum ConsentType {
        AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED, DENIED
    }
}
