package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemPartMaterialList implements Serializable {

    @SerializedName("RetailItemPartMaterial")
    private List<RetailItemPartMaterial> mRetailItemPartMaterial;

    public List<RetailItemPartMaterial> getRetailItemPartMaterial() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemPartMaterial == null ? Collections.<RetailItemPartMaterial>emptyList() : mRetailItemPartMaterial;
    }
}
