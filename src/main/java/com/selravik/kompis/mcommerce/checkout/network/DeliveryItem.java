package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one item line of a delivery; an item of an SPR carries the SPR number.
 */
class DeliveryItem {

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("SPRNo")
    private String mSPRNo;

    @SerializedName("DeliveryItemQty")
    private String mDeliveryItemQty;

    String getItemNo() {
        return mItemNo;
    }

    String getItemType() {
        return mItemType;
    }

    String getSPRNo() {
        return mSPRNo;
    }

    String getDeliveryItemQty() {
        return mDeliveryItemQty;
    }

    @Override
    public String toString() {
        return "DeliveryItem{mItemNo='" + mItemNo + "', mItemType='" + mItemType + "', mSPRNo='"
                + mSPRNo + "', mDeliveryItemQty='" + mDeliveryItemQty + "'}";
    }
}
