/*
 * Turns a local range holder into adapter rows, and the result always holds exactly one row. A
 * holder with no items gets an empty placeholder row. A holder of type "SCI", compared ignoring
 * case, gets one collection row that wraps the whole holder. Any other type gets one main row
 * built from the first holder item's item communication, and the remaining items are not shown.
 */
package com.selravik.storeapp.scanandshop.util;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItem;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemEmpty;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemLocalCollection;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemMain;

import java.util.ArrayList;
import java.util.List;

public class LocalProductsUtil {

    private LocalProductsUtil() {
        // Private constructor, avoid instantiation
    }

    /**
     * The empty check runs before the type check, so an "SCI" holder with no items still gets the
     * empty row. A null holder, or a null item list, throws when it is first dereferenced.
     */
    public static List<AdapterItem> getProductList(LocalRangeItemsHolder localRangeItemsHolder) {
        List<AdapterItem> adapterItems = new ArrayList<>();
        if (localRangeItemsHolder.getHolderItems().isEmpty()) {
            adapterItems.add(new AdapterItemEmpty());
            return adapterItems;
        }
        if ("SCI".equalsIgnoreCase(localRangeItemsHolder.getType())) {
            adapterItems.add(new AdapterItemLocalCollection(localRangeItemsHolder));
            return adapterItems;
        }
        // For types other than "SCI", only the first holder item becomes a row.
        LocalRangeItemHolder localRangeItemHolder = localRangeItemsHolder.getHolderItems().get(0);
        RetailItemCommunication itemCommunication = localRangeItemHolder.getItemCommunication();
        adapterItems.add(new AdapterItemMain(itemCommunication));
        return adapterItems;
    }
}
