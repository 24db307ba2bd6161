/*
 * Gson target for the ShoppingBagRef key; the list stays null when the key is missing, so callers
 * check before iterating.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The references of a user's bags.
 */
public class ShoppingBagRefList {

    @SerializedName("ShoppingBagRef")
    private List<ShoppingBagRef> mShoppingBagRef;

    public List<ShoppingBagRef> getShoppingBagRef() {
        return mShoppingBagRef;
    }
}
