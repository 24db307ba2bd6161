/*
 * Gson fills the Catalog object and an ElementList wrapper whose single list holds the
 * CatalogElement entries. The getters return the fields as deserialized, so either level may be
 * null.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.browse.model.Catalog;
import com.selravik.kompis.base.browse.model.CatalogElement;

import java.io.Serializable;
import java.util.List;

/**
 * One catalog an item is listed in, with the catalog elements (categories) it sits under.
 */
public class CatalogRef implements Serializable {

    @SerializedName("Catalog")
    private Catalog mCatalog;

    @SerializedName("CatalogElementList")
    private ElementList mCatalogElementList;

    public Catalog getCatalog() {
        return mCatalog;
    }

    public ElementList getCatalogElementList() {
        return mCatalogElementList;
    }

    /**
     * A wrapper that matches the JSON nesting, where the element array sits under a CatalogElement
     * key; its getter gives no empty default.
     */
    public static class ElementList implements Serializable {

        @SerializedName("CatalogElement")
        private List<CatalogElement> mCatalogElement;

        public List<CatalogElement> getCatalogElement() {
            return mCatalogElement;
        }
    }
}
