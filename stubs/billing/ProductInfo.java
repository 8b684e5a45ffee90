// Stand-in for Play Billing's ProductDetails (com.android.billingclient.api.ProductDetails) under the name billing.ProductInfo; getOfferDetails() = getOneTimePurchaseOfferDetails(), getters inlined to fields.
package billing;

/**
 * Keeps only an id and one-time offer; Play Billing's ProductDetails also has title and type.
 */
public final class ProductInfo {
    public final String productId;
    private final OfferDetails offerDetails;

    public ProductInfo(String productId, OfferDetails offerDetails) {
        this.productId = productId;
        this.offerDetails = offerDetails;
    }

    public OfferDetails getOfferDetails() {
        return offerDetails;
    }

    public static final class OfferDetails {
        public final String price;
        public final String currency;
        public final String offerToken;

        public OfferDetails(String price, String currency, String offerToken) {
            this.price = price;
            this.currency = currency;
            this.offerToken = offerToken;
        }
    }
}
