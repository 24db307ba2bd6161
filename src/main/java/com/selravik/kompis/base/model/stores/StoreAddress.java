/*
 * Holds a store's postal fields as Gson reads them and builds one display string from them,
 * joining the non-empty parts with "<br>". The fields start as empty strings, but the builder
 * still checks each one for null or empty.
 */
package com.selravik.kompis.base.model.stores;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Store address class
 */
public class StoreAddress implements Serializable {

    private static final String HTML_BR = "<br>";
    private static final long serialVersionUID = 1683333596717268239L;
    @SerializedName("CityName")
    private String mCityName = "";

    @SerializedName("Address3")
    private String mAdd3 = "";

    @SerializedName("Address2")
    private String mAdd2 = "";

    @SerializedName("Address1")
    private String mAdd1 = "";

    @SerializedName("ProvinceName")
    private String mProvinceName = "";

    @SerializedName("ZipCode")
    private String mZipCode = "";

    public String getCityName() {
        return mCityName == null ? "" : mCityName;
    }

    /**
     * Method to give complete address
     *
     * @return String type complete address
     */
    public String getCompleteAddress() {
        // The order is Address1, Address2, Address3, then zip and city as one part, then province.
        // A separator is added only when text comes before the part, so the result never starts
        // with or doubles "<br>". Example: Add1 "Main St", Add2 "", zip "123", city "X" gives
        // "Main St<br>123 X".
        String completeAddress = "";

        if (mAdd1 != null) {
            completeAddress = mAdd1;
        }

        if (!TextUtils.isEmpty(mAdd2)) {
            if (!TextUtils.isEmpty(completeAddress)) {
                completeAddress = completeAddress + HTML_BR + mAdd2;
            } else {
                completeAddress = completeAddress + mAdd2;
            }

        }
        if (!TextUtils.isEmpty(mAdd3)) {
            if (!TextUtils.isEmpty(completeAddress)) {
                completeAddress = completeAddress + HTML_BR + mAdd3;
            } else {
                completeAddress = completeAddress + mAdd3;
            }

        }
        // Zip and city share a part, separated by a space. trim drops that space when either is
        // empty: zip null with city "Oslo" gives "Oslo". When both are empty the result is "" and
        // the part is skipped.
        String zip = ((mZipCode == null ? "" : mZipCode) + " " + getCityName()).trim();
        if (!zip.isEmpty()) {
            if (!TextUtils.isEmpty(completeAddress)) {
                completeAddress = completeAddress + HTML_BR + zip;
            } else {
                completeAddress = zip;
            }
        }
        if (!TextUtils.isEmpty(mProvinceName)) {
            if (!TextUtils.isEmpty(completeAddress)) {
                completeAddress = completeAddress + HTML_BR + mProvinceName;
            } else {
                completeAddress = mProvinceName;
            }

        }
        return completeAddress;
    }

    public String getmAdd1() {
        return mAdd1;
    }

    @Override
    public String toString() {
        return "StoreAddress [mAdd1=" + mAdd1 + ", mAdd2=" + mAdd2 + ", mAdd3=" + mAdd3
                + ", mCityName=" + mCityName + ", mProvinceName=" + mProvinceName + ", mZipCode="
                + mZipCode + "]";
    }

}
