/*
 * Gson model of the login answer. It holds the authentication result with its status and reason,
 * the profile, the family card, the response headers and the EncFamilyCardID string.
 * isAuthSuccessful reads the status that has no public getter.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login call. A failed login carries only the authentication result, whose reason
 * code tells why.
 */
public class AuthResponse {

    /**
     * The status is compared ignoring case, so "success" and "Success" also count.
     */
    private static final String SUCCESS = "SUCCESS";

    @SerializedName("AuthenticationResult")
    private AuthenticationResult mAuthenticationResult;

    @SerializedName("Profile")
    private Profile mProfile;

    @SerializedName("FamilyCard")
    private FamilyCard mFamilyCard;

    @SerializedName("ResponseHeaders")
    private ResponseHeaders mResponseHeaders;

    @SerializedName("EncFamilyCardID")
    private String mEncFamilyCardID;

    /**
     * True only when the authentication result says SUCCESS, ignoring case.
     */
    public boolean isAuthSuccessful() {
        // A missing authentication result counts as failure, and so does a null status, because
        // equalsIgnoreCase returns false for null.
        return mAuthenticationResult != null && SUCCESS.equalsIgnoreCase(mAuthenticationResult.mAuthStatus);
    }

    public AuthenticationResult getAuthenticationResult() {
        return mAuthenticationResult;
    }

    public Profile getProfile() {
        return mProfile;
    }

    public FamilyCard getFamilyCard() {
        return mFamilyCard;
    }

    public ResponseHeaders getResponseHeaders() {
        return mResponseHeaders;
    }

    public String getEncFamilyCardID() {
        return mEncFamilyCardID;
    }

    /**
     * The status is read only through isAuthSuccessful; the reason is available through
     * getAuthReason.
     */
    public static class AuthenticationResult {

        @SerializedName("AuthStatus")
        private String mAuthStatus;

        @SerializedName("AuthReason")
        private AuthReason mAuthReason;

        public AuthReason getAuthReason() {
            return mAuthReason;
        }
    }

    /**
     * Holds the reason code for the result as the String the service sent; it is null when the
     * answer has none.
     */
    public static class AuthReason {

        @SerializedName("ReasonCode")
        private String mReasonCode;

        public String getReasonCode() {
            return mReasonCode;
        }
    }
}
