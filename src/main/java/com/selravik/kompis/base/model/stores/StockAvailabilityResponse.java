/*
 * Wraps the list of StockAvailability entries read from the "StockAvailability" JSON key.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class StockAvailabilityResponse implements Serializable {

    @SerializedName("StockAvailability")
    private List<StockAvailability> mStockAvailability;

    @Override
    public String toString() {
        return "StockAvailabilityResponse [mStockAvailability=" + mStockAvailability + "]";
    }

    public List<StockAvailability> getStockAvailability() {
        // A missing key yields an empty immutable list instead of null. Callers can iterate
        // without a check, but in that case they must not add to the result. Otherwise the stored
        // list itself is returned.
        return mStockAvailability == null ? Collections.emptyList() : mStockAvailability;
    }

    public void setmStockAvailability(List<StockAvailability> mStockAvailability) {
        this.mStockAvailability = mStockAvailability;
    }

}
