/*
 * Holds the converted result of a checkout call: a transaction id, a checkout barcode, a price
 * summary, the basket items and the scan codes the service skipped. CheckoutResponse fills it
 * through the setters. Each getter hands its field to JavaUtil.safeValue with a fallback: an empty
 * string, Collections.emptyList(), or a new ScanCheckoutPriceHolder from its zero-valued
 * constructor.
 */
package com.selravik.kompis.providers.holders;

import com.selravik.kompis.base.util.JavaUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckoutResponseHolder {
    private String mTransactionGuid;
    private String mCheckoutBarcode;
    private ScanCheckoutPriceHolder mScanCheckoutPriceHolder;
    /**
     * Starts as an empty mutable list, but setItemInBasket replaces it with whatever list it is
     * given, including the immutable empty list CheckoutResponse passes for an empty basket.
     */
    private List<CheckoutScanCodeHolder> mItemInBasket = new ArrayList<>();
    private List<CheckoutSkippedScanCodeHolder> mSkippedScanCodes = new ArrayList<>();

    public String getTransactionGuid() {
        return JavaUtil.safeValue(mTransactionGuid, "");
    }

    public void setTransactionGuid(String transactionGuid) {
        this.mTransactionGuid = transactionGuid;
    }

    public String getCheckoutBarcode() {
        return JavaUtil.safeValue(mCheckoutBarcode, "");
    }

    public void setCheckoutBarcode(String mCheckoutBarcode) {
        this.mCheckoutBarcode = mCheckoutBarcode;
    }

    public ScanCheckoutPriceHolder getScanCheckoutPriceHolder() {
        // The fallback argument is evaluated before safeValue runs, so every call allocates a new
        // zeroed holder even when a stored one exists.
        return JavaUtil.safeValue(mScanCheckoutPriceHolder, new ScanCheckoutPriceHolder());
    }

    public void setScanCheckoutPriceHolder(ScanCheckoutPriceHolder scanCheckoutPriceHolder) {
        this.mScanCheckoutPriceHolder = scanCheckoutPriceHolder;
    }

    public List<CheckoutScanCodeHolder> getItemInBasket() {
        return JavaUtil.safeValue(mItemInBasket, Collections.emptyList());
    }

    public void setItemInBasket(List<CheckoutScanCodeHolder> itemInBasket) {
        this.mItemInBasket = itemInBasket;
    }

    public List<CheckoutSkippedScanCodeHolder> getSkippedScanCodes() {
        return JavaUtil.safeValue(mSkippedScanCodes, Collections.emptyList());
    }

    public void setSkippedScanCodes(List<CheckoutSkippedScanCodeHolder> skippedScanCodes) {
        this.mSkippedScanCodes = skippedScanCodes;
    }
}
