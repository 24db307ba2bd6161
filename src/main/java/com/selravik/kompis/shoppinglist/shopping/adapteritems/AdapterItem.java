package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Base for every row in the shopping list; the row type is fixed at construction.
 */
public abstract class AdapterItem {

    private final ShoppingListItemType mType;

    AdapterItem(final ShoppingListItemType type) {
        mType = type;
    }

    public ShoppingListItemType getType() {
        return mType;
    }
}
