/*
 * Stand-in for the payment provider's checkout screen (the card and wallet payment service that the
 * shop's payment session is handed to, which can't be had). Like every billing stand-in it takes
 * no payment: it answers unpaid (RESULT_CANCELED) at once.
 */
package com.zentero.mobile.connect.checkout;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PaymentCheckoutActivity extends Activity {

    /** The payment session that the shop opened for the order. */
    public static final String EXTRA_CHECKOUT_ID = "com.zentero.mobile.connect.checkout.CHECKOUT_ID";
    /** The payment brands the market takes. */
    public static final String EXTRA_PAYMENT_BRANDS = "com.zentero.mobile.connect.checkout.PAYMENT_BRANDS";
    /** The merchant's wallet entity, when a wallet brand is taken. */
    public static final String EXTRA_WALLET_ENTITY_ID = "com.zentero.mobile.connect.checkout.WALLET_ENTITY_ID";
    /** The app's receiver told of the steps of the payment. */
    public static final String EXTRA_RECEIVER = "com.zentero.mobile.connect.checkout.RECEIVER";

    public static Intent createIntent(final Context context, final String checkoutId, final ArrayList<String> paymentBrands,
                                      final String walletEntityId, final ComponentName receiver) {
        return new Intent(context, PaymentCheckoutActivity.class)
                .putExtra(EXTRA_CHECKOUT_ID, checkoutId)
                .putStringArrayListExtra(EXTRA_PAYMENT_BRANDS, paymentBrands)
                .putExtra(EXTRA_WALLET_ENTITY_ID, walletEntityId)
                .putExtra(EXTRA_RECEIVER, receiver);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
