/*
 * Gson model for an image upload reply holding an image key and an image URL, whose getters supply
 * an empty string as the fallback when a field was absent.
 */
package com.selravik.vision.productsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

public class ImageUploadResponse {
    @SerializedName("image_key")
    @Expose
    private String mImageKey;

    @SerializedName("image_url")
    @Expose
    private String mImageUrl;

    public String getImageKey() {
        return JavaUtil.safeValue(mImageKey, "");
    }

    public String getImageUrl() {
        return JavaUtil.safeValue(mImageUrl, "");
    }
}
