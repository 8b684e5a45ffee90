// Stand-in for the Mobile Ads SDK's settings singleton (MobileAdsSettingManager, com.google.android.gms.ads.internal.client) under the name adsclient.MobileAdsSettings: the request configuration, the settings service once created, the ad inspector listener.
package adsclient;

import java.util.ArrayList;

import adsapi.AdRequestConfig;

public final class MobileAdsSettings {
    private static MobileAdsSettings instance;

    public final Object lock = new Object();
    /** Unspecified tags (-1) and no test devices until the app sets one. */
    public AdRequestConfig requestConfig = new AdRequestConfig(-1, null, new ArrayList<>(), -1);
    public SettingManagerService service;
    public Object inspectorListener;

    public static synchronized MobileAdsSettings getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettings();
        }
        return instance;
    }
}
