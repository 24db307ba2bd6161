/*
 * Gson wrapper whose only content is the CustomerDetail. It is one step on the path from Profile
 * through Customer and CustomerDetail to ContactMethodList.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

public class Customer {

    @SerializedName("CustomerDetail")
    private CustomerDetail mCustomerDetail;

    public CustomerDetail getCustomerDetail() {
        return mCustomerDetail;
    }
}
