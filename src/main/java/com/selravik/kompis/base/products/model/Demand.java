/*
 * Wraps one Demand string from the JSON, and the getter returns it raw, or null when absent.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Demand implements Serializable {

    @SerializedName("Demand")
    private String mDemand;

    public String getDemand() {
        return mDemand;
    }
}
