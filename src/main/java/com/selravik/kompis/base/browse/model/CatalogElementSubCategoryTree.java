/*
 * Wraps a catalog element tree under the "CatalogElementTree" key so Gson can read that level of
 * nesting; getCatalogElementTree returns null when the key is missing.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatalogElementSubCategoryTree implements Serializable {

    @SerializedName("CatalogElementTree")
    @Expose
    private CatalogElementTree mCatalogElementTree;

    public CatalogElementTree getCatalogElementTree() {
        return mCatalogElementTree;
    }
}
