package com.selravik.storeapp.scanandshop.cart;

/**
 * Told by ScanAndShopCart whenever the Scan&amp;Shop cart changes.
 */
public interface ScanAndShopCartChanged {

    void onCartChanged();
}
