/*
 * A row of type ITEM_CHILD. It pairs a parent RetailItemCommunication with one of that item's
 * RetailItemCommChild entries, plus a flag that marks whether this entry is the last of its group.
 */
package com.selravik.storeapp.scanandshop.adapter.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

public class AdapterItemChild extends AdapterItemWithRic {

    private final RetailItemCommChild mRetailItemCommChild;
    /**
     * The caller supplies this flag; nothing here derives it from the child or the parent.
     */
    private final boolean mIsLastChild;

    public AdapterItemChild(final RetailItemCommunication ric, final RetailItemCommChild retailItemCommChild, final boolean isLastChild) {
        super(ScanShopItemType.ITEM_CHILD, ric);
        mRetailItemCommChild = retailItemCommChild;
        mIsLastChild = isLastChild;
    }

    public boolean isIsLastChild() {
        return mIsLastChild;
    }

    public RetailItemCommChild getChild() {
        return mRetailItemCommChild;
    }
}
