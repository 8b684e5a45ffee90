// Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient.api.BillingClientStateListener) under the name billing.ConnectionListener.
package billing;

import com.android.billingclient.api.a_2;

public interface ConnectionListener {
    void onBillingSetupFinished(a_2 result);

    void onBillingServiceDisconnected();
}
