// Stand-in for the Mobile Ads SDK's client factory (ClientApi factory, com.google.android.gms.ads.internal.client) under the name ads.client.ClientFactory.
package ads.client;

public final class ClientFactory {
}
