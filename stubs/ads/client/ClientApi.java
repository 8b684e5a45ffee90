// Stand-in for the Mobile Ads SDK's client singleton (com.google.android.gms.ads.internal.client) under the name ads.client.ClientApi: holds the client factory.
package ads.client;

public final class ClientApi {
    public static final ClientApi instance = new ClientApi();

    public final ClientFactory factory = new ClientFactory();
}
