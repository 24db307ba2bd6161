/*
 * Gson reads only mCampaignList, from the "CampaignList" key. The store id, country and language
 * codes and the time carry no key and get their values only through the setters after parsing.
 */
package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.SerializedName;

/**
 * The campaigns of one store, stamped by the service with the store, country, language and time
 * they were fetched for.
 */
public class CampaignResponse {

    @SerializedName("CampaignList")
    private CampaignList mCampaignList;

    private String mStoreId;
    private String mRetailCode;
    private String mLanguageCode;
    /**
     * Stays 0 until setLastUpdateTime runs.
     */
    private long mLastUpdateTime;

    /**
     * Null when the response has no "CampaignList" key, so callers check it before asking for the
     * campaigns.
     */
    public CampaignList getCampaignList() {
        return mCampaignList;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String storeId) {
        mStoreId = storeId;
    }

    public String getRetailCode() {
        return mRetailCode;
    }

    public void setRetailCode(String retailCode) {
        mRetailCode = retailCode;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }
}
