package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the price of one ordered item line; the regular amount is set when a discount
 * lowered it.
 */
class SalesOrderItemPrice {

    @SerializedName("GrossAmount")
    private String mGrossAmount;

    @SerializedName("RegularGrossAmount")
    private String mRegularGrossAmount;

    @SerializedName("CurrencyCode")
    private String mCurrencyCode;

    @SerializedName("DiscountType")
    private String mDiscountType;

    String getGrossAmount() {
        return mGrossAmount;
    }

    String getRegularGrossAmount() {
        return mRegularGrossAmount;
    }

    String getCurrencyCode() {
        return mCurrencyCode;
    }

    String getDiscountType() {
        return mDiscountType;
    }

    @Override
    public String toString() {
        return "SalesOrderItemPrice{mGrossAmount='" + mGrossAmount + "', mRegularGrossAmount='"
                + mRegularGrossAmount + "', mCurrencyCode='" + mCurrencyCode + "', mDiscountType='" + mDiscountType + "'}";
    }
}
