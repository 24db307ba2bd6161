/*
 * Wraps the JSON array of an item's care instructions under the key RetailItemCareInstruction. The
 * getter returns the list Gson built, not a copy.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemCareInstructionList implements Serializable {

    @SerializedName("RetailItemCareInstruction")
    private List<RetailItemCareInstruction> mRetailItemCareInstruction;

    public List<RetailItemCareInstruction> getRetailItemCareInstruction() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemCareInstruction == null ? Collections.<RetailItemCareInstruction>emptyList() : mRetailItemCareInstruction;
    }
}
