/*
 * Gson reads the CatalogRef array into mCatalogRef, and getCatalogRef returns it as it is, which
 * is null when the JSON lacks the key.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The catalogs an item is listed in.
 */
public class CatalogRefList implements Serializable {

    @SerializedName("CatalogRef")
    private List<CatalogRef> mCatalogRef;

    public List<CatalogRef> getCatalogRef() {
        return mCatalogRef;
    }
}
