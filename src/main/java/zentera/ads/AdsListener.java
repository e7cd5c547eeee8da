/*
 * The callback through which ad loaders report a slot's load failure, with a message.
 */
package zentera.ads;

public interface AdsListener {
    void onError(String slotName, String message);
}
