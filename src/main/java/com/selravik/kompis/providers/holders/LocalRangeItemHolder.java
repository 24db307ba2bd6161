/*
 * Immutable pairing of a quantity with one RetailItemCommunication, kept in the ordered list of a
 * LocalRangeItemsHolder. It is Serializable and its fields carry the Gson names "quantity" and
 * "retailItem", so its JSON uses a different key for the item than LocalRangeItem does.
 */
package com.selravik.kompis.providers.holders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.io.Serializable;

public class LocalRangeItemHolder implements Serializable {
    @Expose @SerializedName("quantity")
    private final int mQuantity;

    @Expose @SerializedName("retailItem")
    private final RetailItemCommunication mItemCommunication;

    public LocalRangeItemHolder(int quantity, RetailItemCommunication itemCommunication) {
        this.mQuantity = quantity;
        this.mItemCommunication = itemCommunication;
    }

    public RetailItemCommunication getItemCommunication() {
        return mItemCommunication;
    }

    public int getQuantity() {
        return mQuantity;
    }
}
