/*
 * Same shape as SignUpStickyRequest but for an AuthResponse: an immutable request ID paired with
 * the callback for that authentication result, both set in the constructor.
 */
package com.selravik.kompis.base;

import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.util.ServiceCallback;

public class StickyRequest {
    private final long mRequestID;
    private final ServiceCallback<AuthResponse> mCallback;

    public StickyRequest(long requestID, ServiceCallback<AuthResponse> callback) {
        this.mRequestID = requestID;
        this.mCallback = callback;
    }

    public long getRequestID() {
        return mRequestID;
    }

    public ServiceCallback<AuthResponse> getCallback() {
        return mCallback;
    }
}
