package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Row shown in place of the list when it holds nothing.
 */
public class AdapterItemEmpty extends AdapterItem {

    public AdapterItemEmpty() {
        super(ShoppingListItemType.EMPTY);
    }
}
