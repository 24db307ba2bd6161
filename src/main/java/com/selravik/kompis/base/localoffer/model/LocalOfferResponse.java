/*
 * Gson-mapped list of store offers with filters, stored through Persistable under the fixed id
 * "LOCAL_OFFER"; callers set the store number and update time.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.Persistable;

import java.util.ArrayList;
import java.util.List;

public class LocalOfferResponse implements Persistable{

    @SerializedName("StoreOfferList")
    List<StoreOffer> mStoreOfferList = new ArrayList<>();

    @SerializedName("AvailableFilters")
    AvailableFilters mAvailableFilters;

    private String mStoreNo;
    /**
     * Has no serialized name; callers record the cache time through setLastUpdatedTime.
     */
    private long mLastUpdatedTime;

    public List<StoreOffer> getStoreOfferList() {
        return mStoreOfferList;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setLastUpdatedTime(long cacheTime) {
        mLastUpdatedTime = cacheTime;
    }

    @Override
    public String getPersistableId() {
        return "LOCAL_OFFER";
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public void setStoreNo(final String storeNo) {
        mStoreNo = storeNo;
    }


}
