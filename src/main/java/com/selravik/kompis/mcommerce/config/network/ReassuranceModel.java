/*
 * Gson fills one reassurance entry from the JSON: a title, a text, three URL-related strings and a
 * list of ImageUrlModel logos, all read back through plain getters.
 */
package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * Gson model of one entry of "reassurance" in the market settings.
 */
class ReassuranceModel {
    @SerializedName("title")
    private String mTitle;

    @SerializedName("text")
    private String mText;

    @SerializedName("imageUrl")
    private String mImageUrl;

    @SerializedName("textUrl")
    private String mTextUrl;

    @SerializedName("textUrlMatch")
    private String mTextUrlMatch;

    @SerializedName("logoTypes")
    private List<ImageUrlModel> mLogoTypes;

    String getTitle() {
        return mTitle;
    }

    String getText() {
        return mText;
    }

    String getImageUrl() {
        return mImageUrl;
    }

    String getTextUrl() {
        return mTextUrl;
    }

    String getTextUrlMatch() {
        return mTextUrlMatch;
    }

    List<ImageUrlModel> getLogoTypes() {
        // The logo list alone has a fallback, the immutable Collections.emptyList(); every other
        // getter returns null when its key was absent.
        return JavaUtil.safeValue(mLogoTypes, Collections.emptyList());
    }

    @Override
    public String toString() {
        // Prints the raw logo field, so an absent list shows as null even though its getter gives
        // an empty list.
        return "ReassuranceModel{"
                + "mTitle='" + mTitle + '\''
                + ", mText='" + mText + '\''
                + ", mImageUrl='" + mImageUrl + '\''
                + ", mTextUrl='" + mTextUrl + '\''
                + ", mTextUrlMatch='" + mTextUrlMatch + '\''
                + ", mLogoTypes=" + mLogoTypes
                + '}';
    }
}
