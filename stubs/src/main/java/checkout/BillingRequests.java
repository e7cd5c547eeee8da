// Stand-in for the billing client's requests: purchase and consume, answered by the local Store later on the main thread.
package checkout;

import android.os.Handler;
import android.os.Looper;

public class BillingRequests {
    static final int USER_CANCELED = 1;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;

    /**
     * The payload is ignored here, unlike in the library, where it is sent with the purchase; the
     * outcome depends only on Store.
     */
    public void purchase(final Sku sku, String payload, final PurchaseFlow flow) {
        post(new Runnable() {
            @Override
            public void run() {
                if (Store.sOwned.containsKey(sku.id)) {
                    flow.mListener.onError(ITEM_ALREADY_OWNED, new Exception("already owned"));
                } else if (Store.sPays) {
                    flow.mListener.onSuccess(Store.setOwned(sku.id));
                } else {
                    flow.mListener.onError(USER_CANCELED, new Exception("purchase cancelled"));
                }
            }
        });
    }

    public void consume(final String token, final RequestListener<Object> listener) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Purchase p : Store.sOwned.values()) {
                    if (p.token.equals(token)) {
                        Store.sOwned.remove(p.sku);
                        listener.onSuccess(p);
                        return;
                    }
                }
                listener.onError(ITEM_NOT_OWNED, new Exception("not owned"));
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
