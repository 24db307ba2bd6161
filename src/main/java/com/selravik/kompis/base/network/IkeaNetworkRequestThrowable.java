package com.selravik.kompis.base.network;

/**
 * Thrown when a synchronous request gets a non-successful response code. It is no Exception, so
 * callers that catch Exception still handle it apart.
 */
public class IkeaNetworkRequestThrowable extends Throwable {

    private final int mResponseCode;

    public IkeaNetworkRequestThrowable(final int responseCode) {
        super("Request failed with response code " + responseCode);
        mResponseCode = responseCode;
    }

    public int getStatusCode() {
        return mResponseCode;
    }
}
