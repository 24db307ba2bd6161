package com.selravik.kompis.base.campaign.service;

import android.text.TextUtils;

import com.selravik.kompis.base.campaign.model.CampaignResponse;
import com.selravik.kompis.base.util.ServiceCallback;

/**
 * Fetches the campaigns of a store and keeps the last answer for that store, country and
 * language.
 */
public abstract class CampaignService {

    private static CampaignService sInstance;

    protected CampaignResponse mCampaignResponse;
    protected String mStoreId;
    protected String mRetailCode;
    protected String mLangCode;
    protected long mLastUpdatedTime;

    protected CampaignService() {
    }

    /**
     * Lazy singleton; the concrete class is always CampaignAwsService.
     */
    public static synchronized CampaignService getInstance() {
        if (sInstance == null) {
            sInstance = new CampaignAwsService();
        }
        return sInstance;
    }

    public abstract void getAllCampaignsAsync(ServiceCallback<CampaignResponse> callback, String storeID);

    /**
     * True when an answer is kept and it was fetched for this store, country and language.
     */
    protected boolean isValidCampaign(String storeID, String retailCode, String langCode) {
        return mCampaignResponse != null
                && TextUtils.equals(mStoreId, storeID)
                && TextUtils.equals(mRetailCode, retailCode)
                && TextUtils.equals(mLangCode, langCode);
    }
}
