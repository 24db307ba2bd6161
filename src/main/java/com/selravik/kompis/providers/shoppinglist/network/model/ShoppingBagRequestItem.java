/*
 * Request-side item sent to the server and carried inside SyncEventModel, using the same item keys
 * as ShoppingBagItem except RetailItemComm. Item number, type and order quantity type are fixed at
 * construction; only the quantity can change afterwards.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShoppingBagRequestItem implements Serializable{

    /**
     * item number
     */
    @SerializedName("ItemNo")
    private final String mItemNo;

    /**
     * Quantity.
     */
    @SerializedName("ItemQty")
    private String mItemQty;

    @SerializedName("ItemType")
    private final String mItemType;

    @SerializedName("SalesOrderQtyType")
    private final String mSalesOrderQtyType;

    public ShoppingBagRequestItem(final String itemNo, final String itemQty, final String itemType,
            final String salesOrderQtyType) {
        super();
        mItemNo = itemNo;
        mItemQty = itemQty;
        mItemType = itemType;
        mSalesOrderQtyType = salesOrderQtyType;
    }

    /**
     * Equality and the hash rest on the item number only, so the list comparisons in
     * SyncEventModel ignore quantity, type and order quantity type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShoppingBagRequestItem that = (ShoppingBagRequestItem) o;

        return mItemNo != null ? mItemNo.equals(that.mItemNo) : that.mItemNo == null;

    }

    @Override
    public int hashCode() {
        return mItemNo != null ? mItemNo.hashCode() : 0;
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getItemQty() {
        return mItemQty;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSalesOrderQtyType() {
        return mSalesOrderQtyType;
    }

    /**
     * Changes the quantity in place; because equality ignores quantity, the item still matches the
     * same entries after the change.
     */
    @Deprecated
    public void setItemQty(final String qty) {
        mItemQty = qty;
    }

}
