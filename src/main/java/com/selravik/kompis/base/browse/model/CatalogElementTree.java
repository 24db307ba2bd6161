package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatalogElementTree implements Serializable {

    /**
     * Starts empty and mutable, since the catalog service sorts it in place.
     */
    @SerializedName("CatalogElement")
    @Expose
    private List<CatalogElement> mCatalogElementList = new ArrayList<>();

    public List<CatalogElement> getCatalogElementList() {
        return mCatalogElementList;
    }
}
