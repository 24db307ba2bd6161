/*
 * Gson fills the three filter groups from the JSON keys named in the annotations. A group missing
 * from the JSON stays null, so callers must check each getter, while the list types inside answer
 * empty instead of null.
 */
package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

/**
 * The colour, category and price filters a product listing offers.
 */
public class AvailableFilters {

    /**
     * The field names differ from the JSON keys; only the annotations tie them together.
     */
    @SerializedName("ColorFilterList")
    private ColorFilterList mColorFilter;

    @SerializedName("CategoryFilterList")
    private CategoryFilterList mCategoryFilter;

    @SerializedName("PriceFilter")
    private PriceFilter mPriceFilter;

    public ColorFilterList getColorFilter() {
        return mColorFilter;
    }

    public void setColorFilter(ColorFilterList colorFilter) {
        mColorFilter = colorFilter;
    }

    public CategoryFilterList getCategoryFilter() {
        return mCategoryFilter;
    }

    public void setCategoryFilter(CategoryFilterList categoryFilter) {
        mCategoryFilter = categoryFilter;
    }

    public PriceFilter getPriceFilter() {
        return mPriceFilter;
    }

    public void setPriceFilter(PriceFilter priceFilter) {
        mPriceFilter = priceFilter;
    }
}
