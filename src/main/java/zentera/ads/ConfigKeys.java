package zentera.ads;

// The ad config's key names: this project's own plain names, not a decoding of anything hidden.
final class ConfigKeys {
    static final String ADS = "ads";
    static final String NETWORK = "network";
    static final String AD_UNIT_ID = "ad_unit_id";
    static final String SLOT_NAME = "slot";
    static final String START_AFTER = "start_after";
    static final String INTERVAL = "interval";
    static final String COUNTER_PREFIX = "calls_";
    static final String VALIDATED_SECTION = "app";
    static final String ADMOB = "admob";
    static final String FACEBOOK = "facebook";
    /**
     * Reason text when the network is neither ADMOB nor FACEBOOK; networks are compared ignoring
     * case.
     */
    static final String UNSUPPORTED_NETWORK = "unsupported";

    /**
     * Returns its argument unchanged.
     */
    static String decode(String key) {
        return key;
    }
}
