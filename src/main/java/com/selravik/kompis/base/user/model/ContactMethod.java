/*
 * Gson model of one contact entry. The type string decides which field matters: MethodData holds a
 * mobile number, while the nested Address carries postal code, city and a formatted street text.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * One way to reach the customer. The type says which: a mobile number in MethodData, or an
 * address.
 */
public class ContactMethod {

    /**
     * Type values are matched ignoring case. Any other type, including null, makes both
     * isMobileNumber and isAddress false.
     */
    private static final String MOBILE = "MOBILE";
    private static final String ADDRESS = "ADDRESS";

    @SerializedName("ContactMethodType")
    private String mType;

    @SerializedName("MethodData")
    private String mMethodData;

    @SerializedName("Address")
    private Address mAddress;

    /**
     * getMethodData and getAddress do not check the type; they return whatever the answer held, or
     * null when a field was absent.
     */
    public boolean isMobileNumber() {
        return MOBILE.equalsIgnoreCase(mType);
    }

    public boolean isAddress() {
        return ADDRESS.equalsIgnoreCase(mType);
    }

    public String getMethodData() {
        return mMethodData;
    }

    public Address getAddress() {
        return mAddress;
    }

    /**
     * This is the nested address of an ADDRESS entry; any of its fields is null when the answer
     * leaves it out.
     */
    public static class Address {

        @SerializedName("PostalCode")
        private String mPostalCode;

        @SerializedName("CityName")
        private String mCityName;

        @SerializedName("FormattedAddress")
        private FormattedAddress mFormattedAddress;

        public String getPostalCode() {
            return mPostalCode;
        }

        public String getCityName() {
            return mCityName;
        }

        public FormattedAddress getFormattedAddress() {
            return mFormattedAddress;
        }
    }

    /**
     * The street lines as one printable text.
     */
    public static class FormattedAddress {

        @SerializedName("Address")
        private String mAddress;

        public String getAddress() {
            return mAddress;
        }
    }
}
