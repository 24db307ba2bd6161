package com.selravik.storeapp.scanandshop.adapter.adapteritems;

/**
 * The row with the clear buttons, shown below the products.
 */
public class AdapterItemActions extends AdapterItem {

    public AdapterItemActions() {
        super(ScanShopItemType.ACTIONS);
    }
}
