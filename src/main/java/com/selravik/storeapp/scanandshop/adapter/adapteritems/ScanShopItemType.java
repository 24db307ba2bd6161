package com.selravik.storeapp.scanandshop.adapter.adapteritems;

/**
 * Row types of the scan-and-shop list. The adapter uses the ordinal as the view type.
 */
public enum ScanShopItemType {
    ITEM,
    ITEM_CHILD,
    DEPARTMENT,
    ACTIONS,
    ALERT,
    EMPTY,
    LOCAL_COLLECTION
}
