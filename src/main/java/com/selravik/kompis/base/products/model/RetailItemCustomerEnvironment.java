/*
 * Holds an item's environment texts, which Gson reads from the array under
 * RetailItemEnvironmentText. The List suffix of the getter follows the Java field name, not a JSON
 * key, and RetailItemCustomerEnvironmentList holds one of these objects.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemCustomerEnvironment implements Serializable {

    @SerializedName("RetailItemEnvironmentText")
    private List<RetailItemEnvironmentText> mRetailItemEnvironmentTextList;

    public List<RetailItemEnvironmentText> getRetailItemEnvironmentTextList() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemEnvironmentTextList == null ? Collections.<RetailItemEnvironmentText>emptyList() : mRetailItemEnvironmentTextList;
    }
}
