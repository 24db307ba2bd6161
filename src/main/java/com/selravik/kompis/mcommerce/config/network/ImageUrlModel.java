package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one logo of a reassurance entry.
 */
class ImageUrlModel {
    @SerializedName("imageUrl")
    private String mImageUrl;

    String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public String toString() {
        return "ImageUrlModel{mImageUrl='" + mImageUrl + "'}";
    }
}
