package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Catalog {

    @SerializedName("CatalogId")
    @Expose
    private String mCatalogId;

    public String getCatalogId() {
        return mCatalogId;
    }
}
