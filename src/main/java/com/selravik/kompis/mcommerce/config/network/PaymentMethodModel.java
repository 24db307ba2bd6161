/*
 * Gson fills the two string fields of one payment method from the annotated keys; both getters
 * return the raw value, null when the key was absent.
 */
package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of "paymentMethods" in the market settings.
 */
class PaymentMethodModel {
    @SerializedName("paymentAciValue")
    private String mPaymentAciValue;

    @SerializedName("paymentEntity")
    private String mPaymentEntity;

    String getPaymentAciValue() {
        return mPaymentAciValue;
    }

    String getPaymentEntity() {
        return mPaymentEntity;
    }

    @Override
    public String toString() {
        return "PaymentMethodModel{"
                + "mPaymentAciValue='" + mPaymentAciValue + '\''
                + ", mPaymentEntity='" + mPaymentEntity + '\''
                + '}';
    }
}
