package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Address, opening hours, contact methods and in-store map of a store.
 */
public class StoreInformation implements Serializable {

    @SerializedName("StoreAddress")
    private StoreAddress mStoreAddress;

    @SerializedName("OpeningHours")
    private String mOpeningHours;

    @SerializedName("ContactMethods")
    private List<StoreContactMethod> mStoreContactMethods;

    @SerializedName("InStoreMapUrl")
    private String mInStoreMapUrl;

    public StoreAddress getStoreAddress() {
        return mStoreAddress;
    }

    public String getOpeningHours() {
        return mOpeningHours;
    }

    public List<StoreContactMethod> getStoreContactMethods() {
        return mStoreContactMethods;
    }

    public String getInStoreMapUrl() {
        return mInStoreMapUrl;
    }

}
