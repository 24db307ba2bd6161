/*
 * Base for adapter rows; each row carries a ScanShopItemType fixed once at construction.
 */
package com.selravik.storeapp.scanandshop.adapter.adapteritems;

public abstract class AdapterItem {

    private final ScanShopItemType mType;

    AdapterItem(final ScanShopItemType type) {
        mType = type;
    }

    public ScanShopItemType getType() {
        return mType;
    }

}
