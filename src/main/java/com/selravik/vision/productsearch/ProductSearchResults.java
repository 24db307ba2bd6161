/*
 * Gson model for a product list under the products key. getProducts returns an immutable empty
 * list instead of null when the key was missing.
 */
package com.selravik.vision.productsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ProductSearchResults {
    @Expose
    @SerializedName("products")
    private List<ProductSearchProduct> mProducts;

    public List<ProductSearchProduct> getProducts() {
        return mProducts == null ? Collections.<ProductSearchProduct>emptyList() : mProducts;
    }
}
