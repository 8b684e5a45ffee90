// Stand-in for Play Billing's ConsumeParams (com.android.billingclient.api.ConsumeParams) under the name billing.ConsumeRequest; its builder inlined to a field write.
package billing;

public final class ConsumeRequest {
    public String purchaseToken;
}
