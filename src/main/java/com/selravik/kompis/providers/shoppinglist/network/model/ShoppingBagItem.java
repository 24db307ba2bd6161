/*
 * Response-side item inside a ShoppingBagItemList, read by Gson from ItemNo, ItemQty, ItemType and
 * SalesOrderQtyType, with the retail item details under RetailItemComm. Quantity and type stay
 * strings as received, and identity rests on the item number alone.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Shopping bag item is an item belonging to {@link ShoppingBagItemList}
 */
public class ShoppingBagItem {

    @SerializedName("RetailItemComm")
    private RetailItemCommunication mRetailItemCommunication;

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemQty")
    private String mItemQty;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("SalesOrderQtyType")
    private String mSalesOrderQtyType;

    /**
     * The no-argument constructor lets Gson or callers build an empty item and fill it through the
     * setters.
     */
    public ShoppingBagItem() {
    }

    public void setRetailItemCommunication(RetailItemCommunication mRetailItemCommunication) {
        this.mRetailItemCommunication = mRetailItemCommunication;
    }

    public String getItemNo() {
        return mItemNo;
    }

    public void setItemNo(String itemNo) {
        mItemNo = itemNo;
    }

    public void setItemQty(String itemQty) {
        mItemQty = itemQty;
    }

    public void setItemType(String itemType) {
        mItemType = itemType;
    }

    public void setSalesOrderQtyType(String salesOrderQtyType) {
        mSalesOrderQtyType = salesOrderQtyType;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getItemQty() {
        return mItemQty;
    }

    public RetailItemCommunication getRetailItemCommunication() {
        return mRetailItemCommunication;
    }

    /**
     * Two items are equal when their item numbers match, two null numbers counting as a match, so
     * items that differ only in quantity, type or details collapse to one in sets and list
     * lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShoppingBagItem that = (ShoppingBagItem) o;

        return mItemNo != null ? mItemNo.equals(that.mItemNo) : that.mItemNo == null;

    }

    /**
     * Matches equals by hashing the item number alone, with 0 for a null number.
     */
    @Override
    public int hashCode() {
        return mItemNo != null ? mItemNo.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ShoppingBagItem{" +
                "mRetailItemCommunication=" + mRetailItemCommunication +
                ", mItemNo='" + mItemNo + '\'' +
                ", mItemQty='" + mItemQty + '\'' +
                ", mItemType='" + mItemType + '\'' +
                ", mSalesOrderQtyType='" + mSalesOrderQtyType + '\'' +
                '}';
    }

}
