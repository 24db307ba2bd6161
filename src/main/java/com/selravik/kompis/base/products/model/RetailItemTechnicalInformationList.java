/*
 * Wraps the JSON array of the technical facts in one group, under the key
 * RetailItemTechnicalInformation. A group with no facts yields an empty list from the getter, so
 * loops over it need no null check.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemTechnicalInformationList implements Serializable {

    @SerializedName("RetailItemTechnicalInformation")
    private List<RetailItemTechnicalInformation> mRetailItemTechnicalInformation;

    public List<RetailItemTechnicalInformation> getRetailItemTechnicalInformation() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemTechnicalInformation == null ? Collections.<RetailItemTechnicalInformation>emptyList() : mRetailItemTechnicalInformation;
    }
}
