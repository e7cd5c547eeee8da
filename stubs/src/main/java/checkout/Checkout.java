// Stand-in for the billing client's Checkout (not rebuilt here): answers from the local Store, on the main thread.
package checkout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class Checkout {

    public interface Listener {
        void onReady(BillingRequests requests);
    }

    public static class ListenerAdapter implements Listener {
        @Override
        public void onReady(BillingRequests requests) {
        }
    }

    final List<String> mSkus;
    private boolean mStarted;
    private PurchaseFlow mFlow;

    private Checkout(List<String> inAppSkus) {
        mSkus = inAppSkus;
    }

    public static Checkout forActivity(Activity activity, String... inAppSkus) {
        return new Checkout(Arrays.asList(inAppSkus));
    }

    /**
     * This only sets a flag, whereas the library's start connects to the billing service; posted
     * work runs only while the flag is set.
     */
    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public Inventory loadInventory() {
        return new Inventory(this).load();
    }

    public PurchaseFlow createPurchaseFlow(RequestListener<Purchase> listener) {
        mFlow = new PurchaseFlow(listener);
        return mFlow;
    }

    public PurchaseFlow getPurchaseFlow() {
        if (mFlow == null) {
            throw new IllegalStateException("no purchase flow");
        }
        return mFlow;
    }

    public void destroyPurchaseFlow() {
        mFlow = null;
    }

    public void whenReady(final Listener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onReady(new BillingRequests());
            }
        });
    }

    /** Runs r later on the main thread, unless this checkout is stopped by then. */
    void post(final Runnable r) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mStarted) {
                    r.run();
                }
            }
        });
    }
}
