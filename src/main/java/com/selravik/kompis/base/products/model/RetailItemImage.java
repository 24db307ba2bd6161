/*
 * A media entry for one product image, read from JSON through Gson. getImageUrl turns the stored
 * path into a full URL, and getImageHeight replaces a missing height with 0.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.Util;

import java.io.Serializable;

public class RetailItemImage extends RetailMedia implements Serializable {

    @Expose
    @SerializedName("ImageSize")
    private String mImageSize;

    @Expose
    @SerializedName("ImageHeight")
    private Float mImageHeight;

    @Expose
    @SerializedName("ImageUrl")
    private String mImageUrl;

    public String getImageSize() {
        return mImageSize;
    }

    @Override
    public String getImageUrl() {
        // Null or empty URLs give null, and absolute URLs starting with http are returned
        // unchanged.
        if (mImageUrl == null || mImageUrl.isEmpty()) {
            return null;
        }
        if (mImageUrl.startsWith("https") || mImageUrl.startsWith("http")) {
            return mImageUrl;
        }else{
            // Relative paths are resolved against the media host
            return "https://media.shop.example" + Util.formatURL(mImageUrl);
        }
    }

    public float getImageHeight() {
        // A missing height gives 0 instead of unboxing null.
        return mImageHeight == null ? 0.0f : mImageHeight.floatValue();
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
