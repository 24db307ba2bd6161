/*
 * Response-side section whose only content is the item list read from the "ShoppingBagItemList"
 * key.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

public class ShoppingBagSection {

    @SerializedName("ShoppingBagItemList")
    public ShoppingBagItemList mShoppingBagItemList;

    public ShoppingBagItemList getShoppingBagItemList() {
        return mShoppingBagItemList;
    }

}
