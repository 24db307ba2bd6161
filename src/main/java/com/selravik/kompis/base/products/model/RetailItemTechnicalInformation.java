/*
 * One technical fact of an item as Gson reads it: its text and, in a separate field, its unit.
 * Each is null when its key is absent, so joining them needs a null check.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemTechnicalInformation implements Serializable {

    @SerializedName("TechnicalInformationText")
    private String mTechnicalInformationText;

    @SerializedName("TechnicalInformationTextUnit")
    private String mTechnicalInformationTextUnit;

    public String getTechnicalInformationText() {
        return mTechnicalInformationText;
    }

    public String getTechnicalInformationTextUnit() {
        return mTechnicalInformationTextUnit;
    }
}
