package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

public class ResponseHeaders {

    @SerializedName("Set-Cookie")
    private String mCookies;

    /**
     * Filled only by getCookies, so this is null until getCookies has run.
     */
    private String mCookiesForCheckout;

    @Override
    public String toString() {
        return "ResponseHeaders [mCookies=" + mCookies + "]";
    }

    public String getCookies() {

        // Keep the raw value for checkout, then replace the "::::" separators with commas
        if (mCookiesForCheckout == null) {
            mCookiesForCheckout = mCookies;
        }
        // mCookies must be non-null. A second call keeps the raw value already in the
        // checkout copy.
        mCookies = mCookies.replaceAll("::::", ",");
        return mCookies;
    }

    /**
     * @return Cookies for checkout, as they were before the separators were replaced.
     */
    public String getCookiesForCheckout() {
        return mCookiesForCheckout;
    }

}
