package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingCartItemType;

/**
 * A class of  ShoppingCartItemType.MAIN type  used in Shopping List
 */
public class AdapterCartItemMain extends AdapterCartItem {

    public AdapterCartItemMain() {
        // Always MAIN. Takes no arguments and carries no other data.
        super(ShoppingCartItemType.MAIN);
    }
}
