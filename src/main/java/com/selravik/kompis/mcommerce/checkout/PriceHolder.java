/*
 * Immutable, serializable set of checkout price figures: total, VAT, net amount and delivery cost,
 * all as floats sharing one currency code.
 */
package com.selravik.kompis.mcommerce.checkout;

import java.io.Serializable;

/**
 * Contains various price data of checkout, such as grandtotal-price and deliverycost
 */
public class PriceHolder implements Serializable {
    private final float mTotalPrice;
    private final float mVatAmount;
    private final float mNetAmount;
    private final float mDeliveryCost;
    private final String mCurrencyCode;

    /**
     * Values are stored exactly as passed; nothing checks that net amount plus VAT equals the
     * total, or that any amount is non-negative.
     */
    public PriceHolder(float totalPrice, float vatAmount, float netAmount, float deliveryCost, String currencyCode) {
        this.mTotalPrice = totalPrice;
        this.mVatAmount = vatAmount;
        this.mNetAmount = netAmount;
        this.mDeliveryCost = deliveryCost;
        this.mCurrencyCode = currencyCode;
    }

    public float getTotalPrice() {
        return mTotalPrice;
    }

    public float getVatAmount() {
        return mVatAmount;
    }

    public float getNetAmount() {
        return mNetAmount;
    }

    public float getDeliveryCost() {
        return mDeliveryCost;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }
}
