/*
 * Pairs one item's RetailItemAvailability and ItemRef with availability text and order-quantity
 * limits, all read by Gson. The limits arrive as strings and are parsed to ints on each call.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.ItemRef;

import java.io.Serializable;

public class StockAvailability implements Serializable {

    @SerializedName("RetailItemAvailability")
    private RetailItemAvailability mRetailItemAvailability;

    @SerializedName("ItemKey")
    private ItemRef itemRef;

    public RetailItemAvailability getRetailItemAvailability() {
        return mRetailItemAvailability;
    }

    @Override
    public String toString() {
        // Lists only the availability object, not the item or quantity fields.
        return "StockAvailability{" +
                "mRetailItemAvailability=" + mRetailItemAvailability +
                '}';
    }

    public ItemRef getItemRef() {
        return itemRef;
    }

    public void setItemRef(ItemRef itemRef) {
        this.itemRef = itemRef;
    }

    @SerializedName("productAvailability")
    private String productAvailability;

    @SerializedName("minOrderQuantity")
    private String minOrderQuantity;

    public String getProductAvailability() {
        return productAvailability;
    }

    public int getMinOrderQuantity() {

        int quantity;
        // Any parse failure, including a null or non-numeric value such as "2.5", yields 0. A
        // missing limit and a zero limit therefore look the same to callers.
        try {
            quantity = Integer.parseInt(minOrderQuantity);
        } catch (Exception e) {
            quantity = 0;
        }
        return quantity;
    }
    @SerializedName("maxOrderQuantity")
    private String maxOrderQuantity;

    public int getMaxQtyQuantity() {

        int maxqty;
        // Same fallback as the minimum: "12" gives 12, while " 12" gives 0 because parseInt does
        // not trim.
        try {
            maxqty = Integer.parseInt(maxOrderQuantity);
        } catch (Exception e) {
            maxqty = 0;
        }
        return maxqty;
    }
}
