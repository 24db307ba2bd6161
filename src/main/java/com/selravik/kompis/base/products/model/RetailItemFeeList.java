package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemFeeList implements Serializable {

    @SerializedName("RetailItemFee")
    private List<RetailItemFee> mRetailItemFee;

    public List<RetailItemFee> getRetailItemFee() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemFee == null ? Collections.<RetailItemFee>emptyList() : mRetailItemFee;
    }
}
