package checkout.app;

import android.app.Activity;
import android.os.Bundle;

import checkout.Checkout;

/**
 * Activity holding a billing checkout for the in-app products it sells.
 */
public class BaseCheckoutActivity extends Activity {

    protected Checkout checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One checkout per activity instance, for products all and all_discounted; it is started
        // here and stopped in onDestroy.
        checkout = Checkout.forActivity(this, "all", "all_discounted");
        checkout.start();
    }

    @Override
    protected void onDestroy() {
        checkout.stop();
        super.onDestroy();
    }
}
