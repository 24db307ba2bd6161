package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

/**
 * One colour to filter by: the code sent in the request and the name shown.
 */
public class ColorFilter {

    @SerializedName("Code")
    private String mCode;

    @SerializedName("ColorName")
    private String mColorName;

    public String getCode() {
        return mCode;
    }

    public String getColorName() {
        return mColorName;
    }
}
