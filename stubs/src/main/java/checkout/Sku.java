// Stand-in for the billing client's SKU: its id and the price text shown to the user.
package checkout;

public class Sku {
    public final String id;
    public final String price;

    Sku(String id, String price) {
        this.id = id;
        this.price = price;
    }
}
