package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Row with the list's actions: remove collected, empty the bag, add all to the cart.
 */
public class AdapterItemActions extends AdapterItem {

    public AdapterItemActions() {
        super(ShoppingListItemType.ACTIONS);
    }
}
