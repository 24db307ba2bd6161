/*
 * Turns a Gson-mapped suggestion response into one flat list for display. Products, categories and
 * stores each arrive as a list of envelopes, and only the first envelope is read; a missing or
 * empty list contributes nothing. getSortedItems then lays out stores, categories and products in
 * that order, each group headed by a Divider carrying its section title.
 */
package com.selravik.kompis.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchSuggestions {
    @SerializedName("products")
    @Expose
    private List<ProductEnvelope> mProducts;

    @SerializedName("categories")
    @Expose
    private List<CategoryEnvelope> mCategories;

    @SerializedName("stores")
    @Expose
    private List<StoreEnvelope> mStores;

    /**
     * Public, unlike the other two getters, so callers can read products without dividers.
     */
    public List<Product> getProducts() {
        List<ProductEnvelope> products = JavaUtil.safeValue(mProducts, Collections.<ProductEnvelope>emptyList());
        if (products.isEmpty()) return Collections.emptyList();
        return products.get(0).getProducts();
    }

    private List<Category> getCategories() {
        List<CategoryEnvelope> categories = JavaUtil.safeValue(mCategories, Collections.<CategoryEnvelope>emptyList());
        if (categories.isEmpty()) return Collections.emptyList();
        return categories.get(0).getCategoryList();
    }

    private List<Store> getStores() {
        List<StoreEnvelope> stores = JavaUtil.safeValue(mStores, Collections.<StoreEnvelope>emptyList());
        if (stores.isEmpty()) return Collections.emptyList();
        return stores.get(0).getStores();
    }

    /**
     * Example: 2 stores, no categories and 3 products give 7 items, in this order: a stores
     * divider, the 2 stores, a products divider, the 3 products. All three groups empty give an
     * empty list.
     */
    public List<DisplayItems> getSortedItems() {
        List<DisplayItems> searchItems = new ArrayList<>();

        searchItems.addAll(addDivider(getStores(), R.string.search_divider_stores));
        searchItems.addAll(addDivider(getCategories(), R.string.search_divider_categories));
        searchItems.addAll(addDivider(getProducts(), R.string.search_divider_products));

        return searchItems;
    }

    private List<DisplayItems> addDivider(List<? extends DisplayItems> items, int dividerTitle) {
        // An empty group returns no divider, so no heading appears over an empty section.
        if (items.isEmpty()) {
            return Collections.emptyList();
        } else {
            List<DisplayItems> dividerAndItems = new ArrayList<>();
            dividerAndItems.add(new Divider(dividerTitle));
            dividerAndItems.addAll(items);
            return dividerAndItems;
        }
    }
}
