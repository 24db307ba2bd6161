/*
 * Gson model for a catalog list response whose top categories are read from "topCategories".
 * Country code, language code and last-updated time have plain setters, so callers can store
 * alongside the list where and when it was fetched.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

public class CatalogListNewBaseResponse {

    @SerializedName("topCategories")
    private List<CatalogElementList> mCatalogList;
    private long mLastUpdatedTime;
    private String mCountryCode;
    private String mLanguageCode;

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }


    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }




    /**
     * The fallback passed here is Collections.emptyList(), which is immutable, so callers must not
     * add to a list they get back.
     */
    public List<CatalogElementList> getCatalogList() {

        return JavaUtil.safeValue(mCatalogList, Collections.<CatalogElementList>emptyList());
    }
}
