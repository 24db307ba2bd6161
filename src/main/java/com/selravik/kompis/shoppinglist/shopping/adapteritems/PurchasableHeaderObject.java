package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * This Object is used in Shopping List for displaying Header
 */
public class PurchasableHeaderObject extends AdapterItem {

    private final int mNumberOfItems;

    /**
     * Reuses the EMPTY item type. The count is stored as given, with no range check.
     */
    public PurchasableHeaderObject(int numberOfItems) {
        super(ShoppingListItemType.EMPTY);
        mNumberOfItems = numberOfItems;
    }

    public int getNumberOfItems() {
        return mNumberOfItems;
    }
}
