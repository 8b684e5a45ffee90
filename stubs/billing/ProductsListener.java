// Stand-in for Play Billing's ProductDetailsResponseListener (com.android.billingclient.api.ProductDetailsResponseListener) under the name billing.ProductsListener.
package billing;

import com.android.billingclient.api.a_2;

import java.util.List;

public interface ProductsListener {
    void onProductDetailsResponse(a_2 result, List<ProductInfo> products);
}
