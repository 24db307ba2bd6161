package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

/**
 * One price range to filter by, despite the name: the code sent in the request and its label.
 */
public class PriceRangeList {

    @SerializedName("Code")
    private String mCode;

    @SerializedName("Label")
    private String mLabel;

    public String getCode() {
        return mCode;
    }

    public String getLabel() {
        return mLabel;
    }
}
