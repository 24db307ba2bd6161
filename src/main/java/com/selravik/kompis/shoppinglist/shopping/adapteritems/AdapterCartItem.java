package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingCartItemType;

/**
 * A class of type ShoppingCartItemType used in Shopping List
 */
public abstract class AdapterCartItem {
    private final ShoppingCartItemType mType;

    /**
     * Package-private, so only subclasses in this package can create items. The type is fixed for
     * the item's whole life.
     */
    AdapterCartItem(ShoppingCartItemType type) {
        mType = type;
    }

    public ShoppingCartItemType getType() {
        return mType;
    }
}
