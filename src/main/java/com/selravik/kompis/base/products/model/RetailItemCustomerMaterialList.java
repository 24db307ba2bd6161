/*
 * Wraps the JSON array of an item's material entries under the key RetailItemCustomerMaterial.
 * Each entry wraps its own part list, so materials are read through two levels of list wrappers.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemCustomerMaterialList implements Serializable {

    @SerializedName("RetailItemCustomerMaterial")
    private List<RetailItemCustomerMaterial> mRetailItemCustomerMaterial;

    public List<RetailItemCustomerMaterial> getRetailItemCustomerMaterial() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemCustomerMaterial == null ? Collections.<RetailItemCustomerMaterial>emptyList() : mRetailItemCustomerMaterial;
    }
}
