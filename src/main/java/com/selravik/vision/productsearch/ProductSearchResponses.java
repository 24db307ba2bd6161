/*
 * Gson model for a search reply: a response ID, and a product list read from ProductList. Its
 * getters supply an empty string or Collections.emptyList as the fallback for a missing value.
 */
package com.selravik.vision.productsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

class ProductSearchResponses {
    @Expose
    @SerializedName("response_id")
    private String mResponseId;
    @Expose
    @SerializedName("ProductList")
    public List<ProductSearchProduct> products = null;

    List<ProductSearchProduct> getProductSearchProducts() {
        return JavaUtil.safeValue(products, Collections.emptyList());
    }

    public String getResponseId() {
        return JavaUtil.safeValue(mResponseId, "");
    }
}
