package com.selravik.storeapp.scanandshop.configuration;

/**
 * Whether Scan&Shop is offered for the favourite store, and whether the user is in that store.
 */
public class ScanAndShopConfig {

    private final boolean mEnabled;
    private final boolean mInStore;

    /**
     * A config with Scan&Shop off.
     */
    public ScanAndShopConfig() {
        this(false, false);
    }

    public ScanAndShopConfig(final boolean enabled, final boolean inStore) {
        mEnabled = enabled;
        mInStore = inStore;
    }

    /**
     * @return whether the favourite store offers Scan&Shop
     */
    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * @return whether Scan&Shop can be used now: offered, and the user is in the store
     */
    public boolean isRequirementsFulFilled() {
        return mEnabled && mInStore;
    }

    /**
     * @return whether scanned products are looked up in the store's own range
     */
    public boolean isLocalProductsSearchEnabled() {
        return isRequirementsFulFilled();
    }
}
