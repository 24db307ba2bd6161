package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

/**
 * Gson model of "postalCodeHelper" in the market settings: a help text for the postal code, with
 * an optional link.
 */
class PostalCodeHelper {
    @SerializedName("text")
    private String mText;

    @SerializedName("url")
    private String mUrl;

    String getText() {
        return JavaUtil.safeValue(mText, "");
    }

    String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "PostalCodeHelper{mText='" + mText + "', mUrl='" + mUrl + "'}";
    }
}
