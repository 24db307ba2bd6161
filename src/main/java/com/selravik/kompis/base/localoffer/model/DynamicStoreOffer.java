package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommPriceList;

import java.io.Serializable;

/**
 * The store's own prices of an offer; the first price is the offer price.
 */
public class DynamicStoreOffer implements Serializable {

    @SerializedName("StorePriceList")
    private RetailItemCommPriceList mStorePriceList;

    public RetailItemCommPriceList getStorePriceList() {
        return mStorePriceList;
    }
}
