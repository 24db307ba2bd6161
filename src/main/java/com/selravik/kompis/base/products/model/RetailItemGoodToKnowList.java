package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemGoodToKnowList implements Serializable {

    @SerializedName("RetailItemGoodToKnow")
    private List<RetailItemGoodToKnow> mRetailItemGoodToKnow;

    public List<RetailItemGoodToKnow> getRetailItemGoodToKnow() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemGoodToKnow == null ? Collections.<RetailItemGoodToKnow>emptyList() : mRetailItemGoodToKnow;
    }
}
