/*
 * Gson model for one page of a product listing: available filters, sort alternatives, a product
 * count and the retail items.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.filter.model.AvailableFilters;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.sort.model.SortList;

import java.util.Collections;
import java.util.List;

public class ProductListing {

    @SerializedName("AvailableFilters")
    private AvailableFilters mAvailablefilters;

    @SerializedName("SortAlternativeList")
    private SortList mSortList;

    /**
     * The alternate key lets responses that use "totalProductCount" fill the same field, and a
     * missing key leaves it at 0.
     */
    @SerializedName(value = "ProductCount", alternate = "totalProductCount")
    private int mProductCount;

    /**
     * A null list is replaced by an immutable empty list, so iterating needs no null check but
     * adding to the result throws UnsupportedOperationException.
     */
    public List<RetailItemCommunication> getRetailItemComm() {
        return mRetailItemComm == null ? Collections.<RetailItemCommunication>emptyList() : mRetailItemComm;
    }

    @SerializedName("RetailItemComm")
    private List<RetailItemCommunication> mRetailItemComm;

    public AvailableFilters getAvailableFilters() {
        return mAvailablefilters;
    }

    public void setAvailableFilters(AvailableFilters availableFilters) {
        this.mAvailablefilters = availableFilters;
    }


    public SortList getSortList() {
        return mSortList;
    }

    public int getProductCount() {
        return mProductCount;
    }
}
