/*
 * Gson model of the sign-up answer, read through its getters; getErrors joins both error arrays
 * into one list, "errors" entries first, so callers check a single list whichever array the server
 * filled.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the sign-up call; a failed sign-up carries its errors in either error array.
 */
public class SignUpResponse {

    @SerializedName("errors")
    private List<Error> mErrors;

    @SerializedName("Error")
    private List<Error> mErrorList;

    @SerializedName("ResponseHeaders")
    private ResponseHeaders mResponseHeaders;

    @SerializedName("SessionContext")
    private SessionContext mSessionContext;

    public List<Error> getErrors() {
        // A fresh list on every call, so callers may change it without touching either field; it
        // is empty, never null, when neither array is present.
        List<Error> errors = new ArrayList<>();
        if (mErrors != null) {
            errors.addAll(mErrors);
        }
        if (mErrorList != null) {
            errors.addAll(mErrorList);
        }
        return errors;
    }

    public ResponseHeaders getResponseHeaders() {
        return mResponseHeaders;
    }

    public SessionContext getSessionContext() {
        return mSessionContext;
    }
}
