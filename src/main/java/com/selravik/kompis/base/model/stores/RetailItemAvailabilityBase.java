/*
 * Base for single availability records read by Gson. It fills in defaults for a missing location
 * or sales-method code and checks for the showroom/market-hall case. isShowroomMarketHall reads
 * the fields only through the defaulting getters.
 */
package com.selravik.kompis.base.model.stores;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
    This is base class for basic single availability object.
 */

public abstract class RetailItemAvailabilityBase implements Serializable {

    private static final String SHOWROOM_MARKET_HALL_UNTRANSLATED = "SHOWROOM/MARKET HALL";
    public static final String FULL_SERVICE_CODE = "2";
    public static final String SELF_SERVICE_CODE = "1";
    public static final String DDS_SERVICE_CODE = "3";
    public static final String SATELITE_SERVICE_CODE = "0";

    @SerializedName("RecommendedSalesLocation")
    private String mRecommendedSalesLocation;

    @SerializedName("SalesMethodCode")
    private String mSalesMethodCode;

    @SerializedName("AvailableStockType")
    private String mAvailableStockType;

    public String getRecommendedSalesLocation() {
        // Never returns null, so callers can compare the value without a null check.
        return mRecommendedSalesLocation == null ? "" : mRecommendedSalesLocation;
    }

    public String getAvailableStockType() {
        return mAvailableStockType;
    }

    public String getSalesMethodCode() {
        // An empty or missing code falls back to "0", so a record without SalesMethodCode is
        // treated like a code "0" record.
        return TextUtils.isEmpty(mSalesMethodCode) ? SATELITE_SERVICE_CODE : mSalesMethodCode;
    }

    /**
        The showroom markethall location is matched against its untranslated text, so
        application has to do special handling of this string.
     */
    public boolean isShowroomMarketHall() {
        // True only when the code is "0", explicitly or by default, and the location is empty,
        // missing or exactly the untranslated text. For example, a null code with location ""
        // gives true, and code "1" gives false.
        return SATELITE_SERVICE_CODE
                .equals(getSalesMethodCode())
                && (TextUtils.isEmpty(getRecommendedSalesLocation()) || SHOWROOM_MARKET_HALL_UNTRANSLATED
                .equals(getRecommendedSalesLocation()));

    }
}
