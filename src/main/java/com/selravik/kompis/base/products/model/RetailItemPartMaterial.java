/*
 * One part of an item and its material, as two texts read by Gson; RetailItemPartMaterialList
 * holds these in the order of the JSON array.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemPartMaterial implements Serializable {

    @SerializedName("PartText")
    private String mPartText;

    @SerializedName("MaterialText")
    private String mMaterialText;

    public String getPartText() {
        return mPartText;
    }

    public String getMaterialText() {
        return mMaterialText;
    }
}
