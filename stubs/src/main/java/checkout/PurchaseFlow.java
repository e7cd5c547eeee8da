// Stand-in for the billing client's purchase flow: carries the listener that gets the purchase's outcome.
package checkout;

public class PurchaseFlow {
    final RequestListener<Purchase> mListener;

    PurchaseFlow(RequestListener<Purchase> listener) {
        mListener = listener;
    }
}
