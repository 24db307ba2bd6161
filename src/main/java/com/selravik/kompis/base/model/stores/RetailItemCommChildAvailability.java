package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;


/**
 * Stock availability of one child item of a combination.
 */
public class RetailItemCommChildAvailability extends RetailItemAvailabilityBase {

    @SerializedName("ItemNo")
    private String mItemNo;

    public String getItemNo() {
        return mItemNo;
    }

}
