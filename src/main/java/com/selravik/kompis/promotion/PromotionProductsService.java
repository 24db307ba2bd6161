/*
 * Static helpers request the new or popular product lists asynchronously with Retrofit. The store
 * and language codes come from AppConfigManager, and the item counts come from AppRemoteConfig.
 * Both entry points share one request routine, which reports to the given NetworkCallback in one
 * of three ways: onSuccess with a non-null list and the status code, onRequestFailure with an HTTP
 * code, or onFailure with the transport error.
 */
package com.selravik.kompis.promotion;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.AppRemoteConfig;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

class PromotionProductsService {

    private PromotionProductsService() {
    }

    static void getNewProducts(final NetworkCallback<List<RetailItemCommunication>> callback) {
        doPromotionProductsRequest(callback, true);
    }

    static void getPopularProducts(final NetworkCallback<List<RetailItemCommunication>> callback) {
        doPromotionProductsRequest(callback, false);
    }

    private static void doPromotionProductsRequest(final NetworkCallback<List<RetailItemCommunication>> callback, final boolean isNewProducts) {
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        final String retailCode = AppConfigManager.getInstance().getRetailCode();

        // Missing codes stop before any network call and report 400 at once, on the caller's
        // thread.
        if (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(retailCode)) {
            Timber.d(new IllegalArgumentException(), "Invalid request parameters: from:, languageCode: %s," + "retailCode: %s", languageCode, retailCode);
            callback.onRequestFailure(HttpURLConnection.HTTP_BAD_REQUEST);
            return;
        }

        // A new service proxy is created for each request from the shared Retrofit instance.
        final PromotionNetworkService service = RetrofitHelper.getRetrofit().create(PromotionNetworkService.class);
        final Call<List<RetailItemCommunication>> call;
        if (isNewProducts) {
            call = service.getNewProducts(retailCode, languageCode, AppRemoteConfig.getInstance().getNumOfNewItems());
        } else {
            call = service.getPopularProducts(retailCode, languageCode, AppRemoteConfig.getInstance().getNumOfPopularItems());
        }

        // Logging only; any exception thrown while building the request is caught, so it cannot
        // stop the enqueue below.
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.d(e, "CC value must not be null");
        }

        call.enqueue(new Callback<List<RetailItemCommunication>>() {
            @Override
            public void onResponse(final Call<List<RetailItemCommunication>> call, final Response<List<RetailItemCommunication>> response) {
                // isSuccessful covers codes 200 to 299. A 204 maps to an empty list, and other
                // codes pass on their parsed body.
                if (response.isSuccessful()) {
                    List<RetailItemCommunication> results;
                    // 204: no content
                    if (response.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        results = response.body();
                    } else {
                        results = Collections.emptyList();
                    }

                    // A null body on a success code also becomes an empty list, so onSuccess never
                    // receives null.
                    if (results == null) {
                        Timber.e("Response body from server is null, response code: %d", response.code());
                        results = Collections.emptyList();
                    }

                    callback.onSuccess(results, response.code());
                } else {
                    Timber.w("onRequestFailure, response code: %d", response.code());
                    callback.onRequestFailure(response.code());
                }
            }

            @Override
            public void onFailure(final Call<List<RetailItemCommunication>> call, final Throwable throwable) {
                Timber.w(throwable, "Unable to get New SearchItem");
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Paths are relative to the Retrofit base URL; cc takes the retail code, lc takes the language
     * code, and n takes the item count as a string.
     */
    interface PromotionNetworkService {
        @GET("catalog/v1/{cc}/{lc}/newitems")
        Call<List<RetailItemCommunication>> getNewProducts(@Path("cc") String cc, @Path("lc") String lc, @Query("n") String numOfItems);

        @GET("catalog/v1/{cc}/{lc}/popularitems")
        Call<List<RetailItemCommunication>> getPopularProducts(@Path("cc") String cc, @Path("lc") String lc, @Query("n") String numOfItems);
    }
}
