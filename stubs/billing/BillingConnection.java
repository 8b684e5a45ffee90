// Stand-in for Play Billing's client (com.android.billingclient.api.BillingClientImpl) under the name billing.BillingConnection: connects at once and lists the products it is asked about, but every purchase answers unpaid (user cancelled) and nothing is owned, unless a test sets paidForTests.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import backend.BaseGameActivity;
import backend.LaunchConfig;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Connects at once and answers on the main looper; any product asked about exists, purchases
 * cancel unless paidForTests is set, and owned purchases live only in this object.
 */
public final class BillingConnection {
    /** Set only by a test's own code: launched purchase flows then answer paid, and the purchase is owned until consumed. */
    public static volatile boolean paidForTests;

    public final EventChannel eventChannel;
    private final PurchasesListener purchasesListener;
    private final Handler callbackHandler = new Handler(Looper.getMainLooper());
    private final List<Purchase> owned = new ArrayList<>();
    private boolean ready;

    public BillingConnection(BaseGameActivity activity, PurchasesListener purchasesListener) {
        this.eventChannel = new EventChannel(activity, new LaunchConfig());
        this.purchasesListener = purchasesListener;
    }

    public void startConnection(ConnectionListener listener) {
        ready = true;
        callbackHandler.post(() -> listener.onBillingSetupFinished(b_2.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public Handler getCallbackHandler() {
        return callbackHandler;
    }

    /** The result reported when a call cannot be made. */
    public a_2 getConnectionResult() {
        return ready ? b_2.OK : b_2.j;
    }

    /** Each product asked about is listed with a one-time offer. */
    public void queryProductDetails(List<String> productIds, ProductsListener listener) {
        if (!ready) {
            callbackHandler.post(() -> listener.onProductDetailsResponse(b_2.j, Collections.emptyList()));
            return;
        }
        List<ProductInfo> products = new ArrayList<>();
        for (String id : productIds) {
            // Every id gets one fixed offer, where Play lists only products set up for the app.
            products.add(new ProductInfo(id, new ProductInfo.OfferDetails("0.99", "USD", "offer:" + id)));
        }
        callbackHandler.post(() -> listener.onProductDetailsResponse(b_2.OK, products));
    }

    public void queryPurchases(PurchasesQueryListener listener) {
        List<Purchase> purchases;
        synchronized (owned) {
            purchases = new ArrayList<>(owned);
        }
        a_2 result = ready ? b_2.OK : b_2.j;
        callbackHandler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    /** launchBillingFlow: nothing is shown; the purchases listener hears that the user cancelled, unless paidForTests is set. */
    public a_2 launchFlow(Activity activity, PurchaseFlowParams params) {
        if (!ready) {
            return b_2.j;
        }
        if (paidForTests) {
            List<Purchase> bought = new ArrayList<>();
            for (PurchaseFlowParams.ProductParams p : params.productParams) {
                bought.add(new Purchase(p.productInfo.productId, "test-token:" + p.productInfo.productId + ":" + System.nanoTime()));
            }
            synchronized (owned) {
                owned.addAll(bought);
            }
            callbackHandler.post(() -> purchasesListener.onPurchasesUpdated(b_2.OK, bought));
        } else {
            callbackHandler.post(() -> purchasesListener.onPurchasesUpdated(b_2.USER_CANCELED, null));
        }
        return b_2.OK;
    }

    /** A token is consumed only if it is owned; anything else answers not owned. */
    a_2 consume(String purchaseToken) {
        synchronized (owned) {
            for (Purchase p : owned) {
                if (p.purchaseToken.equals(purchaseToken)) {
                    owned.remove(p);
                    return b_2.OK;
                }
            }
        }
        return b_2.ITEM_NOT_OWNED;
    }

    /** Runs the call at once on the calling thread; the timeout task is kept for a call that had not finished. */
    public Future<?> runAsync(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // Runs on the calling thread, unlike the real client's background executor, so the timeout
        // is seldom posted.
        FutureTask<?> task = new FutureTask<>(call);
        task.run();
        if (!task.isDone()) {
            handler.postDelayed(onTimeout, timeoutMillis);
        }
        return task;
    }
}
