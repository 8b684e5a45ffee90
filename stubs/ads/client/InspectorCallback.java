// Stand-in for the Mobile Ads SDK's IOnAdInspectorClosedListener stub (com.google.android.gms.ads.internal.client) under the name ads.client.InspectorCallback.
package ads.client;

public final class InspectorCallback {
}
