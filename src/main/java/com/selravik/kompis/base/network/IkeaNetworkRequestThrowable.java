package com.selravik.kompis.base.network;

/**
 * Thrown when a synchronous request gets a non-successful response code.
 */
public class IkeaNetworkRequestThrowable extends Exception {

    private final int mResponseCode;

    public IkeaNetworkRequestThrowable(final int responseCode) {
        super("Request failed with response code " + responseCode);
        mResponseCode = responseCode;
    }

    public int getStatusCode() {
        return mResponseCode;
    }
}
