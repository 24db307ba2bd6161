package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds a single environment entry, not a list, despite its name.
 */
public class RetailItemCustomerEnvironmentList implements Serializable {

    @SerializedName("RetailItemCustomerEnvironment")
    private RetailItemCustomerEnvironment mRetailItemCustomerEnvironment;

    public RetailItemCustomerEnvironment getRetailItemCustomerEnvironment() {
        return mRetailItemCustomerEnvironment;
    }
}
