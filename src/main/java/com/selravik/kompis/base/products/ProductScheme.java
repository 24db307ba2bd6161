package com.selravik.kompis.base.products;

import android.text.TextUtils;

/**
 * Product id as the last segment of a product deep link: digits for an ART item, or "s"
 * followed by digits for an SPR item, as navigateToProduct reads ids. For example "s12345"
 * gives product 12345 of type SPR; "12345" gives type ART. Anything else is not valid.
 */
public class ProductScheme {

    private static final String SPR = "SPR";
    private static final String ART = "ART";

    private final String mProductNo;
    private final String mProductType;

    public ProductScheme(String productId) {
        String id = productId == null ? "" : productId.trim();
        if (id.startsWith("s") || id.startsWith("S")) {
            mProductNo = id.substring(1);
            mProductType = SPR;
        } else {
            mProductNo = id;
            mProductType = ART;
        }
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mProductNo) && TextUtils.isDigitsOnly(mProductNo);
    }

    public String getProductNo() {
        return mProductNo;
    }

    public String getProductType() {
        return mProductType;
    }

    @Override
    public String toString() {
        return "ProductScheme [mProductNo=" + mProductNo + ", mProductType=" + mProductType + "]";
    }
}
