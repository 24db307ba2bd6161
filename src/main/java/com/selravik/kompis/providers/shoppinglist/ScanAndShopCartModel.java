/*
 * Stores the cart's entries in a concurrent map keyed by product item number, with null numbers
 * stored under the empty string. It also holds the latest Receipt set by its owner. addProduct
 * re-stamps the product's time added and overwrites any entry with the same key, while put stores
 * a loaded entity unchanged. Quantity totals count each metered item once.
 */
package com.selravik.kompis.providers.shoppinglist;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * Entries are keyed by the item number of their product. The map is concurrent because it is
 * written from executor threads and read from others.
 */
public class ScanAndShopCartModel {
    /**
     * Null until setReceipt is first called.
     */
    private Receipt mReceipt;
    private final ConcurrentHashMap<String, ScannedItemEntity> mProductList = new ConcurrentHashMap<>();

    public boolean doesProductExist(final String itemNo) {
        return (!StringUtil.isEmpty(itemNo) && getProduct(itemNo) != null);
    }

    public Collection<ScannedItemEntity> getProductList() {
        // A live view of the map's values: later puts and removes show through, and iteration is
        // weakly consistent rather than failing.
        return mProductList.values();
    }

    public boolean isEmpty() {
        return mProductList.isEmpty();
    }

    public Receipt getReceipt() {
        return mReceipt;
    }

    public void setReceipt(Receipt receipt) {
        mReceipt = receipt;
    }

    public void addProduct(final ScannedItemEntity item) {
        RetailItemCommunication product = item.getRetailCommunication();
        if (product == null) {
            Timber.e(new IllegalStateException("How did this happen"));
            return;
        }
        product.setTimeAdded(System.currentTimeMillis());
        mProductList.put(JavaUtil.safeValue(product.getItemNo(), ""), item);
    }

    public void put(final ScannedItemEntity item) {
        // Expects an entity with a non-null product.
        mProductList.put(JavaUtil.safeValue(item.getRetailCommunication().getItemNo(), ""), item);
    }

    public RetailItemCommunication getProduct(final String itemNo) {
        // ConcurrentHashMap.get throws NullPointerException for a null key. doesProductExist
        // guards against that by checking for an empty item number first.
        ScannedItemEntity itemData = mProductList.get(itemNo);
        if (itemData == null) {
            return null;
        }
        return itemData.getRetailCommunication();
    }

    public ScannedItemEntity removeProduct(final RetailItemCommunication item) {
        // Removes by the product's item number and returns the removed entity, or null if none was
        // stored.
        return mProductList.remove(JavaUtil.safeValue(item.getItemNo(), ""));
    }

    public int getTotalQuantity() {
        Collection<RetailItemCommunication> items = new ArrayList<>();
        for (ScannedItemEntity item: getProductList()) {
            items.add(item.getRetailCommunication());
        }
        return getTotalProducts(items);
    }

     public int getTotalProducts(final Collection<RetailItemCommunication> products) {
        int total = 0;
        for (RetailItemCommunication product : products) {
            int quantity = product.getQuantity();
            // Example: three chairs of quantity 1 each plus a metered item of quantity 5 give a
            // total of 4.
            if (product.isItemUnitCodeMeter()) {
                total += 1;
            } else {
                total += quantity;
            }
        }
        return total;
    }
}
