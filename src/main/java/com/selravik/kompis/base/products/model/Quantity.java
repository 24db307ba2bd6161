/*
 * Package-private Gson model that pairs an item type with a quantity, both kept as strings. Only
 * the quantity has accessors; the item type is read only by toString.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
@SuppressWarnings({"squid:S1448","squid:S00116"})
class Quantity implements Serializable {

    @SerializedName("itemType")
    private String mItemQuantityType;

    @SerializedName("quantity")
    private String mQuantity;

    void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    String getQuantity() {
        return mQuantity;
    }

    @Override
    public String toString() {
        return "Quantity [mItemQuantityType=" + mItemQuantityType + ", mQuantity=" + mQuantity + "]";
    }
}
