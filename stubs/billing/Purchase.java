// Stand-in for Play Billing's Purchase (com.android.billingclient.api.Purchase) under the name billing.Purchase; getters inlined to fields.
package billing;

public final class Purchase {
    /**
     * One product here; Play Billing's Purchase returns a list.
     */
    public final String productId;
    public final String purchaseToken;

    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
