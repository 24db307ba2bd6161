/*
 * Gson target for the ShoppingBagSection key; when the JSON lacks that key the list is null, not
 * empty, so check before looping.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sections of a bag.
 */
public class ShoppingBagSectionList {

    @SerializedName("ShoppingBagSection")
    private List<ShoppingBagSection> mShoppingBagSection;

    public List<ShoppingBagSection> getShoppingBagSection() {
        return mShoppingBagSection;
    }
}
