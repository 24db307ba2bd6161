/*
 * Wraps the list Gson reads from the "ShoppingBagItem" key; ShoppingBags.getShoppingBagItemList
 * hands out this same list reference.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shopping bag item list holds {@link ShoppingBagItem}
 */
public class ShoppingBagItemList {

    @SerializedName("ShoppingBagItem")
    private List<ShoppingBagItem> mShoppingBagItem;

    public List<ShoppingBagItem> getShoppingBagItem() {
        return mShoppingBagItem;
    }

    public void setShoppingBagItem(List<ShoppingBagItem> shoppingBagItem) {
        mShoppingBagItem = shoppingBagItem;
    }

}
