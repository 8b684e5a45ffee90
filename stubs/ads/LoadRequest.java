// Stand-in for the Mobile Ads SDK's AdRequest (com.google.android.gms.ads.AdRequest) under the name ads.LoadRequest: new LoadRequest(builder) = builder.build().
package ads;

public final class LoadRequest {
    public LoadRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
