/*
 * Connects once at construction, and only after a successful setup does it load product details
 * and check ownership. Purchases arrive by two paths, a live flow through onPurchasesUpdated and
 * the ownership query in refreshPurchases, and both end in grant. grant maps the store id to a
 * ProductSku, keeps the purchase token on it and posts the grant to the game's thread. The
 * launcher shares the client, the details list and the token kept in the sku's label.
 */
package game.level;

import backend.BaseGameActivity;

import billing.BillingConnection;
import billing.ConnectionListener;
import billing.ConsumeCallback;
import billing.ProductInfo;
import billing.Purchase;
import billing.PurchasesListener;

import com.android.billingclient.api.a_2;
import com.jalnetor.game.AndroidLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The Play Billing client of the game: connects, loads the details of the store products it is
 * given, hands every paid purchase to the game and, when the store no longer lists a product as
 * owned, reports it through consume(productId) so a subclass can take back what it granted.
 * launchPurchaseFlow and consumePurchase in AndroidLauncher use its client, product details,
 * activity and consume listener.
 */
public class BillingManager implements PurchasesListener {

    /** Response code of a successful billing call (BillingResponseCode.OK). */
    static final int OK = 0;

    public boolean debug;
    public final BaseGameActivity activity;
    /** The store product ids whose details are loaded and whose ownership is checked. */
    public final List<String> productIds;
    public final BillingConnection billingClient;
    public final ConsumeCallback consumeListener;
    /** The loaded product details; null until the store has answered. */
    public List<ProductInfo> skuDetails;

    public BillingManager(BaseGameActivity activity, List<String> productIds) {
        this.activity = activity;
        // A private copy, so later changes to the caller's list do not change which products are
        // queried or checked.
        this.productIds = new ArrayList<>(productIds);
        this.consumeListener = result -> log("consumed: " + result.responseCode);
        // The client is made before startConnection, with this manager as its purchases listener,
        // so onPurchasesUpdated hears every flow started on this client.
        this.billingClient = new BillingConnection(activity, this);
        this.billingClient.startConnection(new ConnectionListener() {
            @Override
            public void onBillingSetupFinished(a_2 result) {
                log("setup finished: " + result.responseCode);
                // Details and ownership are fetched only after an OK setup; after a failure or a
                // disconnect nothing here retries, and skuDetails stays null.
                if (result.responseCode == OK) {
                    loadProducts();
                    refreshPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                log("disconnected");
            }
        });
    }

    private void loadProducts() {
        billingClient.queryProductDetails(productIds, (result, products) -> {
            if (result.responseCode == OK) {
                // The whole list is replaced on each OK answer; a failed query keeps the previous
                // one.
                skuDetails = products;
                // The launcher's own list serves getProductPrice.
                if (activity instanceof AndroidLauncher launcher) {
                    launcher.productDetails = products;
                }
            }
        });
    }

    /**
     * Asks the store what the player owns: each owned purchase is handed to the game again (a
     * consumable not yet consumed, or a product bought while the game was away), and each product
     * the store does not list is reported to consume(productId). Nothing changes when the query
     * fails.
     */
    public void refreshPurchases() {
        // Before the connection is ready this returns at once; the query is not queued for later.
        if (!billingClient.isReady()) {
            return;
        }
        billingClient.queryPurchases((result, purchases) -> {
            if (result.responseCode != OK) {
                return;
            }
            // Example: products A and B, with the store listing only A: A is granted again and
            // consume("B") is called.
            List<String> owned = new ArrayList<>();
            for (Purchase purchase : purchases) {
                owned.add(purchase.productId);
                // grant runs for every owned purchase on every refresh, so a product that is still
                // owned is granted again each time.
                grant(purchase);
            }
            for (String productId : productIds) {
                if (!owned.contains(productId)) {
                    consume(productId);
                }
            }
        });
    }

    /** Only a successful answer carries paid purchases; a cancelled or failed flow grants nothing. */
    @Override
    public void onPurchasesUpdated(a_2 result, List<Purchase> purchases) {
        log("purchases updated: " + result.responseCode);
        // purchases may be null even on OK, so both checks come before the loop.
        if (result.responseCode != OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            grant(purchase);
        }
    }

    /**
     * The purchase token is kept on the product (AndroidLauncher.consumePurchase reads it from
     * label), then the game grants the product on its own thread.
     */
    private void grant(Purchase purchase) {
        // An id with no matching sku, or an activity that is not the launcher, is dropped without
        // a grant.
        ProductSku sku = ProductSku.findByPackage(purchase.productId);
        if (sku == null || !(activity instanceof AndroidLauncher launcher)) {
            return;
        }
        // Overwrites any token kept from an earlier purchase of the same product.
        sku.label = purchase.purchaseToken;
        // The grant runs later on the game's thread, and gameHost is read then rather than now; if
        // there is no host at that moment, this grant is lost.
        activity.postRunnable(() -> {
            if (launcher.gameHost != null) {
                launcher.gameHost.getMenuPanel().grantPurchase(sku, 1);
            }
        });
    }

    /** A product the store does not list as owned; the game's subclass takes back what it gave. */
    public void consume(String productId) {
    }

    private void log(String message) {
        // Output goes to System.out and only while debug is set.
        if (debug) {
            System.out.println("OBGMarket: " + message);
        }
    }
}
