/*
 * One headed group of an item's technical facts as Gson reads it. The facts are reached through
 * getRetailItemTechnicalInformationList and then that wrapper's getter. The wrapper is null when
 * its key is absent, though its getter never returns null.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemTechnicalInformationGroup implements Serializable {

    @SerializedName("TechnicalInformationHeadingText")
    private String mTechnicalInformationHeadingText;

    @SerializedName("RetailItemTechnicalInformationList")
    private RetailItemTechnicalInformationList mRetailItemTechnicalInformationList;

    public String getTechnicalInformationHeadingText() {
        return mTechnicalInformationHeadingText;
    }

    public RetailItemTechnicalInformationList getRetailItemTechnicalInformationList() {
        return mRetailItemTechnicalInformationList;
    }
}
