/*
 * Row for a single child of a retail item, with type ITEM_CHILD. The parent ric is kept by
 * AdapterItemWithRic, and getParent returns that same object as getRic.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * A child row listed under its parent item; it keeps the parent's ric together with the child
 * entry.
 */
public class AdapterItemChild extends AdapterItemWithRic {

    private final RetailItemCommChild mRetailItemCommChild;
    /**
     * Marks the last child under its parent, exactly as the caller passed it.
     */
    private final boolean mIsLastChild;

    public AdapterItemChild(final RetailItemCommunication ric, final RetailItemCommChild child, final boolean isLastChild) {
        super(ShoppingListItemType.ITEM_CHILD, ric);
        mRetailItemCommChild = child;
        mIsLastChild = isLastChild;
    }

    public RetailItemCommunication getParent() {
        return getRic();
    }

    public RetailItemCommChild getChild() {
        return mRetailItemCommChild;
    }

    /**
     * Returns the flag unchanged.
     */
    public boolean isIsLastChild() {
        return mIsLastChild;
    }
}
