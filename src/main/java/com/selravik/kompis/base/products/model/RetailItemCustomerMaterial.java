/*
 * One material entry of an item as Gson reads it: a product type text and the list of parts with
 * their materials. The part list wrapper is null when its key is absent.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCustomerMaterial implements Serializable {

    @SerializedName("ProductTypeText")
    private String mProductTypeText;

    @SerializedName("RetailItemPartMaterialList")
    private RetailItemPartMaterialList mRetailItemPartMaterialList;

    public String getProductTypeText() {
        return mProductTypeText;
    }

    public RetailItemPartMaterialList getRetailItemPartMaterialList() {
        return mRetailItemPartMaterialList;
    }
}
