/*
 * Wraps the JSON array of care instruction texts under the key RetailItemCareInstructionText, and
 * RetailItemCareInstruction holds one of these. The getter returns the list Gson built, or an
 * empty one when the key is missing.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemCareInstructionTextList implements Serializable {

    @SerializedName("RetailItemCareInstructionText")
    private List<RetailItemCareInstructionText> mRetailItemCareInstructionText;

    public List<RetailItemCareInstructionText> getRetailItemCareInstructionText() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemCareInstructionText == null ? Collections.<RetailItemCareInstructionText>emptyList() : mRetailItemCareInstructionText;
    }
}
