package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemCommPriceList implements Serializable {

    @SerializedName("RetailItemCommPrice")
    private List<RetailItemCommPrice> mRetailItemCommPrice;

    public List<RetailItemCommPrice> getRetailItemCommPrice() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemCommPrice == null ? Collections.<RetailItemCommPrice>emptyList() : mRetailItemCommPrice;
    }
}
