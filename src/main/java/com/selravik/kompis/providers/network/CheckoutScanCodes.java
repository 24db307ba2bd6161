/*
 * Request body that wraps CheckoutScanCode entries under the JSON key "scanCodes"; the constructor
 * copies them into its own list, so later changes to the caller's list are not sent.
 */
package com.selravik.kompis.providers.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckoutScanCodes {
    @Expose
    @SerializedName("scanCodes")
    private final List<CheckoutScanCode> mScanCodes = new ArrayList<>();

    public CheckoutScanCodes(final List<CheckoutScanCode> scanCodesList){
        mScanCodes.addAll(scanCodesList);
    }
}
