// Stand-in for the Mobile Ads SDK's RequestConfigurationParcel (com.google.android.gms.ads.internal.client) under the name adsclient.RequestConfigParcel.
package adsclient;

import adsapi.AdRequestConfig;

public final class RequestConfigParcel {
    public final AdRequestConfig config;

    public RequestConfigParcel(AdRequestConfig config) {
        this.config = config;
    }
}
