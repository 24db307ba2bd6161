package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingCartItemType;

/**
 * A class of  ShoppingCartItemType.PRICE type used in Shopping List
 */
public class AdapterCartItemPrice extends AdapterCartItem {
    public AdapterCartItemPrice() {
        // Always PRICE. Carries no data beyond its type.
        super(ShoppingCartItemType.PRICE);
    }
}
