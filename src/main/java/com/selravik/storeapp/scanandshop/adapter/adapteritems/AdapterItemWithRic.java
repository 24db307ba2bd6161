/*
 * Package-private base for rows that hold a RetailItemCommunication beside their type. The
 * reference is set at construction and exposed through getRic.
 */
package com.selravik.storeapp.scanandshop.adapter.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

abstract class AdapterItemWithRic extends AdapterItem {

    private final RetailItemCommunication mRic;

    AdapterItemWithRic(final ScanShopItemType type, final RetailItemCommunication ric) {
        super(type);
        mRic = ric;
    }

    public RetailItemCommunication getRic() {
        return mRic;
    }
}
