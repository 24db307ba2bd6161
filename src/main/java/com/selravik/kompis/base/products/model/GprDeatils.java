/*
 * Serializable Gson model that pairs a variant count with a list of variant thumbnails, read from
 * the numberOfVariants and variants keys.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.PlpVariantThumbnail;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class GprDeatils implements Serializable{

    /**
     * Parsed separately from the list, so nothing here keeps it equal to variants.size(); it stays
     * 0 when the key is absent.
     */
    @SerializedName("numberOfVariants")
    private int numberOfVariants;

    /**
     * Null when the JSON has no variants key.
     */
    @SerializedName("variants")
    private List<PlpVariantThumbnail> variants;

    public int getNumberOfVariants() {
        return numberOfVariants;
    }

    public void setNumberOfVariants(int numberOfVariants) {
        this.numberOfVariants = numberOfVariants;
    }

    public List<PlpVariantThumbnail> getVariants() {
        return variants;
    }

    public void setVariants(List<PlpVariantThumbnail> variants) {
        this.variants = variants;
    }
}
