/*
 * Immutable outcome of an authentication request keyed by request ID, holding an AuthResponse
 * result and an Exception; either may be null, as the constructor accepts any combination without
 * checks.
 */
package com.selravik.kompis.base;

import com.selravik.kompis.base.user.model.AuthResponse;

public class StickyResponse {
    private final long mRequestID;
    private final AuthResponse mResult;
    private final Exception mException;

    public StickyResponse(long requestID, AuthResponse result, Exception exception) {
        this.mRequestID = requestID;
        this.mResult = result;
        this.mException = exception;
    }

    public long getRequestID() {
        return mRequestID;
    }

    public AuthResponse getResult() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }
}
