/*
 * Gson model of one error entry from the sign-up backend. It carries a numeric code, a message and
 * the key of the field it concerns. SignUpAdapter matches errors to fields by that key. The string
 * getters pass an empty string to JavaUtil.safeValue as the fallback.
 */
package com.selravik.kompis.auth.supersignup.remote;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

public class SuperSignUpError {

    private static final int VALIDATION_ERROR_CODE = 10010;

    @SerializedName("errorCode")
    private int mErrorCode;
    @SerializedName("errorMessage")
    private String mErrorMessage;
    @SerializedName("key")
    private String mKey;

    public String getErrorMessage() {
        return JavaUtil.safeValue(mErrorMessage, "");
    }

    public String getKey() {
        return JavaUtil.safeValue(mKey, "");
    }

    /**
     * True only when the code is exactly 10010. An entry without errorCode parses as 0 and does
     * not count.
     */
    public boolean isValidationError() {
        return mErrorCode == VALIDATION_ERROR_CODE;
    }

    @Override
    public String toString() {
        return "SuperSignUpError{" +
                "mErrorCode=" + mErrorCode +
                ", mErrorMessage='" + mErrorMessage + '\'' +
                ", mKey='" + mKey + '\'' +
                '}';
    }
}
