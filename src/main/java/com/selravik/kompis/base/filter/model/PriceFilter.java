package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Either fixed price ranges or a minimum and maximum price for a slider.
 */
public class PriceFilter {

    @SerializedName("PriceRange")
    private List<PriceRangeList> mPriceRangeList;

    @SerializedName("MinPrice")
    private String mMinPrice;

    @SerializedName("MaxPrice")
    private String mMaxPrice;

    public List<PriceRangeList> getPriceRangeList() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mPriceRangeList == null ? Collections.<PriceRangeList>emptyList() : mPriceRangeList;
    }

    public String getMinPrice() {
        return mMinPrice;
    }

    public String getMaxPrice() {
        return mMaxPrice;
    }
}
