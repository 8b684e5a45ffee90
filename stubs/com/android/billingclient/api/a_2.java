// Stand-in for Play Billing's BillingResult (com.android.billingclient.api.BillingResult) under the shrunk name a_2.
package com.android.billingclient.api;

public final class a_2 {
    public final int responseCode;
    public final String debugMessage;

    public a_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
