// Stand-in for the billing client's purchase record.
package checkout;

public class Purchase {
    public enum State { PURCHASED }

    public final String sku;
    public final String token;
    public final String data;
    public final String signature;

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
        this.data = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}";
        // The signature is always empty, since no store signs these.
        this.signature = "";
    }
}
