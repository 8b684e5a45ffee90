// Stand-in for the Mobile Ads SDK's RequestConfiguration (com.google.android.gms.ads.RequestConfiguration) under the name adsapi.AdRequestConfig; new(...) = its Builder's build().
package adsapi;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestConfig {
    public final int childDirectedTag;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;
    public final int underAgeTag;

    public AdRequestConfig(int childDirectedTag, String maxAdContentRating, List<String> testDeviceIds, int underAgeTag) {
        this.childDirectedTag = childDirectedTag;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
        this.underAgeTag = underAgeTag;
    }
}
