/*
 * Request-side section that nests a request item list under "ShoppingBagItemList", the same
 * nesting the response-side ShoppingBagSection uses; it stores the given wrapper and has no
 * getter.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShoppingBagRequestSection implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("ShoppingBagItemList")
    private final ShoppingBagRequestItemList mShoppingBagItemList;

    public ShoppingBagRequestSection(final ShoppingBagRequestItemList shoppingBagItemList) {
        super();
        mShoppingBagItemList = shoppingBagItemList;
    }

}
