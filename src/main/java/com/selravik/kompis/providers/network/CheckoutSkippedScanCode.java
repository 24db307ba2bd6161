package com.selravik.kompis.providers.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response item for a scan code the checkout skipped. The reason id travels as a string.
 */
public class CheckoutSkippedScanCode {
    @Expose
    @SerializedName("scanCode")
    private String mScanCode;

    @Expose
    @SerializedName("reasonId")
    private String mReasonId;

    @Expose
    @SerializedName("reasonMessage")
    private String mReasonMessage;

    /**
     * Package-private; only CheckoutResponse reads them during conversion.
     */
    String getScanCode() {
        return mScanCode;
    }

    String getReasonId() {
        return mReasonId;
    }

    String getReasonMessage() {
        return mReasonMessage;
    }
}
