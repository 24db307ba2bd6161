package com.selravik.storeapp.scanandshop.adapter.adapteritems;

/**
 * The empty-state row shown when there is nothing to list.
 */
public class AdapterItemEmpty extends AdapterItem {

    public AdapterItemEmpty() {
        super(ScanShopItemType.EMPTY);
    }
}
