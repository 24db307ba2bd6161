/*
 * Holds a region's code, name and enabled flag as Gson reads them from "code", "name" and
 * "enabled". A missing "enabled" key reads as false, so such a region counts as disabled.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A region of a country in the configuration.
 */
public class Region implements Serializable {

    @SerializedName("code")
    private String mCode;

    @SerializedName("name")
    private String mName;

    @SerializedName("enabled")
    private boolean mEnabled;

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

}
