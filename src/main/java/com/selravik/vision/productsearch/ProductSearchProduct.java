/*
 * Gson model for one matched product, whose response ID is set afterwards by the search service
 * and whose string getters supply an empty string as the fallback for null.
 */
package com.selravik.vision.productsearch;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

public class ProductSearchProduct {
    @Expose
    @SerializedName("ItemNo")
    private String mProductNo;

    @SerializedName("ProductKeyId")
    @Expose
    private String mGrokstyleProductId;

    @Expose
    @SerializedName("ItemType")
    private String mItemType;

    /**
     * Not mapped by Gson; filled by setResponseId from the enclosing response.
     */
    private String mResponseId;

    public String getProductId() {
        return JavaUtil.safeValue(mProductNo, "");
    }

    public String getGrokstyleProductId() {
        return JavaUtil.safeValue(mGrokstyleProductId, "");

    }

    /**
     * Joins the type and the number with a comma: ItemType ART with ItemNo 123 gives ART,123. If
     * either is null or empty, the result is an empty string.
     */
    public String getRealProductName() {
        if (TextUtils.isEmpty(mItemType) || TextUtils.isEmpty(mProductNo)) {
            return "";
        }
        return mItemType + "," + mProductNo;
    }

    public void setResponseId(String responseId) {
        mResponseId = responseId;
    }

    public String getResponseId() {
        return JavaUtil.safeValue(mResponseId, "");
    }


}
