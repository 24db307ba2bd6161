package com.selravik.kompis.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * One envelope of the suggestions response; a missing list reads as empty.
 */
public class ProductEnvelope {
    @SerializedName("items")
    @Expose
    private List<Product> mItems;

    public List<Product> getProducts() {
        return JavaUtil.safeValue(mItems, Collections.<Product>emptyList());
    }
}
