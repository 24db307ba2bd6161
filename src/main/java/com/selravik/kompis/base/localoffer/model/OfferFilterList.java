/*
 * Wraps the offer types Gson reads from the OfferFilter key.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferFilterList {

    @SerializedName("OfferFilter")
    private List<OfferFilter> mOfferFilter;

    /**
     * Null when that key is missing.
     */
    public List<OfferFilter> getOfferFilter() {
        return mOfferFilter;
    }
}
