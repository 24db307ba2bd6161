/*
 * Fetches the mobile-commerce config for the current retail and language codes with Retrofit and
 * RxJava and converts it to an MComConfigHolder. getRemoteConfig reads the app version and codes
 * on the calling thread and runs the request on the io scheduler. checkResponse and toHolder then
 * turn each failure into an IOException, which reaches the subscriber as an error.
 */
package com.selravik.kompis.mcommerce.config.network;

import android.content.Context;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

public class MComConfigNetworkService {
    private MComConfigNetworkService() {
    }

    public static MComConfigNetworkService getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final MComConfigNetworkService INSTANCE = new MComConfigNetworkService();
    }

    /**
     * The same captured cc and lc build the URL path and label the holder, so a code change
     * between request and response cannot mix them. A new ConfigApi proxy is created on each call.
     */
    public Single<MComConfigHolder> getRemoteConfig(final Context context) {
        String version = Util.getAppVersionName(context);
        ConfigApi api = RetrofitHelper.getRetrofit().create(ConfigApi.class);

        String cc = JavaUtil.safeValue(AppConfigManager.getInstance().getRetailCode(), "");
        String lc = JavaUtil.safeValue(AppConfigManager.getInstance().getLanguageCode(), "");

        return api.getConfig(cc, lc, version)
                .subscribeOn(Schedulers.io())
                .map(this::checkResponse)
                .map(configModel -> toHolder(configModel, cc, lc));
    }

    /**
     * A non-2xx status becomes an IOException carrying the status code, and a null body one saying
     * "no response body".
     */
    private ConfigModel checkResponse(final Response<ConfigModel> response) throws IOException {
        if (!response.isSuccessful()) {
            Timber.w("MCom config unsuccessful request, status code: %s", response.code());
            throw new IOException("status code: " + response.code());
        }

        return checkNotNull(response.body());
    }

    private MComConfigHolder toHolder(final ConfigModel configModel, final String cc, final String lc)
            throws IOException {
        MComConfigHolder config = configModel.toHolder(cc, lc);

        // ConfigModel.toHolder returns null when no payment method is usable.
        if (config == null) {
            throw new IOException("error converting data transfer object");
        }

        Timber.d("Response: %s", configModel);

        return config;
    }

    private ConfigModel checkNotNull(final ConfigModel configModel) throws IOException {
        if (configModel == null) {
            throw new IOException("no response body");
        }

        return configModel;
    }

    /**
     * The codes fill the path segments, and the app version name goes in the version query
     * parameter.
     */
    private interface ConfigApi {
        @GET("configuration/v1/{cc}/{lc}/marketsettings/mcommerce")
        @Headers("Content-Type: application/json")
        Single<Response<ConfigModel>> getConfig(@Path("cc") String countryCode,
                                                 @Path("lc") String languageCode,
                                                 @Query("version") String versionName);
    }
}
