package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Media entry of an item, such as a video. Only videos are supported; the image URL is the
 * preview shown in the pager.
 */
public class RetailItemMedia extends RetailMedia {

    private static final String VIDEO = "VIDEO";

    @Expose
    @SerializedName("MediaType")
    private String mMediaType;

    @Expose
    @SerializedName("MediaUrl")
    private String mMediaUrl;

    @Expose
    @SerializedName("ImageUrl")
    private String mImageUrl;

    public boolean isVideo() {
        return VIDEO.equalsIgnoreCase(mMediaType);
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public boolean isSupported() {
        return isVideo();
    }
}
