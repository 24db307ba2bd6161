/*
 * Gson-mapped response for local-offer products with filters, the product list and an update time,
 * stored through Persistable under a fixed id. The store number and update time are set by
 * callers, and copy makes a shallow duplicate.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Persistable;

import java.util.Collections;
import java.util.List;

public class LocalOfferProductsResponse implements Persistable {

    @SerializedName("AvailableFilters")
    AvailableFilters mAvailableFilters;

    /**
     * Last update time of localOffers.
     */
    @Expose
    @SerializedName("LastUpdateTime")
    private long mLastUpdatedTime;

    @SerializedName("RetailItemComm")
    List<LocalOfferRetailItemCommunication> mLocalOfferRICList;

    private String mStoreNo;

    public AvailableFilters getAvailableFilters() {
        return mAvailableFilters;
    }

    /**
     * Private; used only by copy.
     */
    private void setAvailableFilters(final AvailableFilters availableFilters) {
        mAvailableFilters = availableFilters;
    }

    /**
     * Get the product list, or an empty list when none is set.
     *
     * @return List<LocalOfferRetailItemCommunication>
     */
    public List<LocalOfferRetailItemCommunication> getLocalOfferRICList() {
        // When a list is returned in place of null, it is the shared empty list from Collections,
        // which cannot be modified.
        return JavaUtil.safeValue(mLocalOfferRICList, Collections.<LocalOfferRetailItemCommunication>emptyList());
    }

    public void setLocalOfferRICList(List<LocalOfferRetailItemCommunication> riCList) {
        mLocalOfferRICList = riCList;
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public void setStoreNo(final String storeNo) {
        mStoreNo = storeNo;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }

    @Override
    public String getPersistableId() {
        // The same id for every instance, so any stored products response uses this one slot.
        return "LOCAL_OFFER_PRODUCTS";
    }

    /**
     * Shallow copy: the filters object and product list are the same objects as in the original,
     * so changing the list shows in both.
     */
    public LocalOfferProductsResponse copy() {
        final LocalOfferProductsResponse copy = new LocalOfferProductsResponse();
        copy.setAvailableFilters(mAvailableFilters);
        copy.setStoreNo(mStoreNo);
        copy.setLastUpdatedTime(mLastUpdatedTime);
        copy.setLocalOfferRICList(mLocalOfferRICList);
        return copy;
    }
}
