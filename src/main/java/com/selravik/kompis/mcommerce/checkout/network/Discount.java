/*
 * Gson model of one discount, keeping its amount, type and label as the raw JSON strings. It
 * offers getters and a toString that prints the fields.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one discount on a sales order; amounts are zero or negative.
 */
class Discount {

    /**
     * The amount stays a string; parsing it into a number is left to the callers.
     */
    @SerializedName("DiscountAmount")
    private String mDiscountAmount;

    @SerializedName("DiscountType")
    private String mDiscountType;

    @SerializedName("DiscountLabel")
    private String mDiscountLabel;

    String getDiscountAmount() {
        return mDiscountAmount;
    }

    String getDiscountType() {
        return mDiscountType;
    }

    String getDiscountLabel() {
        return mDiscountLabel;
    }

    @Override
    public String toString() {
        return "Discount{mDiscountAmount='" + mDiscountAmount + "', mDiscountType='" + mDiscountType
                + "', mDiscountLabel='" + mDiscountLabel + "'}";
    }
}
