package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a stock request: the store numbers to check.
 */
public class StoreIdRequestModel {

    @SerializedName("stores")
    private List<String> mStores;

    public void setStores(final List<String> stores) {
        mStores = stores;
    }
}
