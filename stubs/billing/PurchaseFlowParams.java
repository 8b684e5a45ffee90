// Stand-in for Play Billing's BillingFlowParams (com.android.billingclient.api.BillingFlowParams) under the name billing.PurchaseFlowParams; builder setters inlined to field writes.
package billing;

import java.util.ArrayList;

public final class PurchaseFlowParams {
    public final ArrayList<ProductParams> productParams;

    private PurchaseFlowParams(Builder builder) {
        this.productParams = builder.productParams;
    }

    public static final class Builder {
        public ArrayList<ProductParams> productParams;

        public PurchaseFlowParams build() {
            // build() checks nothing here; Play Billing's build() throws when no product details
            // params were set.
            return new PurchaseFlowParams(this);
        }
    }

    /** BillingFlowParams.ProductDetailsParams; new ProductParams(builder) = builder.build(). */
    public static final class ProductParams {
        public final ProductInfo productInfo;
        public final String offerToken;

        public ProductParams(Builder builder) {
            this.productInfo = builder.productInfo;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductInfo productInfo;
            public String offerToken;
        }
    }
}
