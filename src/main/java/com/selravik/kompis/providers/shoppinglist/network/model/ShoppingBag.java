/*
 * Gson-mapped shopping bag from the server response, holding its id, a renamable name and its
 * section list; ShoppingBags.getShoppingBagItemList matches bags by this id and reads their items
 * through the sections.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

public class ShoppingBag {

    @SerializedName("BagId")
    private String mBagId;

    @SerializedName("BagName")
    private String mBagName;

    @SerializedName("ShoppingBagSectionList")
    private ShoppingBagSectionList mShoppingBagSectionList;

    public ShoppingBagSectionList getShoppingBagSectionList() {
        return mShoppingBagSectionList;
    }

    public String getBagId() {
        return mBagId;
    }

    public String getBagName() {
        return mBagName;
    }

    public void setBagName(String bagName) {
        mBagName = bagName;
    }

}
