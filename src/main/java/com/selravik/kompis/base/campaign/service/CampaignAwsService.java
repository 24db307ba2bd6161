/*
 * Fetches store campaigns for the current retail and language codes through a Retrofit endpoint,
 * returning the parent's cached response instead when its validity check passes. Each call ends in
 * one callbackDone with either data or an error. A successful body is stamped with store, codes
 * and fetch time, then kept in the parent's fields for later checks.
 */
package com.selravik.kompis.base.campaign.service;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.campaign.model.CampaignResponse;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.ServiceCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * CampaignAwsService : for pulling storeCampaigns from the network
 */
class CampaignAwsService extends CampaignService {

    protected CampaignAwsService() {

    }

    @Override
    public void getAllCampaignsAsync(final ServiceCallback<CampaignResponse> callback, String storeID) {
        // Both codes are read once and captured by the callback, so a change in AppConfigManager
        // during the request does not alter what is stamped onto the response.
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();

        // A cache hit skips the network and calls back right away on the calling thread; the
        // network path calls back later from Retrofit's callback.
        if (isValidCampaign(storeID, retailCode, langCode)) {
            callback.callbackDone(this.mCampaignResponse, null);
            return;
        }

        CampaignNetworkService campaignNetworkService = RetrofitHelper.getRetrofit().create(CampaignNetworkService.class);

        final Call<CampaignResponse> campaigns = campaignNetworkService.getCampaigns(retailCode, langCode, storeID);
        // The codes are recorded before the request finishes, while mStoreId and mCampaignResponse
        // change only on a successful reply that is not a 204.
        mRetailCode = retailCode;
        mLangCode = langCode;

        try {
            // Building the request just to log its URL can throw, so the failure is caught and
            // logged and the call still goes ahead.
            Timber.d("Enqueue url: %s", campaigns.request().url());
        } catch (final Exception e) {
            Timber.e(e, "CC value must not be null");
        }

        campaigns.enqueue(new Callback<CampaignResponse>() {
            @Override
            public void onResponse(Call<CampaignResponse> call,
                                   Response<CampaignResponse> response) {
                if (response.isSuccessful()) {
                    // A 204 counts as success but carries no body, so the caller gets null data
                    // with a null error, unlike the failing branch below, which passes an
                    // exception.
                    if (response.code() != 204) {
                        CampaignResponse campaignResponse = response.body();
                        campaignResponse.setStoreId(storeID);
                        campaignResponse.setRetailCode(retailCode);
                        campaignResponse.setLanguageCode(langCode);
                        mLastUpdatedTime = System.currentTimeMillis();
                        campaignResponse.setLastUpdateTime(mLastUpdatedTime);
                        mCampaignResponse = campaignResponse;
                        mStoreId = storeID;

                        callback.callbackDone(campaignResponse, null);
                    } else {
                        callback.callbackDone(null, null);
                    }
                } else {
                    Exception e = new Exception("onRequestFailure, response code: " + response.code());
                    Timber.w(e);
                    callback.callbackDone(null, e);
                }
            }

            @Override
            public void onFailure(Call<CampaignResponse> call, Throwable t) {
                Timber.w(t, "Unable to get campaigns");
                // The Throwable is wrapped because the callback takes an Exception.
                callback.callbackDone(null, new Exception(t));
            }
        });
    }

    interface CampaignNetworkService {

        /**
         * Example: codes "se" and "sv" with store "123" give the path
         * stores/v1/se/sv/campaigns/123, relative to the Retrofit base URL.
         */
        @GET("stores/v1/{cc}/{lc}/campaigns/{storeId}")
        Call<CampaignResponse> getCampaigns(@Path("cc") String retailCode, @Path("lc") String languageCode, @Path("storeId") String storeID);
    }
}
