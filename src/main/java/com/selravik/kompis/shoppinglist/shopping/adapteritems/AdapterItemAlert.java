package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Row telling that products in the list have a new price.
 */
public class AdapterItemAlert extends AdapterItem {

    public AdapterItemAlert() {
        super(ShoppingListItemType.ALERT);
    }
}
