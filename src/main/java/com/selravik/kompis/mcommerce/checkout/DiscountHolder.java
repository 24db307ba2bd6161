/*
 * Immutable, serializable record of one discount on the delivery price: its type, amount, label
 * and currency code, with the amount also available as display text.
 */
package com.selravik.kompis.mcommerce.checkout;

import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder.DiscountType;

import java.io.Serializable;

/**
 * Data of the discount in the delivery price.
 */
public class DiscountHolder implements Serializable {

    private final DiscountType mDiscountType;
    private final float mDiscountAmount;
    private final String mDiscountLabel;
    private final String mCurrencyCode;

    public DiscountHolder(DiscountType discountType, float discountAmount, String discountLabel, String currencyCode) {
        mDiscountType = discountType;
        mDiscountAmount = discountAmount;
        mDiscountLabel = discountLabel;
        mCurrencyCode = currencyCode;
    }

    public DiscountType getDiscountType() {
        return mDiscountType;
    }

    /**
     * Delegates to CheckoutUtil.getPriceWithCurrency, which shows the currency symbol when the
     * code matches the app config and otherwise the raw code; an amount of -5 uses the negative
     * format with 5 as the number.
     */
    public String getDiscountAmountText() {
        return CheckoutUtil.getPriceWithCurrency(mDiscountAmount, mCurrencyCode);
    }

    public float getDiscount() {
        return mDiscountAmount;
    }

    public String getDiscountLabel() {
        return mDiscountLabel;
    }

    @Override
    public String toString() {
        return "DiscountHolder{" +
                "mDiscountType=" + mDiscountType +
                ", mDiscountAmount='" + mDiscountAmount + '\'' +
                ", mDiscountLabel='" + mDiscountLabel + '\'' +
                '}';
    }


}
