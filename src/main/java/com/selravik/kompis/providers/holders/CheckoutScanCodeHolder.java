/*
 * Immutable pair of a scan code and its quantity for one basket line, built by CheckoutResponse
 * after it parses the quantity text and drops blank scan codes.
 */
package com.selravik.kompis.providers.holders;

public class CheckoutScanCodeHolder {
    private final String mScanCode;
    private final int mQuantity;

    public CheckoutScanCodeHolder(String scanCode, int quantity) {
        this.mScanCode = scanCode;
        this.mQuantity = quantity;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public String getScanCode() {
        return mScanCode;
    }
}
