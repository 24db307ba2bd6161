package com.selravik.kompis.base.products.model;

import java.io.Serializable;

/**
 * One price as shown: the formatted price and unit price with their suffixes (e.g. "/AREA",
 * "/m²"), the numeric price the receipts add up, and the validity window of the price.
 */
public class PriceGroup implements Serializable {

    private final String mPrice;
    private final String mPriceSuffix;
    private final String mPriceUnit;
    private final String mPriceUnitSuffix;
    private final float mPriceValue;
    private final String mValidFromDateTime;
    private final String mValidToDateTime;

    /**
     * Null suffixes and unit price become "", since the price views test them with isEmpty and
     * contains.
     */
    public PriceGroup(String price, String priceSuffix, String priceUnit, String priceUnitSuffix,
                      float priceValue, String validFromDateTime, String validToDateTime) {
        mPrice = price;
        mPriceSuffix = priceSuffix == null ? "" : priceSuffix;
        mPriceUnit = priceUnit == null ? "" : priceUnit;
        mPriceUnitSuffix = priceUnitSuffix == null ? "" : priceUnitSuffix;
        mPriceValue = priceValue;
        mValidFromDateTime = validFromDateTime;
        mValidToDateTime = validToDateTime;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceSuffix() {
        return mPriceSuffix;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public String getPriceUnitSuffix() {
        return mPriceUnitSuffix;
    }

    public float getPriceValue() {
        return mPriceValue;
    }

    public String getValidFromDateTime() {
        return mValidFromDateTime;
    }

    public String getValidToDateTime() {
        return mValidToDateTime;
    }
}
