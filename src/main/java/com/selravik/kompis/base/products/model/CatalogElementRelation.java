/*
 * Gson maps the three string keys of one catalog element relation onto the fields, and each getter
 * returns the raw value, which is null when the key was absent.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatalogElementRelation implements Serializable {

    @SerializedName("CatalogElementType")
    private String mCatalogElementType;

    @SerializedName("CatalogElementId")
    private String mCatalogElementId;

    @SerializedName("RelationSemantics")
    private String mRelationSemantics;

    public String getCatalogElementType() {
        return mCatalogElementType;
    }

    public String getCatalogElementId() {
        return mCatalogElementId;
    }

    public String getRelationSemantics() {
        return mRelationSemantics;
    }
}
