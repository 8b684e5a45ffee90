// Stand-in for Play Billing's consume timeout (a BillingClientImpl lambda, com.android.billingclient.api) under the name billing.ConsumeTimeout: logs the timeout and reports it to the callback.
package billing;

import billinglog.BillingEvents;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;

public final class ConsumeTimeout implements Runnable {
    private final BillingConnection client;
    private final ConsumeRequest request;
    private final ConsumeCallback callback;

    public ConsumeTimeout(BillingConnection client, ConsumeRequest request, ConsumeCallback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        a_2 result = b_2.SERVICE_TIMEOUT;
        client.eventChannel.send(BillingEvents.failure(24, 4, result));
        callback.onResult(result);
    }
}
