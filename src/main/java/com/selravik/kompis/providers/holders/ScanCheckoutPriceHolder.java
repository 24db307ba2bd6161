/*
 * Immutable price summary of a checkout: currency code, total amount, discount and family
 * discount, with Gson names matching the service fields. CheckoutResponse builds it from parsed
 * strings. The package-private no-argument constructor gives the empty-currency, all-zero value
 * that CheckoutResponseHolder uses as its fallback. equals and hashCode treat two holders with the
 * same four values as interchangeable.
 */
package com.selravik.kompis.providers.holders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Objects;

public final class ScanCheckoutPriceHolder {
    @Expose
    @SerializedName("currencyCode")
    private final String mCurrencyCode;
    @Expose
    @SerializedName("totalAmount")
    private final double mTotalAmount;
    @Expose
    @SerializedName("discount")
    private final double mDiscount;
    @Expose
    @SerializedName("familyDiscount")
    private final double mFamilyDiscount;


    ScanCheckoutPriceHolder() {
        this("", 0, 0, 0);
    }

    public ScanCheckoutPriceHolder(String currencyCode, double totalAmount, double discount, double familyDiscount) {
        this.mCurrencyCode = currencyCode;
        this.mTotalAmount = totalAmount;
        this.mDiscount = discount;
        this.mFamilyDiscount = familyDiscount;
    }

    public String getCurrencyCode() {
        return JavaUtil.safeValue(mCurrencyCode, "");
    }

    public double getTotalAmount() {
        return this.mTotalAmount;
    }

    public double getDiscount() {
        return this.mDiscount;
    }

    public double getFamilyDiscount() {
        return this.mFamilyDiscount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ScanCheckoutPriceHolder)) return false;
        final ScanCheckoutPriceHolder that = (ScanCheckoutPriceHolder) o;
        // Double.compare is used rather than ==, so two NaN amounts count as equal and 0.0 differs
        // from -0.0. This matches the boxed Double hashing in hashCode.
        return Double.compare(that.mTotalAmount, mTotalAmount) == 0 &&
                Double.compare(that.mDiscount, mDiscount) == 0 &&
                Double.compare(that.mFamilyDiscount, mFamilyDiscount) == 0 &&
                Objects.equals(mCurrencyCode, that.mCurrencyCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCurrencyCode, mTotalAmount, mDiscount, mFamilyDiscount);
    }
}
