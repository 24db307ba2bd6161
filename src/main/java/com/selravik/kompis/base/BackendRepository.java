/*
 * Holds the backend base URL, starting from the build's default, and builds the configuration
 * endpoint by appending a fixed path. Changes go through setServicesBaseUrl, which also calls
 * RetrofitHelper.updateBaseUrl.
 */
package com.selravik.kompis.base;

import android.text.TextUtils;

import com.selravik.kompis.base.network.RetrofitHelper;

public class BackendRepository implements BackendUrls {

    private String mBaseUrl;

    public BackendRepository () {
        mBaseUrl = BuildConfig.DEFAULT_BACKEND;
    }

    public static BackendRepository getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    public String getConfigurationCompleteUrl() {
        return getServicesBaseUrl() + CONFIGURATION_API;
    }


    @Override
    public String getServicesBaseUrl() {
        return mBaseUrl;
    }

    @Override
    public void setServicesBaseUrl(String backend) {
        // Null or empty input keeps the current URL and skips the Retrofit update.
        if (TextUtils.isEmpty(backend)) {
            return;
        }
        mBaseUrl = backend;
        RetrofitHelper.updateBaseUrl();
    }

    private static class LazyHolder {
        private static final BackendRepository INSTANCE = new BackendRepository();
    }
}
