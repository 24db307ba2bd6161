/*
 * Keeps the in-memory cart as a concurrent map from item number to product, alongside a Receipt.
 * The package-level methods add, replace, remove and look up entries by item number and sum their
 * quantities. Only the map is cleared by reset.
 */
package com.selravik.kompis.providers.shoppingcart;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppinglist.Receipt;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class ShoppingCartModel {
    /**
     * Keyed by getItemNo(), so adding a product whose item number is already present replaces the
     * earlier entry instead of adding a second one.
     */
    private final ConcurrentHashMap<String, RetailItemCommunication> mProductList;
    private Receipt mReceipt;

    public ShoppingCartModel() {
        mProductList = new ConcurrentHashMap<>();
        mReceipt = new Receipt();
    }

    /**
     * Returns the map's live values view, which reflects later changes to the cart.
     */
    public Collection<RetailItemCommunication> getProductList() {
        return mProductList.values();
    }

    public boolean isEmpty() {
        return mProductList.isEmpty();
    }

    public int size() {
        return mProductList.size();
    }

    public Receipt getReceipt() {
        return mReceipt;
    }

    public void setReceipt(final Receipt receipt) {
        this.mReceipt = receipt;
    }

    /**
     * Sums the quantity of every entry; for example, products with quantities 2 and 3 give 5. An
     * empty cart gives 0.
     */
    int getTotalQuantity() {
        int totalQuantity = 0;
        for (RetailItemCommunication item : mProductList.values()) {
            totalQuantity += item.getQuantity();
        }
        return totalQuantity;
    }

    /**
     * Get quantity for specific product
     *
     * @param product product to find quantity
     * @return quantity of the product, if product is not exists it will return 0
     */
    int getQuantityOfProduct(final RetailItemCommunication product) {
        // Only the argument's item number is used, and the quantity returned is the one stored in
        // the cart, not the argument's own.
        RetailItemCommunication cartProduct = mProductList.get(product.getItemNo());
        if (cartProduct != null) {
            return cartProduct.getQuantity();
        }
        return 0;
    }

    boolean isProductExits(final String productId) {
        // The null check comes first because ConcurrentHashMap throws NullPointerException for a
        // null key.
        return productId != null && mProductList.containsKey(productId);
    }

    RetailItemCommunication getProduct(final String productId) {
        return mProductList.get(productId);
    }

    void addProduct(final RetailItemCommunication product) {
        // Stamps the current time on the product itself before storing it. addProductAtInit and
        // updateProduct store the product without changing its time.
        product.setTimeAdded(System.currentTimeMillis());
        mProductList.put(product.getItemNo(), product);
    }

    void addProductAtInit(final RetailItemCommunication product) {
        mProductList.put(product.getItemNo(), product);
    }

    void updateProduct(final RetailItemCommunication product) {
        mProductList.put(product.getItemNo(), product);
    }

    RetailItemCommunication removeProduct(final RetailItemCommunication product) {
        RetailItemCommunication removedProduct = mProductList.remove(product.getItemNo());
        return removedProduct;
    }

    void reset() {
        // Clears only the products; the receipt set through setReceipt is kept.
        mProductList.clear();
    }
}
