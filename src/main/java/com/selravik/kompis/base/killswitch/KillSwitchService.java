/*
 * Sends the Retrofit GET for the kill-switch config of the current retail and language codes and
 * the app version, and maps the outcome onto the three NetworkCallback methods. On success it
 * stamps the fetch time and both codes onto the body, which the manager later uses to judge age
 * and locale match. Missing codes fail at once with 400 and no network call.
 */
package com.selravik.kompis.base.killswitch;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

class KillSwitchService {

    private KillSwitchService() {

    }

    /**
     * Package-private entry point used by the manager.
     */
    static void getKillSwitchConfig(final String versionName,
                                    final NetworkCallback<KillSwitchConfig> callback) {
        requestKillSwitchConfig(versionName, callback);
    }

    private static void requestKillSwitchConfig(final String appVersion,
                                                final NetworkCallback<KillSwitchConfig> callback) {
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        final String retailCode = AppConfigManager.getInstance().getRetailCode();

        // The codes are read again here; if either is empty, onRequestFailure(400) is called
        // synchronously and no request is built.
        if (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(retailCode)) {
            Timber.d(new IllegalStateException(), "Invalid request parameters:languageCode: %s,retailCode: %s",
                    languageCode, retailCode);
            callback.onRequestFailure(400);
            return;
        }

        // A new service proxy is created on every call.
        final KillSwitchNetworkService networkService = RetrofitHelper.getRetrofit()
                .create(KillSwitchNetworkService.class);

        final Call<KillSwitchConfig> call = networkService
                .getKillSwitchConfiguration(retailCode, languageCode, appVersion);
        // The try guards only the debug log of the URL; if building it throws, the error is logged
        // and the call is still enqueued.
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (final Exception exception) {
            Timber.e(exception, "CC value must not be null");
        }
        call.enqueue(new Callback<KillSwitchConfig>() {
            @Override
            public void onResponse(Call<KillSwitchConfig> call,
                                   Response<KillSwitchConfig> response) {
                if (response.isSuccessful()) {
                    KillSwitchConfig killSwitchConfig = response.body();
                    // A successful status with no body goes to this callback's own onFailure, so
                    // the caller gets onFailure, not onSuccess.
                    if (killSwitchConfig == null) {
                        final String msg = "KillSwitchConfig is null from server, code: " + response.code();
                        Timber.e(msg);
                        onFailure(call, new Exception(msg));
                        return;
                    }
                    // These stamps are what isDataUpdateNeeded and isValidLocaleParameters check
                    // in the manager; response.body() below returns this same stamped object.
                    killSwitchConfig.setLastUpdatedTime(System.currentTimeMillis());
                    killSwitchConfig.setLanguageCode(languageCode);
                    killSwitchConfig.setRetailCode(retailCode);

                    callback.onSuccess(response.body(), response.code());
                } else {
                    // Non-success status codes are passed on unchanged.
                    Timber.w("onRequestFailure, response code: %d", response.code());
                    callback.onRequestFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<KillSwitchConfig> call, Throwable t) {
                Timber.w(t, "Unable to get Kill Switch Config");
                callback.onFailure(t);
            }
        });
    }

    interface KillSwitchNetworkService {
        /**
         * The retail code fills {cc} and the language code {lc}; for retail "se", language "sv"
         * and version "1.0" the path is configuration/v2/se/sv/killswitch?version=1.0, relative to
         * the base URL of RetrofitHelper's Retrofit.
         */
        @GET("configuration/v2/{cc}/{lc}/killswitch")
        Call<KillSwitchConfig> getKillSwitchConfiguration(@Path("cc") String countryCode,
                                                          @Path("lc") String languageCode,
                                                          @Query("version") String appVersion);
    }
}
