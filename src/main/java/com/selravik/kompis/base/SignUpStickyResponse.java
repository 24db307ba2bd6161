/*
 * Immutable outcome of a sign-up keyed by request ID, holding a SignUpResponse and an Exception;
 * the constructor accepts any combination, so either may be null.
 */
package com.selravik.kompis.base;

import com.selravik.kompis.base.user.model.SignUpResponse;

public class SignUpStickyResponse {
    private final long mRequestID;
    private final SignUpResponse mSignUpResponse;
    private final Exception mException;

    public SignUpStickyResponse(long requestID, SignUpResponse signUpResponse, Exception exception) {
        this.mRequestID = requestID;
        this.mSignUpResponse = signUpResponse;
        this.mException = exception;
    }

    public long getRequestID() {
        return mRequestID;
    }

    public SignUpResponse getResult() {
        return mSignUpResponse;
    }

    public Exception getException() {
        return mException;
    }
}
