// Stand-in for Play Billing's BillingResults constants (com.android.billingclient.api) under the shrunk name b_2: j = service disconnected.
package com.android.billingclient.api;

public final class b_2 {
    public static final a_2 OK = new a_2(0, "");
    public static final a_2 USER_CANCELED = new a_2(1, "User canceled.");
    public static final a_2 ITEM_NOT_OWNED = new a_2(8, "Item is not owned by the user.");
    public static final a_2 SERVICE_TIMEOUT = new a_2(-3, "Timeout communicating with service.");
    public static final a_2 j = new a_2(-1, "Service connection is disconnected.");

    private b_2() {
    }
}
