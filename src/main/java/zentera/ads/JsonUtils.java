/*
 * Null-tolerant JSON helpers. The opt methods read a typed value from a JSONObject and return the
 * caller's default when the object is null, the key is absent, or org.json cannot convert the
 * value. The is methods test whether a string parses as a JSON object or array.
 */
package zentera.ads;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static boolean optBoolean(JSONObject jsonObject, String key,
                                     boolean defaultValue) {
        // Any JSONException from a value that cannot be read as a boolean is swallowed, which
        // leaves the default in place.
        boolean result = defaultValue;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                result = jsonObject.getBoolean(key);
            } catch (JSONException e) {

            }
        }
        return result;
    }

    public static int optInt(JSONObject jsonObject, String key, int defaultValue) {
        int result = defaultValue;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                result = jsonObject.getInt(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    public static String optString(JSONObject jsonObject, String key,
                                   String defaultValue) {
        String result = defaultValue;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                result = jsonObject.getString(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    public static float optFloat(JSONObject jsonObject, String key,
                                 float defaultValue) {
        float result = defaultValue;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                // The value is read as a double and narrowed, so precision beyond float is lost;
                // for example, 0.1 becomes the nearest float.
                result = (float) jsonObject.getDouble(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }


    public static boolean isJsonObject(String json) {
        try {
            // Parsing the whole string is the test, and the parsed object is thrown away.
            new JSONObject(json);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

    public static boolean isJsonArray(String json) {
        try {
            new JSONArray(json);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }
}
