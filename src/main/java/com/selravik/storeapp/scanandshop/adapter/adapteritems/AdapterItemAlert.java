package com.selravik.storeapp.scanandshop.adapter.adapteritems;

/**
 * The row telling that prices of scanned products were updated.
 */
public class AdapterItemAlert extends AdapterItem {

    public AdapterItemAlert() {
        super(ScanShopItemType.ALERT);
    }
}
