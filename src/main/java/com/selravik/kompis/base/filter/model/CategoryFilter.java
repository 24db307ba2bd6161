package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

/**
 * One category to filter by: the chapter id sent in the request and the name shown.
 */
public class CategoryFilter {

    @SerializedName("Code")
    private String mCode;

    @SerializedName("CategoryName")
    private String mCategoryName;

    public String getCode() {
        return mCode;
    }

    public String getCategoryName() {
        return mCategoryName;
    }
}
