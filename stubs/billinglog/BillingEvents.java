// Stand-in for Play Billing's logging helper (com.android.billingclient.api) under the name billinglog.BillingEvents: failure(reason, operation, result) = an API-failure event.
package billinglog;

import com.android.billingclient.api.a_2;

public final class BillingEvents {
    public final int reason;
    public final int operation;
    public final a_2 result;

    private BillingEvents(int reason, int operation, a_2 result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static BillingEvents failure(int reason, int operation, a_2 result) {
        return new BillingEvents(reason, operation, result);
    }
}
