package com.selravik.kompis.base.util;

/**
 * Keeps short-lived screen state in memory, such as the product that the product page shows.
 */
public final class AppTempStateCache {

    private static final AppTempStateCache INSTANCE = new AppTempStateCache();

    private String mTmpProductID;

    private AppTempStateCache() {
    }

    public static AppTempStateCache i() {
        return INSTANCE;
    }

    public String getTmpProductID() {
        return mTmpProductID;
    }

    public void setTmpProductID(final String productID) {
        mTmpProductID = productID;
    }
}
