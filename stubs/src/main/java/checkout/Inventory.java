// Stand-in for the billing client's inventory: the SKUs the checkout sells, with the Store's prices and purchases.
package checkout;

import java.util.ArrayList;
import java.util.List;

public class Inventory {

    public interface Listener {
        void onLoaded(Products products);
    }

    public static class Products {
        private final Product mInApp;

        Products(Product inApp) {
            mInApp = inApp;
        }

        public Product get(String type) {
            return "inapp".equals(type) ? mInApp : new Product(false);
        }
    }

    public static class Product {
        public final boolean supported;
        private final List<Sku> mSkus = new ArrayList<>();
        private final List<Purchase> mPurchases = new ArrayList<>();

        Product(boolean supported) {
            this.supported = supported;
        }

        public List<Sku> getSkus() {
            return mSkus;
        }

        /**
         * The state argument is ignored, so the first purchase with the SKU's id is returned in
         * any state, whereas the library matches the state too.
         */
        public Purchase getPurchaseInState(Sku sku, Purchase.State state) {
            for (Purchase p : mPurchases) {
                if (p.sku.equals(sku.id)) {
                    return p;
                }
            }
            return null;
        }
    }

    private final Checkout mCheckout;

    Inventory(Checkout checkout) {
        mCheckout = checkout;
    }

    /**
     * Nothing loads here; Store is read only when whenLoaded's posted task runs.
     */
    public Inventory load() {
        return this;
    }

    /** Reports the store's current answer to the listener, later on the main thread. */
    public void whenLoaded(final Listener listener) {
        mCheckout.post(new Runnable() {
            @Override
            public void run() {
                Product p = new Product(Store.sSupported);
                if (p.supported) {
                    for (String id : mCheckout.mSkus) {
                        p.mSkus.add(new Sku(id, Store.price(id)));
                        if (Store.sOwned.containsKey(id)) {
                            p.mPurchases.add(Store.sOwned.get(id));
                        }
                    }
                }
                listener.onLoaded(new Products(p));
            }
        });
    }
}
