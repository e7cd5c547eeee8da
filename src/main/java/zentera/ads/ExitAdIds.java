/*
 * An immutable pair of an exit ad's unit id and its network name.
 */
package zentera.ads;

class ExitAdIds {
    private final String mAdId;
    private final String mNetwork;

    ExitAdIds(String adId, String network) {
        mAdId = adId;
        mNetwork = network;
    }

    String getAdId() {
        return mAdId;
    }

    String getNetwork() {
        return mNetwork;
    }
}
