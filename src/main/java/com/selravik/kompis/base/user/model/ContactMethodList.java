/*
 * Gson model of the customer's name parts and contact methods. It is reached through
 * CustomerDetail.getContactMethodList.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's name parts and contact methods (phone numbers, addresses).
 */
public class ContactMethodList {

    @SerializedName("NamePrefix")
    private String mNamePrefix;

    @SerializedName("FirstName")
    private String mFirstName;

    @SerializedName("MiddleName")
    private String mMiddleName;

    @SerializedName("LastName")
    private String mLastName;

    /**
     * Entries keep their JSON order. The list is null, not empty, when the answer has no
     * ContactMethod array, so callers must check it before looping.
     */
    @SerializedName("ContactMethod")
    private List<ContactMethod> mContactMethod;

    public String getNamePrefix() {
        return mNamePrefix;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public String getLastName() {
        return mLastName;
    }

    public List<ContactMethod> getContactMethod() {
        return mContactMethod;
    }
}
