/*
 * The "CatalogElementList" key maps to a CatalogElementTree, not to a list, and each getter
 * returns null when its key is absent from the response.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One top-level catalog with its element tree.
 */
public class CatalogTopElementListing {

    @SerializedName("Catalog")
    @Expose
    private Catalog mCatalog;

    @SerializedName("CatalogElementList")
    @Expose
    private CatalogElementTree mCatalogElementList;

    public Catalog getCatalog() {
        return mCatalog;
    }

    public CatalogElementTree getCatalogElementList() {
        return mCatalogElementList;
    }
}
