/*
 * Pairs a slot name with its AdLoader; both are fixed when the slot is built.
 */
package zentera.ads;

class AdSlot {
    private final AdLoader mLoader;
    private final String mName;

    AdSlot(AdLoader loader, String name) {
        mLoader = loader;
        mName = name;
    }

    String getName() {
        return mName;
    }

    AdLoader getLoader() {
        return mLoader;
    }
}
