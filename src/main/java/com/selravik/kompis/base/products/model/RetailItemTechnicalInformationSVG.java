/*
 * Two URLs for an item's technical information picture, read by Gson from ImageUrl and LabelUrl;
 * each is null when its key is absent.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemTechnicalInformationSVG implements Serializable {

    @SerializedName("ImageUrl")
    private String mImageUrl;

    @SerializedName("LabelUrl")
    private String mLabelUrl;

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLabelUrl() {
        return mLabelUrl;
    }
}
