// Stand-in for Play Billing's PurchasesResponseListener (com.android.billingclient.api.PurchasesResponseListener) under the name billing.PurchasesQueryListener.
package billing;

import com.android.billingclient.api.a_2;

import java.util.List;

public interface PurchasesQueryListener {
    void onQueryPurchasesResponse(a_2 result, List<Purchase> purchases);
}
