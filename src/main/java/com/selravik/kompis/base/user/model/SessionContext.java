/*
 * Gson model of the session's user id, user name and email address. All three fields are marked
 * @Expose, so a Gson limited to exposed fields still reads and writes them.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionContext {

    @Expose
    @SerializedName("UserId")
    private String mUserId;

    @Expose
    @SerializedName("UserName")
    private String mUserName;

    @Expose
    @SerializedName("EmailAddress")
    private String mEmailAddress;

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    /**
     * The text includes only the id and the name; the email address is left out.
     */
    @Override
    public String toString() {
        return "SessionContext [mUserId=" + mUserId + ", mUserName=" + mUserName + "]";
    }
}
