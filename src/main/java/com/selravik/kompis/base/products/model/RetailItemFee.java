/*
 * One fee of an item, with its type and amount, as Gson reads them.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemFee implements Serializable {

    @SerializedName("FeeType")
    private String mFeeType;

    /**
     * This is a primitive float, so a missing FeeAmount key reads as 0 and not as null.
     */
    @SerializedName("FeeAmount")
    private float mFeeAmount;

    public String getFeeType() {
        return mFeeType;
    }

    public float getFeeAmount() {
        return mFeeAmount;
    }
}
