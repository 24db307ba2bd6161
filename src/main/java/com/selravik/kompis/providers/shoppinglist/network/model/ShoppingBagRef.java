/*
 * One entry of a shopping bag reference list, giving a bag's id, customer id, name and item count
 * next to its detail. ShoppingBags skips an entry whose count fails to parse as a number or is
 * negative.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

public class ShoppingBagRef {

    @SerializedName("BagDetail")
    private BagDetail mBagDetail;

    @SerializedName("BagId")
    private String mBagId;

    @SerializedName("CustomerId")
    private String mCustomerId;

    @SerializedName("BagName")
    private String mBagName;

    /**
     * Kept as the raw string from the response; ShoppingBags parses it as a double each time it is
     * read.
     */
    @SerializedName("NoOfItems")
    public String mNoOfItems;

    public BagDetail getBagDetail() {
        return mBagDetail;
    }

    public String getBagId() {
        return mBagId;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    /**
     * The stored name "X" is returned as "Favourite" and any other name unchanged, while
     * setBagName and toString work with the stored value.
     */
    public String getBagName() {
        return mBagName.equals("X") ? "Favourite" : mBagName;
    }

    public void setBagName(String bagName) {
        mBagName = bagName;
    }

    public String getNoOfItems() {
        return mNoOfItems;
    }

    public void setNoOfItems(String noOfItems) {
        this.mNoOfItems = noOfItems;
    }

    @Override
    public String toString() {
        return "ShoppingBagRef{" +
                "mBagDetail=" + mBagDetail +
                ", bagId='" + mBagId + '\'' +
                ", mCustomerId='" + mCustomerId + '\'' +
                ", bagName='" + mBagName + '\'' +
                ", mNoOfItems='" + mNoOfItems + '\'' +
                '}';
    }

}
