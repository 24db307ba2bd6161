/*
 * Request-side entry for one basket item, sent to the checkout service as a scan code plus a
 * quantity in string form, and also read back from the reply by CheckoutResponse. Either
 * constructor stores the int quantity as decimal text, so 3 becomes "3". The package-private
 * getters pass the fields through JavaUtil.safeValue with an empty-string fallback.
 */
package com.selravik.kompis.providers.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemEntity;

public class CheckoutScanCode {
    @Expose
    @SerializedName("scanCode")
    private String mScanCode;

    @Expose
    @SerializedName("quantity")
    private String mQuantity;

    public CheckoutScanCode(String scanCode, int quantity) {
        this.mScanCode = scanCode;
        this.mQuantity = Integer.toString(quantity);
    }

    public CheckoutScanCode(LocalRangeItemEntity localRangeItemEntity){
        this.mScanCode = localRangeItemEntity.getScanTag();
        this.mQuantity = Integer.toString(localRangeItemEntity.getQuantity());
    }

    String getScanCode() {
        return JavaUtil.safeValue(mScanCode, "");
    }

    String getQuantity() {
        return JavaUtil.safeValue(mQuantity, "");
    }
}
