/*
 * Gson fills the four fields of one order line from the annotated keys, and every getter returns
 * the raw field, so each is null when its key was absent and the quantity stays an unparsed
 * string.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one ordered item line with its price.
 */
class SalesOrderItem {

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("SalesOrderQty")
    private String mSalesOrderQty;

    @SerializedName("SalesOrderItemPrice")
    private SalesOrderItemPrice mSalesOrderItemPrice;

    String getItemNo() {
        return mItemNo;
    }

    String getItemType() {
        return mItemType;
    }

    String getSalesOrderQty() {
        return mSalesOrderQty;
    }

    /**
     * No empty fallback here, unlike the getters of SalesOrder, so check for null before reading
     * the price.
     */
    SalesOrderItemPrice getSalesOrderItemPrice() {
        return mSalesOrderItemPrice;
    }

    @Override
    public String toString() {
        return "SalesOrderItem{mItemNo='" + mItemNo + "', mItemType='" + mItemType
                + "', mSalesOrderQty='" + mSalesOrderQty + "', mSalesOrderItemPrice=" + mSalesOrderItemPrice + '}';
    }
}
