/*
 * Gson fills each string field from the JSON key named in its SerializedName. The child list is
 * reached through two getters that each put an empty value in place of a missing one, so callers
 * can walk from this availability to its child entries without null checks.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stock availability of an item in a store, with the availability of its child items.
 */
public class RetailItemAvailability extends RetailItemAvailabilityBase {

    /**
     * Stock figures and codes are kept as the raw JSON strings, and nothing here parses them.
     */
    @SerializedName("AvailableStock")
    private String mAvailableStock;

    @SerializedName("InStockProbabilityCode")
    private String mInStockProbabilityCode;

    @SerializedName("InStockRangeCode")
    private String mInStockRangeCode;

    @SerializedName("InCustomerOrderRangeCode")
    private String mInCustomerOrderRangeCode;

    @SerializedName("RestockDateTime")
    private String mRestockDateTime;

    @SerializedName("RetailItemCommChildAvailabilityList")
    private RetailItemCommChildAvailabilityList mRetailItemCommChildAvailabilityList;

    public String getAvailableStock() {
        return mAvailableStock;
    }

    public String getInStockProbabilityCode() {
        return mInStockProbabilityCode;
    }

    public String getInStockRangeCode() {
        return mInStockRangeCode;
    }

    public String getInCustomerOrderRangeCode() {
        return mInCustomerOrderRangeCode;
    }

    public String getRestockDateTime() {
        return mRestockDateTime;
    }

    /**
     * A null field yields a fresh empty wrapper that is not stored, so each such call builds a new
     * one.
     */
    public RetailItemCommChildAvailabilityList getRetailItemCommChildAvailabilityList() {
        return mRetailItemCommChildAvailabilityList == null
                ? new RetailItemCommChildAvailabilityList() : mRetailItemCommChildAvailabilityList;
    }

    /**
     * The availabilities of the child items.
     */
    public static class RetailItemCommChildAvailabilityList implements Serializable {

        @SerializedName("RetailItemCommChildAvailability")
        private List<RetailItemCommChildAvailability> mRetailItemCommChildAvailability;

        /**
         * A null field yields a new ArrayList that is not kept, so adding to it leaves this object
         * unchanged.
         */
        public List<RetailItemCommChildAvailability> getRetailItemCommChildAvailability() {
            return mRetailItemCommChildAvailability == null
                    ? new ArrayList<RetailItemCommChildAvailability>() : mRetailItemCommChildAvailability;
        }
    }
}
