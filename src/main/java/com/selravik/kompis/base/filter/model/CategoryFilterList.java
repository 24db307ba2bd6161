package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CategoryFilterList {

    @SerializedName("CategoryFilter")
    private List<CategoryFilter> mCategoryFilters;

    public List<CategoryFilter> getCategoryFiltersList() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mCategoryFilters == null ? Collections.<CategoryFilter>emptyList() : mCategoryFilters;
    }
}
