// Stand-in for the store behind the billing client: unpaid unless a test's own call says otherwise.
// Only tests call its setters.
package checkout;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    static boolean sPays;
    static boolean sSupported = true;
    static final Map<String, Purchase> sOwned = new HashMap<>();
    private static final Map<String, String> sPrices = new HashMap<>();

    public static void setPays(boolean pays) {
        sPays = pays;
    }

    public static void setSupported(boolean supported) {
        sSupported = supported;
    }

    public static void setPrice(String sku, String price) {
        sPrices.put(sku, price);
    }

    /**
     * Each purchase gets a new random UUID token, which consume later matches.
     */
    public static Purchase setOwned(String sku) {
        Purchase p = new Purchase(sku, UUID.randomUUID().toString());
        sOwned.put(sku, p);
        return p;
    }

    public static boolean isOwned(String sku) {
        return sOwned.containsKey(sku);
    }

    public static void reset() {
        sPays = false;
        sSupported = true;
        sOwned.clear();
        sPrices.clear();
    }

    static String price(String sku) {
        // A SKU with no price set reports "$0.99".
        return sPrices.containsKey(sku) ? sPrices.get(sku) : "$0.99";
    }
}
