// Stand-in for Play Billing's ConsumeResponseListener (com.android.billingclient.api.ConsumeResponseListener) under the name billing.ConsumeCallback (onConsumeResponse as onResult, its token argument dropped).
package billing;

import com.android.billingclient.api.a_2;

public interface ConsumeCallback {
    void onResult(a_2 result);
}
