/*
 * Adds one ric, fixed at construction, to the row type that AdapterItem keeps.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Base for shopping-list rows backed by a single ric.
 */
public abstract class AdapterItemWithRic extends AdapterItem {

    private final RetailItemCommunication mRic;

    /**
     * Package-private, so only row classes in this package can subclass it.
     */
    AdapterItemWithRic(final ShoppingListItemType type, final RetailItemCommunication ric) {
        super(type);
        mRic = ric;
    }

    public RetailItemCommunication getRic() {
        return mRic;
    }
}
