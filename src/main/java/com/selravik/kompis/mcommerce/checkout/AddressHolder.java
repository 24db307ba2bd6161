/*
 * Immutable, serializable value object holding the seven name, address and contact fields of one
 * checkout user, set once through the constructor and read back through plain getters.
 */
package com.selravik.kompis.mcommerce.checkout;

import java.io.Serializable;

/**
 * Contains address data of checkout user, that can be either delivery- or billing user.
 */
public class AddressHolder implements Serializable {

    private final String mCity;
    private final String mPostalCode;
    private final String mFirstName;
    private final String mLastName;
    private final String mAddressLine1;
    private final String mEmailAddress;
    private final String mMobileNumber;

    /**
     * Arguments are stored in the order given, so callers must pass city first and postal code
     * second, before the names; the address argument becomes the first address line.
     */
    public AddressHolder(String city, String postalCode, String firstName, String lastName, String address,
                         String emailAddress, String mobileNumber) {
        this.mCity = city;
        this.mPostalCode = postalCode;
        this.mFirstName = firstName;
        this.mLastName = lastName;
        this.mAddressLine1 = address;
        this.mEmailAddress = emailAddress;
        this.mMobileNumber = mobileNumber;
    }

    public String getCity() {
        return mCity;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    @Override
    public String toString() {
        // Builds a debug string with every field wrapped in single quotes, so a null field prints
        // as 'null', and contact details such as the email address and mobile number appear in
        // full.
        return "AddressHolder{" +
                "mCity='" + mCity + '\'' +
                ", mPostalCode='" + mPostalCode + '\'' +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mAddressLine1='" + mAddressLine1 + '\'' +
                ", mEmailAddress='" + mEmailAddress + '\'' +
                ", mMobileNumber='" + mMobileNumber + '\'' +
                '}';
    }
}
