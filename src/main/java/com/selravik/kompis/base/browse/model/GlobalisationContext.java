package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Country (retail code) and language an item's texts were fetched for.
 */
public class GlobalisationContext implements Serializable {

    @SerializedName("RetailCode")
    private String mRetailCode;

    @SerializedName("LanguageCode")
    private String mLanguageCode;

    public String getRetailCode() {
        return mRetailCode;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }
}
