package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * One error of a profile service answer: a code such as "10030" and a message key.
 */
public class Error {

    @SerializedName("errorCode")
    private String mErrorCode;

    @SerializedName("errorMessage")
    private String mErrorMessage;

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
