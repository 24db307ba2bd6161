/*
 * Loads the remote Config through Retrofit and reports the outcome to a NetworkCallback without
 * blocking the caller. getInstance creates one shared instance on first use and is synchronized,
 * so concurrent first calls still get the same object. Each getConfiguration call builds a new
 * Retrofit call for the URL from BackendRepository, logs the resolved request URL, and enqueues
 * it. A 2xx reply goes to onSuccess with its body and code, any other HTTP code goes to
 * onRequestFailure, and a transport or parsing error goes to onFailure.
 */
package com.selravik.kompis.base.config.service;

import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

import timber.log.Timber;

public final class ConfigService {

    private static ConfigService sInstance;

    private ConfigService() {
    }

    /**
     * Returns unique instance of ConfigService.
     * 
     * @return the singleton instance of ConfigService
     */
    public synchronized static ConfigService getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigService();
        }
        return sInstance;
    }

    public void getConfiguration(final NetworkCallback<Config> callback) {
        final Call<com.selravik.kompis.base.config.model.Config> configCall = RetrofitHelper.getRetrofit()
                .create(ConfigNetworkService.class)
                .getConfiguration(BackendRepository.getInstance().getConfigurationCompleteUrl());

        // Building the request here is only done to log its URL; any exception is logged and
        // swallowed, so enqueue below still runs.
        try {
			String url = configCall.request().url().toString();
            Timber.d("Enqueue url: %s", url);
        }
        catch (Exception e){
            Timber.e(e, "CC value must not be null");
        }

        configCall.enqueue(new Callback<Config>()
        {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                // Retrofit counts codes 200 through 299 as successful; the body passed on can be
                // null, for example on a 204.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body(),response.code());
                } else {
                    Timber.w("onRequestFailure, response code: %d", response.code());
                    callback.onRequestFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                Timber.w(t, "Unable to get configuration");
                callback.onFailure(t);
            }

        });
    }

    interface ConfigNetworkService {
        @GET
        Call<Config> getConfiguration(@Url String configUrl);
    }
}
