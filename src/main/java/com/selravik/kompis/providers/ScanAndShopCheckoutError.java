/*
 * A Throwable that carries the checkout response holder, so error handlers can read the checkout
 * data returned with the failure.
 */
package com.selravik.kompis.providers;

import com.selravik.kompis.providers.holders.CheckoutResponseHolder;

public class ScanAndShopCheckoutError extends Throwable {

    private final CheckoutResponseHolder mCheckoutResponseHolder;

    public ScanAndShopCheckoutError(final CheckoutResponseHolder checkoutResponseHolder) {
        mCheckoutResponseHolder = checkoutResponseHolder;
    }

    public CheckoutResponseHolder getCheckoutResponseHolder() {
        return mCheckoutResponseHolder;
    }
}
