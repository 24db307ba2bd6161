package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A way to contact a store: its type (PHONE, EMAIL or FAX) and the number or address.
 */
public class StoreContactMethod implements Serializable {

    @SerializedName("StoreContactMethodType")
    private String mStoreContactMethodType;

    @SerializedName("PhoneNo")
    private String mPhoneNo;

    @SerializedName("Email")
    private String mEmail;

    @SerializedName("Fax")
    private String mFax;

    public String getStoreContactMethodType() {
        return mStoreContactMethodType;
    }

    public String getPhoneNo() {
        return mPhoneNo;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFax() {
        return mFax;
    }

}
