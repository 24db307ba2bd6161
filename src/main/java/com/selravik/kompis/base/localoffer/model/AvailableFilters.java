package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;

/**
 * The offer types the local offers of a store can be filtered by.
 */
public class AvailableFilters {

    @SerializedName("OfferFilterList")
    private OfferFilterList mOfferFilterList;

    public OfferFilterList getOfferFilterList() {
        return mOfferFilterList;
    }
}
