package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether and where products can be shared for a language.
 */
public class Share implements Serializable {

    @SerializedName("supported")
    private boolean mSupported;

    @SerializedName("link")
    private String mLink;

    public boolean isSupported() {
        return mSupported;
    }

    public String getLink() {
        return mLink;
    }

}
