/*
 * Builds the adapter rows for the current scan-and-shop cart, reading its products from the
 * ScanAndShopCart singleton on every call. An empty cart gives a single placeholder row. Otherwise
 * an alert row comes first when priceUpdate is set, followed by one main row per product in the
 * collection's iteration order.
 */
package com.selravik.storeapp.scanandshop.util;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItem;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemAlert;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemEmpty;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemMain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScanAndShopUtil {

    private ScanAndShopUtil() {
        // Private constructor, avoid instantiation
    }

    /**
     * priceUpdate has no effect on an empty cart. For example, two products with priceUpdate true
     * give three rows: alert, main, main.
     */
    public static List<AdapterItem> getProductList(boolean priceUpdate) {
        Collection<RetailItemCommunication> shoppingItems = ScanAndShopCart.getInstance().getProductList();
        List<AdapterItem> adapterItems = new ArrayList<>();
        if (shoppingItems.isEmpty()) {
            adapterItems.add(new AdapterItemEmpty());
        } else {
            if (priceUpdate) {
                adapterItems.add(new AdapterItemAlert());
            }
            for (RetailItemCommunication shoppingItem : shoppingItems) {
                adapterItems.add(new AdapterItemMain(shoppingItem));
            }
        }
        return adapterItems;
    }
}
