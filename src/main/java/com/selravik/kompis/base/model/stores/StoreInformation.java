/*
 * Gson maps each store information key onto the field named in its SerializedName. Every getter
 * returns its field as deserialized, so a missing object, string or list reads as null and a
 * missing flag reads as false.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Address, opening hours and contact methods of a store, and the services it offers.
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

    @SerializedName("DigitalTicket")
    private boolean mDigitalTicket;

    @SerializedName("Lbs")
    private boolean mLbs;

    @SerializedName("Survey")
    private boolean mSurvey;

    public StoreAddress getStoreAddress() {
        return mStoreAddress;
    }

    public String getOpeningHours() {
        return mOpeningHours;
    }

    /**
     * Returns the deserialized list itself, which is null when the key was absent. No empty
     * default is put in its place, so callers must check before iterating.
     */
    public List<StoreContactMethod> getStoreContactMethods() {
        return mStoreContactMethods;
    }

    public String getInStoreMapUrl() {
        return mInStoreMapUrl;
    }

    public boolean isDigitalTicket() {
        return mDigitalTicket;
    }

    public boolean isLbs() {
        return mLbs;
    }

    public boolean isSurvey() {
        return mSurvey;
    }
}
