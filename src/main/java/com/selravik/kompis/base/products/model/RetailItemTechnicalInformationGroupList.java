/*
 * Wraps the JSON array of technical information groups under the key
 * RetailItemTechnicalInformationGroup. It is the top of a four-step chain: group list, group, fact
 * list, fact. The getter returns the list exactly as Gson built it.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemTechnicalInformationGroupList implements Serializable {

    @SerializedName("RetailItemTechnicalInformationGroup")
    private List<RetailItemTechnicalInformationGroup> mRetailItemTechnicalInformationGroup;

    public List<RetailItemTechnicalInformationGroup> getRetailItemTechnicalInformationGroup() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemTechnicalInformationGroup == null ? Collections.<RetailItemTechnicalInformationGroup>emptyList() : mRetailItemTechnicalInformationGroup;
    }
}
