/*
 * One care instruction of an item as Gson reads it: a header, a product type text and a nested
 * list of instruction texts. Callers reach the texts through getRetailItemCareInstructionTextList
 * and then that wrapper's getter. The wrapper is null when its key is absent, though its own
 * getter never returns null.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCareInstruction implements Serializable {

    @SerializedName("CareInstructionHeader")
    private String mCareInstructionHeader;

    @SerializedName("ProductTypeText")
    private String mProductTypeText;

    @SerializedName("RetailItemCareInstructionTextList")
    private RetailItemCareInstructionTextList mRetailItemCareInstructionTextList;

    public String getCareInstructionHeader() {
        return mCareInstructionHeader;
    }

    public String getProductTypeText() {
        return mProductTypeText;
    }

    public RetailItemCareInstructionTextList getRetailItemCareInstructionTextList() {
        return mRetailItemCareInstructionTextList;
    }
}
