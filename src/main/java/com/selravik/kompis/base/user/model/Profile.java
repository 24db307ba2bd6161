/*
 * Gson model of a login profile. It holds the session context with user id, name and email, and
 * the Customer that leads down to names and contact methods.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

public class Profile {

    @SerializedName("SessionContext")
    private SessionContext mSessionContext;

    @SerializedName("Customer")
    private Customer mCustomer;

    public SessionContext getSessionContext() {
        return mSessionContext;
    }

    public Customer getCustomer() {
        return mCustomer;
    }
}
