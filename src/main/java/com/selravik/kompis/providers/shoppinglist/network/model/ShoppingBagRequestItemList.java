/*
 * Request-side wrapper that places a list of request items under the "ShoppingBagItem" key,
 * mirroring ShoppingBagItemList; it stores the given list reference and has no getter.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShoppingBagRequestItemList implements Serializable{

    private static final long serialVersionUID = 1L;

    @SerializedName("ShoppingBagItem")
    private final List<ShoppingBagRequestItem> mShoppingBagItem;

    public ShoppingBagRequestItemList(final List<ShoppingBagRequestItem> shoppingBagItem) {
        super();
        mShoppingBagItem = shoppingBagItem;
    }

}
