// Stand-in for the Mobile Ads SDK's AdErrorParcel (com.google.android.gms.ads.internal.client) under the name ads.client.AdError.
package ads.client;

public final class AdError {
    public final int code;

    public AdError(int code) {
        this.code = code;
    }
}
