/*
 * Supplies a thumbnail URL for search results. It takes the first image URL from the response and
 * appends an imwidth query parameter set to 60, or returns an empty string when no usable URL
 * exists.
 */
package com.selravik.kompis.search.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.List;

public abstract class ImageAttribute {
    private static final String IMAGE_THUMB_WIDTH_DEFAULT_VALUE = "60";

    private static final String IMAGE_THUMB_WIDTH = "imwidth";

    @SerializedName("image_url")
    @Expose
    private List<String> mImageUrls;

    public String getImageUrl() {
        if (mImageUrls == null || mImageUrls.isEmpty()) {
            return "";
        }
        String url = JavaUtil.safeValue(mImageUrls.get(0), "");
        // appendQueryParameter keeps any existing query, so "/img/a.jpg?v=2" becomes
        // "/img/a.jpg?v=2&imwidth=60"; an empty URL is returned unchanged.
        return !TextUtils.isEmpty(url) ? Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(IMAGE_THUMB_WIDTH, IMAGE_THUMB_WIDTH_DEFAULT_VALUE)
                .build()
                .toString() : url;
    }

}
