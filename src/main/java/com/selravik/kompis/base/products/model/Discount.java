/*
 * Serializable Gson model that holds a discount as raw strings and formats them for display. Each
 * getter returns an empty string when its value is missing, and the amount getter does the same
 * when the value cannot be parsed.
 */
package com.selravik.kompis.base.products.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.ProductPresentationUtil;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Discount implements Serializable {

    @SerializedName("percentage")
    private String mPercentage;

    @SerializedName("amount")
    private String mAmount;

    /**
     * Parses the amount as a float and formats it with ProductPresentationUtil; any exception
     * while parsing or formatting leaves the result empty, e.g. "abc" gives "".
     */
    @SuppressWarnings({"squid:S3776", "squid:CallToDeprecatedMethod"})
    public String getDiscountAmount() {
        String discountAmount = "";
        try {
            if (mAmount != null && !TextUtils.isEmpty(mAmount)) {
                float discountAmountValue = Float.parseFloat(mAmount);
                discountAmount = ProductPresentationUtil.getPriceWithCurrency(discountAmountValue);
            }
        } catch (Exception ignored) {
            //do nothing
        }
        return discountAmount;
    }

    /**
     * Appends a percent sign to the raw text, e.g. "15" becomes "15%", without checking that the
     * text is numeric.
     */
    public String getDiscountPercentage() {
        String percentage = "";
        if (mPercentage != null && !TextUtils.isEmpty(mPercentage)) {
            percentage = mPercentage+"%";
        }
        return percentage;
    }
}
