/*
 * Immutable, serializable pair of a payment session token and a payment group id;
 * ActiveCheckout.getPaymentGroupId reads the group id from the holder attached to the current
 * sales order.
 */
package com.selravik.kompis.mcommerce.checkout;

import java.io.Serializable;

/**
 * Contains various data associated with the payment in MCommerce.
 */
public class PaymentTokensHolder implements Serializable {

    private final String mPaymentSessionToken;
    private final String mPaymentGroupId;

    public PaymentTokensHolder(String paymentSessionToken, String paymentGroupId) {
        mPaymentSessionToken = paymentSessionToken;
        mPaymentGroupId = paymentGroupId;
    }

    public String getPaymentSessionToken() {
        return mPaymentSessionToken;
    }

    public String getPaymentGroupId() {
        return mPaymentGroupId;
    }

    @Override
    public String toString() {
        // The session token is included in the debug string as is.
        return "PaymentTokensHolder{" +
                "mPaymentSessionToken='" + mPaymentSessionToken + '\'' +
                ", mPaymentGroupId='" + mPaymentGroupId + '\'' +
                '}';
    }
}
