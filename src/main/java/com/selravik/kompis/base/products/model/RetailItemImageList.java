package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemImageList implements Serializable {

    @SerializedName("RetailItemImage")
    private List<RetailItemImage> mRetailItemImage;

    public List<RetailItemImage> getRetailItemImage() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemImage == null ? Collections.<RetailItemImage>emptyList() : mRetailItemImage;
    }
}
