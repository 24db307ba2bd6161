/*
 * Immutable pair of a request ID and the callback for a sign-up result; SignUpStickyResponse
 * carries the same kind of ID alongside either a result or an exception.
 */
package com.selravik.kompis.base;

import com.selravik.kompis.base.user.model.SignUpResponse;
import com.selravik.kompis.base.util.ServiceCallback;

public class SignUpStickyRequest {
    private final long mRequestID;
    private final ServiceCallback<SignUpResponse> mSignUpCallback;

    public SignUpStickyRequest(long requestID, ServiceCallback<SignUpResponse> signUpCallback) {
        this.mRequestID = requestID;
        this.mSignUpCallback = signUpCallback;
    }

    public long getRequestID() {
        return mRequestID;
    }

    public ServiceCallback<SignUpResponse> getCallback() {
        return mSignUpCallback;
    }
}
