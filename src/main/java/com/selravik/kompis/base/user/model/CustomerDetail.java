/*
 * Gson wrapper that holds the customer's ContactMethodList; the getter returns null when the
 * answer lacks it.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

public class CustomerDetail {

    @SerializedName("ContactMethodList")
    private ContactMethodList mContactMethodList;

    public ContactMethodList getContactMethodList() {
        return mContactMethodList;
    }
}
