package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Header row over one online availability group (AVAILABLE_ONLINE, PARTIALLY_AVAILABLE_ONLINE or
 * NOT_AVAILABLE_ONLINE), with the number of items in it.
 */
public class AdapterItemPurchasableHeader extends AdapterItem {

    private final int mNumberOfItems;

    public AdapterItemPurchasableHeader(final ShoppingListItemType type, final int numberOfItems) {
        super(type);
        mNumberOfItems = numberOfItems;
    }

    public int getNumberOfItems() {
        return mNumberOfItems;
    }
}
