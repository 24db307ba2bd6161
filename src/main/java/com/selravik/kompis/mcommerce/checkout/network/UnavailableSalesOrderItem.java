package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an item that can't be sold online or can't be delivered, with the quantity
 * concerned.
 */
class UnavailableSalesOrderItem {

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("UnavailableItemQty")
    private String mUnavailableItemQty;

    String getItemNo() {
        return mItemNo;
    }

    String getItemType() {
        return mItemType;
    }

    String getUnavailableItemQty() {
        return mUnavailableItemQty;
    }

    @Override
    public String toString() {
        return "UnavailableSalesOrderItem{mItemNo='" + mItemNo + "', mItemType='" + mItemType
                + "', mUnavailableItemQty='" + mUnavailableItemQty + "'}";
    }
}
