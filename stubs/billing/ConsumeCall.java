// Stand-in for Play Billing's consume call (a BillingClientImpl lambda, com.android.billingclient.api) under the name billing.ConsumeCall: consumes on the client and hands the result to the callback on the callback handler.
package billing;

import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

public final class ConsumeCall implements Callable<Void> {
    private final BillingConnection client;
    private final ConsumeRequest request;
    private final ConsumeCallback callback;

    public ConsumeCall(BillingConnection client, ConsumeRequest request, ConsumeCallback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public Void call() {
        a_2 result = client.consume(request.purchaseToken);
        client.getCallbackHandler().post(() -> callback.onResult(result));
        return null;
    }
}
