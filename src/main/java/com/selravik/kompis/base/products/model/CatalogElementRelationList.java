package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class CatalogElementRelationList implements Serializable {

    @SerializedName("CatalogElementRelation")
    private List<CatalogElementRelation> mCatalogElementRelation;

    public List<CatalogElementRelation> getCatalogElementRelationList() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mCatalogElementRelation == null ? Collections.<CatalogElementRelation>emptyList() : mCatalogElementRelation;
    }
}
