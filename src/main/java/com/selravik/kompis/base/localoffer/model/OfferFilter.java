package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;

/**
 * One offer type; offers whose store offer type equals the name belong to it.
 */
public class OfferFilter {

    @SerializedName("OfferName")
    private String mOfferName;

    public String getOfferName() {
        return mOfferName;
    }
}
