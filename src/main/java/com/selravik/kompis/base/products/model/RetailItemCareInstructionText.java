/*
 * One text line of a care instruction, read by Gson from the CareInstructionText key; it is null
 * when that key is absent.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCareInstructionText implements Serializable {

    @SerializedName("CareInstructionText")
    private String mCareInstructionText;

    public String getCareInstructionText() {
        return mCareInstructionText;
    }
}
