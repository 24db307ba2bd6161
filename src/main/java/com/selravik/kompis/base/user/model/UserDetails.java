/*
 * Request body filled through setters and serialized under the JSON keys shown, e.g. "emailid" for
 * the email. Every field is marked @Expose, so a Gson restricted to exposed fields still sends all
 * of them. Unset string fields stay null.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sign-up form as sent to the profile service.
 */
public class UserDetails {

    @Expose
    @SerializedName("firstName")
    private String mFirstName;

    @Expose
    @SerializedName("lastName")
    private String mLastName;

    @Expose
    @SerializedName("emailid")
    private String mEmailid;

    @Expose
    @SerializedName("password")
    private String mPassword;

    @Expose
    @SerializedName("mobileNumber")
    private String mMobileNumber;

    /**
     * This is a primitive boolean, so it is always written. It is false unless
     * setPrivacyPolicyChecked(true) has been called.
     */
    @Expose
    @SerializedName("privacyPolicyChecked")
    private boolean mPrivacyPolicyChecked;

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setEmailid(String emailid) {
        mEmailid = emailid;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setMobileNumber(String mobileNumber) {
        mMobileNumber = mobileNumber;
    }

    public void setPrivacyPolicyChecked(boolean privacyPolicyChecked) {
        mPrivacyPolicyChecked = privacyPolicyChecked;
    }
}
