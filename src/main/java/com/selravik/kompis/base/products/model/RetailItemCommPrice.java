/*
 * Serializable Gson model for one price entry of an item; the @Expose markers let it work with a
 * Gson instance that skips unexposed fields. The numeric getters never return null: a missing
 * Price gives 0. Prices held as text go through BasePriceUtil, and empty or unparsable text is
 * logged and replaced by 0.
 */
package com.selravik.kompis.base.products.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.BasePriceUtil;

import java.io.Serializable;
import java.text.ParseException;

import timber.log.Timber;

@SuppressWarnings("unused")
public class RetailItemCommPrice implements Serializable {
    @SerializedName("Discount")
    @Expose
    private Discount mDiscount;

    @SerializedName("ValidToDateTime")
    @Expose
    private String mValidToDateTime;

    @SerializedName("ValidFromDateTime")
    @Expose
    private String mValidFromDateTime;

    @SerializedName("RetailPriceType")
    @Expose
    private String mRetailPriceType;

    /**
     * Price arrives as a number and is boxed, so a missing value stays null; the excl.-tax and
     * maximum prices arrive as text and are parsed on every call.
     */
    @SerializedName("Price")
    @Expose
    private Float mPrice;

    @SerializedName("PriceExclTax")
    @Expose
    private String mPriceExclusiveTax;

    @SerializedName("classUnitType")
    @Expose
    private String mClassUnitType;

    @SerializedName("MaximumRetailPrice")
    @Expose
    private String mMaximumRetailPrice;

    @SerializedName("ComparableUnitPrice")
    @Expose
    private ComparableUnitPrice mComparableUnitPrice;

    @SerializedName("ReasonCode")
    @Expose
    private String mReasonCode;

    public Discount getDiscount() {
        return mDiscount;
    }

    public String getValidToDateTime() {
        return mValidToDateTime;
    }

    public String getValidFromDateTime() {
        return mValidFromDateTime;
    }

    public String getRetailPriceType() {
        return mRetailPriceType;
    }

    /**
     * A missing price becomes 0f instead of failing on unboxing.
     */
    public float getPrice() {
        return mPrice != null ? mPrice : 0f;
    }

    public float getPriceExclusiveTax() {
        return parseStringToFloat(mPriceExclusiveTax);
    }

    /**
     * Empty or null text logs a warning, and text that BasePriceUtil rejects with a ParseException
     * logs an error; both cases return 0f.
     */
    private float parseStringToFloat(final String differentFormatString) {
        if (TextUtils.isEmpty(differentFormatString)) {
            Timber.w("Failed to parse String %s to Float", differentFormatString);
            return 0f;
        } else {
            try {
                return BasePriceUtil.parseStringToFloat(differentFormatString);
            } catch (ParseException e) {
                Timber.e(e, "Failed to parse String %s to Float", differentFormatString);
                return 0f;
            }
        }
    }

    /**
     * Package-private, so only model classes in this package can read the parsed maximum retail
     * price.
     */
    float getMaximumRetailPrice() {
        return parseStringToFloat(mMaximumRetailPrice);
    }

    public ComparableUnitPrice getComparableUnitPrice() {
        return mComparableUnitPrice;
    }

    public String getReasonCode() {
        return mReasonCode;
    }

    /**
     * Price minus the excl.-tax price, e.g. 12.50 and 10.00 give 2.50; when the excl.-tax text is
     * missing it counts as 0, so the whole price comes back as tax.
     */
    public float getTax(){
        return getPrice() - getPriceExclusiveTax();
    }
}
