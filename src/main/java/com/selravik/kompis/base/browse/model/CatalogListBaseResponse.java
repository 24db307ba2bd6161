package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CatalogListBaseResponse {

    @SerializedName("CatalogTopElementListing")
    private List<CatalogTopElementListing> mCatalogList;

    public List<CatalogTopElementListing> getCatalogList() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mCatalogList == null ? Collections.<CatalogTopElementListing>emptyList() : mCatalogList;
    }
}
