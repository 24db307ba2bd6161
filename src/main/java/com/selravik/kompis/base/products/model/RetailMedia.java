package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of an item's media, an image or another medium. Both kinds are sorted by their sort
 * number and shown by their image URL.
 */
public abstract class RetailMedia implements Serializable {

    /**
     * Image sizes; an image's ImageSize holds the name, e.g. "S4".
     */
    public enum Size {
        S1, S2, S3, S4, S5
    }

    @Expose
    @SerializedName("SortNo")
    private String mSortNo;

    public String getSortNo() {
        return mSortNo;
    }

    public abstract String getImageUrl();

    public abstract boolean isSupported();
}
