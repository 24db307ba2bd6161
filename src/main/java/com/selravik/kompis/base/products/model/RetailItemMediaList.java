package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemMediaList implements Serializable {

    @SerializedName("RetailItemMedia")
    private List<RetailItemMedia> mRetailItemMedia;

    public List<RetailItemMedia> getRetailItemMedia() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemMedia == null ? Collections.<RetailItemMedia>emptyList() : mRetailItemMedia;
    }
}
