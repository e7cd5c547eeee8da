/*
 * Callback that receives a numeric code and a result string when a request finishes.
 */
package zentera.ads;

public interface RequestListener {
    void onFinish(int code, String result);
}
