/*
 * Holds one catalog's id, read by Gson from the "CatalogId" key; getCatalogId returns null when
 * the key is absent.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Catalog implements Serializable {

    @SerializedName("CatalogId")
    @Expose
    private String mCatalogId;

    public String getCatalogId() {
        return mCatalogId;
    }
}
