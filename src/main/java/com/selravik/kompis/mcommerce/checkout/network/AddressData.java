/*
 * Gson model of an order address, split into a postal part, an e-mail part and a mobile part, each
 * a nested class with read-only getters. Gson fills the private fields by reflection. The three
 * part getters pass a newly built empty part to JavaUtil.safeValue as the fallback.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

/**
 * Gson model of a delivery or billing address of a sales order.
 */
class AddressData {

    @SerializedName("PostalAddress")
    private PostalAddress mPostalAddress;

    @SerializedName("Email")
    private Email mEmail;

    @SerializedName("Mobile")
    private Mobile mMobile;

    /**
     * Java evaluates the arguments before safeValue runs, so a new PostalAddress is built on every
     * call, even when the field is set.
     */
    PostalAddress getPostalAddress() {
        return JavaUtil.safeValue(mPostalAddress, new PostalAddress());
    }

    Email getEmail() {
        return JavaUtil.safeValue(mEmail, new Email());
    }

    Mobile getMobile() {
        return JavaUtil.safeValue(mMobile, new Mobile());
    }

    /**
     * Any of these strings is null when the JSON lacks its key, since these getters have no
     * fallback.
     */
    static class PostalAddress {
        @SerializedName("FirstName")
        private String mFirstName;
        @SerializedName("LastName")
        private String mLastName;
        @SerializedName("AddressLine1")
        private String mAddressLine1;
        @SerializedName("PostalCode")
        private String mPostalCode;
        @SerializedName("City")
        private String mCity;

        String getFirstName() {
            return mFirstName;
        }

        String getLastName() {
            return mLastName;
        }

        String getAddressLine1() {
            return mAddressLine1;
        }

        String getPostalCode() {
            return mPostalCode;
        }

        String getCity() {
            return mCity;
        }
    }

    /**
     * The JSON nests the address one level deeper under "EmailAddress", hence this wrapper.
     */
    static class Email {
        @SerializedName("EmailAddress")
        private String mEmailAddress;

        String getEmailAddress() {
            return mEmailAddress;
        }
    }

    /**
     * The number is kept as the raw JSON string; nothing here parses or checks it.
     */
    static class Mobile {
        @SerializedName("Number")
        private String mNumber;

        String getNumber() {
            return mNumber;
        }
    }
}
