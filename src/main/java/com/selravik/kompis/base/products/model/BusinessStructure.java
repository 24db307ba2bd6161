/*
 * Serializable Gson model that holds one business name read from the HomeFurnishingBusinessName
 * key and exposes it through a getter.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class BusinessStructure implements Serializable {

    @SerializedName("HomeFurnishingBusinessName")
    private String mHomeFurnishingBusinessName;

    public String getHomeFurnishingBusinessName() {
        return mHomeFurnishingBusinessName;
    }
}
