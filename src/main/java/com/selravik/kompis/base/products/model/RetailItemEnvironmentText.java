/*
 * One environment text of an item, read by Gson from the EnvironmentText key; it is null when the
 * key is absent.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemEnvironmentText implements Serializable {

    @SerializedName("EnvironmentText")
    private String mEnvironmentText;

    public String getEnvironmentText() {
        return mEnvironmentText;
    }
}
