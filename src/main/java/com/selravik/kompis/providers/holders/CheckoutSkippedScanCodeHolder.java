/*
 * Immutable record of one scan code the checkout left out, with a numeric reason id and a message;
 * CheckoutResponse builds it after parsing the reason id from text.
 */
package com.selravik.kompis.providers.holders;

public class CheckoutSkippedScanCodeHolder {
    private final String mScanCode;
    private final int mReasonId;
    private final String mReasonMessage;

    public CheckoutSkippedScanCodeHolder(String scanCode, int reasonId, String reasonMessage) {
        this.mScanCode = scanCode;
        this.mReasonId = reasonId;
        this.mReasonMessage = reasonMessage;
    }

    public String getScanCode() {
        return mScanCode;
    }

    public int getReasonId() {
        return mReasonId;
    }

    public String getReasonMessage() {
        return mReasonMessage;
    }
}
