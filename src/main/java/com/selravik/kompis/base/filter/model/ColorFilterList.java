package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ColorFilterList {

    @SerializedName("ColorFilter")
    private List<ColorFilter> mColorFilters;

    public List<ColorFilter> getColorFilters() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mColorFilters == null ? Collections.<ColorFilter>emptyList() : mColorFilters;
    }
}
