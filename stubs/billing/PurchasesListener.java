// Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient.api.PurchasesUpdatedListener) under the name billing.PurchasesListener.
package billing;

import com.android.billingclient.api.a_2;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(a_2 result, List<Purchase> purchases);
}
