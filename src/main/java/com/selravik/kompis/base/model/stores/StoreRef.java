/*
 * Identifies a store by number and name, with optional information and location read by Gson. It
 * also carries client-side flags and a StockCIAAvailability, which have no @SerializedName.
 * Equality and hashing use only the name and number, so two refs to the same store are equal even
 * when their flags or availability differ. The store number also serves as the Persistable id.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.Persistable;

import java.io.Serializable;

public class StoreRef implements Serializable, Persistable {

    private static final long serialVersionUID = -2157688303255835994L;

    @SerializedName("StoreInformation")
    private StoreInformation mStoreInformation;

    @SerializedName("StoreNo")
    private String mStoreNo;

    @SerializedName("StoreName")
    private String mStoreName;

    @SerializedName("StoreLocation")
    private StoreLocation mStoreLocation;

    /**
     * Becomes true in setPersistableId; otherwise it changes only through its setter.
     */
    private boolean isFirstTimeNoStore = false;
    private boolean isStoreSelected = false;
    private StockCIAAvailability stockCIAAvailability;

    @Override
    public String getPersistableId() {
        return mStoreNo;
    }

    /**
     * Setting the id this way also marks the ref as first-time-no-store. Clearing that flag takes
     * a separate call to setFirstTimeNoStore.
     */
    public void setPersistableId(String storeId) {
        mStoreNo = storeId;
        isFirstTimeNoStore = true;
    }

    public boolean isFirstTimeNoStore() {
        return isFirstTimeNoStore;
    }

    public void setFirstTimeNoStore(boolean firstTimeNoStore) {
        isFirstTimeNoStore = firstTimeNoStore;
    }

    public StoreInformation getStoreInformation() {
        return mStoreInformation;
    }

    public StoreLocation getStoreLocation() {
        return mStoreLocation;
    }

    public String getStoreName() {
        return this.mStoreName;
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public void setStoreName(String storeName) {
        this.mStoreName = storeName;
    }

    @Override
    public String toString() {
        return "StoreRef [mStoreInformation=" + mStoreInformation + ", mStoreNo=" + mStoreNo
                + ", mStoreName=" + mStoreName + ", mStoreLocation=" + mStoreLocation + "]";
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with 0 for a null field, so equal refs always hash
        // alike. Changing the name or number after a ref is placed in a hash-based collection
        // breaks lookup.
        int result = mStoreName != null ? mStoreName.hashCode() : 0;
        result = 31 * result + (mStoreNo != null ? mStoreNo.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StoreRef storeRef = (StoreRef) o;

        // A null field matches only null: two refs with null names and the same number are equal.
        return (mStoreName != null ? mStoreName.equals(storeRef.mStoreName) : storeRef.mStoreName == null) && (mStoreNo != null ? mStoreNo.equals(storeRef.mStoreNo) : storeRef.mStoreNo == null);

    }

    public boolean isStoreSelected() {
        return isStoreSelected;
    }

    public void setStoreSelected(boolean storeSelected) {
        isStoreSelected = storeSelected;
    }

    public StockCIAAvailability getStockCIAAvailability() {
        return stockCIAAvailability;
    }

    public void setStockCIAAvailability(StockCIAAvailability stockCIAAvailability) {
        this.stockCIAAvailability = stockCIAAvailability;
    }
}
