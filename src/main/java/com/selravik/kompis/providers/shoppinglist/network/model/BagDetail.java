package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The bag a bag reference points to.
 */
public class BagDetail {

    @SerializedName("ShoppingBag")
    private ShoppingBag mShoppingBag;

    public ShoppingBag getShoppingBag() {
        return mShoppingBag;
    }
}
