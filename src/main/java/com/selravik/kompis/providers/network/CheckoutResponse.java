/*
 * Turns the Gson-parsed checkout reply into a CheckoutResponseHolder. The static converter reads
 * the raw string fields and returns null for the whole reply when a required value is empty. It
 * parses the amounts and quantities and copies the basket and skipped lists into holder objects.
 * Amounts arrive as text and become doubles only here.
 */
package com.selravik.kompis.providers.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.holders.CheckoutResponseHolder;
import com.selravik.kompis.providers.holders.CheckoutScanCodeHolder;
import com.selravik.kompis.providers.holders.CheckoutSkippedScanCodeHolder;
import com.selravik.kompis.providers.holders.ScanCheckoutPriceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CheckoutResponse {
    @Expose
    @SerializedName("transactionGuid")
    private String mTransactionGuid;

    @Expose
    @SerializedName("checkoutBarcode")
    private String mCheckoutBarcode;

    @Expose
    @SerializedName("currencyCode")
    private String mCurrencyCode;

    @Expose
    @SerializedName("totalAmount")
    private String mTotalAmount;

    @Expose
    @SerializedName("discount")
    private String mDiscount;

    @Expose
    @SerializedName("familyDiscount")
    private String mFamilyDiscount;

    @Expose
    @SerializedName("itemInBasket")
    private List<CheckoutScanCode> mItemInBasket;

    @SerializedName("skippedScancodes")
    private List<CheckoutSkippedScanCode> mSkippedScanCodes;

    /**
     * Required values are checked in this order: transaction id, barcode, currency code, then each
     * skipped entry's reason id. At the first one StringUtil.isEmpty reports as empty, the method
     * returns null and the partly filled holder is discarded.
     */
    public static CheckoutResponseHolder convertToCheckoutResponseHolder(CheckoutResponse checkoutResponse) {
        final CheckoutResponseHolder responseHolder = new CheckoutResponseHolder();

        final String transactionGuid = checkoutResponse.mTransactionGuid;
        if (StringUtil.isEmpty(transactionGuid)) {
            return null;
        }
        responseHolder.setTransactionGuid(transactionGuid);

        final String checkoutBarCode = checkoutResponse.mCheckoutBarcode;
        if(StringUtil.isEmpty(checkoutBarCode)) {
            return null;
        }
        responseHolder.setCheckoutBarcode(checkoutBarCode);

        final String currencyCode = checkoutResponse.mCurrencyCode;
        if(StringUtil.isEmpty(currencyCode)) {
            return null;
        }

        final String totalAmountStr = JavaUtil.safeValue(checkoutResponse.mTotalAmount, "");
        final String discountStr = JavaUtil.safeValue(checkoutResponse.mDiscount, "");
        final String familyDiscountStr = JavaUtil.safeValue(checkoutResponse.mFamilyDiscount, "");

        // The three amount strings are parsed directly, so "199.50" becomes 199.5. They are
        // wrapped in one ScanCheckoutPriceHolder together with the already checked currency code.
        double totalAmount = Double.parseDouble(totalAmountStr);
        double discount = Double.parseDouble(discountStr);
        double familyDiscount = Double.parseDouble(familyDiscountStr);

        ScanCheckoutPriceHolder priceHolder = new ScanCheckoutPriceHolder(currencyCode, totalAmount, discount, familyDiscount);
        responseHolder.setScanCheckoutPriceHolder(priceHolder);

        // An absent or empty basket yields an immutable empty list on the holder rather than a
        // fresh ArrayList.
        final List<CheckoutScanCode> checkoutScanCodes = JavaUtil.safeValue(checkoutResponse.mItemInBasket, Collections.emptyList());
        if(checkoutScanCodes.isEmpty()) {
            responseHolder.setItemInBasket(Collections.emptyList());
        } else {
            final List<CheckoutScanCodeHolder> checkoutScanCodeHolders = new ArrayList<>();
            for (CheckoutScanCode checkoutScanCode : checkoutScanCodes) {
                // The default is assigned before parsing and survives a failed parse, so "3" gives
                // 3 while "" or "2.5" keeps 1.
                int quantity = 1;
                try {
                    quantity = Integer.parseInt(checkoutScanCode.getQuantity());
                } catch (NumberFormatException nfe) {
                    // an unparsable quantity falls back to 1
                }
                // A blank scan code drops only this entry, whatever its quantity, and the loop
                // moves on instead of rejecting the whole reply.
                final String scanCode = checkoutScanCode.getScanCode();
                if (StringUtil.isEmpty(scanCode)) {
                    continue;
                }
                checkoutScanCodeHolders.add(new CheckoutScanCodeHolder(scanCode, quantity));
            }
            responseHolder.setItemInBasket(checkoutScanCodeHolders);
        }

        final List<CheckoutSkippedScanCode> skippedScanCodes = JavaUtil.safeValue(checkoutResponse.mSkippedScanCodes, Collections.emptyList());
        if (skippedScanCodes.isEmpty()) {
            responseHolder.setSkippedScanCodes(Collections.emptyList());
        } else {
            final List<CheckoutSkippedScanCodeHolder> skippedScanCodeHolders = new ArrayList<>();
            for (CheckoutSkippedScanCode skippedScanCode : skippedScanCodes) {
                // Scan code and message are optional, but the reason id is required: one entry
                // with an empty reason id makes the whole conversion return null, even when the
                // other entries are valid.
                final String reasonMessage = JavaUtil.safeValue(skippedScanCode.getReasonMessage(), "");
                final String scanCode = JavaUtil.safeValue(skippedScanCode.getScanCode(), "");
                final String reasonIdStr = skippedScanCode.getReasonId();
                if (StringUtil.isEmpty(reasonIdStr)) {
                    return null;
                }
                final int reasonId = Integer.parseInt(reasonIdStr);
                skippedScanCodeHolders.add(new CheckoutSkippedScanCodeHolder(scanCode, reasonId, reasonMessage));
            }
            responseHolder.setSkippedScanCodes(skippedScanCodeHolders);
        }

        return responseHolder;
    }
}
