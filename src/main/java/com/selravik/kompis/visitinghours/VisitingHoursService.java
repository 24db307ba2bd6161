/*
 * Builds the request for the favorite store's visitor hours for the current month and reports the
 * outcome through a NetworkCallback. If the store number, language code or retail code is empty,
 * onRequestFailure receives 400 and nothing is sent. Otherwise the call is enqueued: 2xx responses
 * become a model stamped with the store and month, other codes go to onRequestFailure, and
 * transport errors go to onFailure.
 */
package com.selravik.kompis.visitinghours;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.visitinghours.model.VisitingHoursModel;

import java.net.HttpURLConnection;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

class VisitingHoursService {

    interface VisitingHoursNetworkService {
        /**
         * The retail code fills cc and the language code fills lc; the month is sent as a query
         * parameter from 1 to 12.
         */
        @GET("stores/v1/{cc}/{lc}/visitorhours/{storeId}")
        Call<VisitingHoursModel> getVisitingHours(@Path("cc") String CC,
                                                  @Path("lc") String LC,
                                                  @Path("storeId") String storeId,
                                                  @Query("month") int month);
    }

    private VisitingHoursService() {
    }

    static void getVisitingHours(final NetworkCallback<VisitingHoursModel> callback) {
        String languageCode = AppConfigManager.getInstance().getLanguageCode();
        String retailCode = AppConfigManager.getInstance().getRetailCode();
        StoreRef favoriteStore = AppConfigManager.getInstance().getFavStore();
        String storeNumber = null;
        if (favoriteStore != null) {
            storeNumber = favoriteStore.getStoreNo();
        }

        if (!TextUtils.isEmpty(storeNumber) && !TextUtils.isEmpty(languageCode) && !TextUtils.isEmpty(retailCode)) {
            Retrofit retrofit = RetrofitHelper.getRetrofit();
            VisitingHoursNetworkService networkService = retrofit.create(VisitingHoursNetworkService.class);
            // Calendar.MONTH counts from 0, so January is sent as 1 and December as 12, the same
            // scale that isCurrent compares against.
            final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            Call<VisitingHoursModel> request = networkService.getVisitingHours(retailCode, languageCode, storeNumber, month);
            try {
                // The URL is built only for this log line; any exception here is logged and the
                // call is still enqueued.
                Timber.d("Enqueue url: %s", request.request().url());
            } catch (Exception e) {
                Timber.e(e, "CC value must not be null");
            }

            final String storeNo = storeNumber;
            request.enqueue(new Callback<VisitingHoursModel>() {
                @Override
                public void onResponse(final Call<VisitingHoursModel> call, final Response<VisitingHoursModel> response) {
                    if (response.isSuccessful()) {
                        VisitingHoursModel data;
                        // Add artificial data if response code is no content
                        if (response.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                            data = response.body();
                        } else {
                            data = new VisitingHoursModel();
                        }

                        // Other 2xx responses without a body are handled the same way.
                        if (data == null) {
                            Timber.e("Response body from server is null, response code: %d", response.code());
                            data = new VisitingHoursModel();
                        }
                        // The store and month come from the request, not the body, and overwrite
                        // any parsed values, so getPersistableId and isCurrent match what was
                        // asked for.
                        data.setStoreIdAndMonth(storeNo, month);
                        callback.onSuccess(data, response.code());
                    } else {
                        Timber.w("onRequestFailure, response code: %d", response.code());
                        callback.onRequestFailure(response.code());
                    }
                }

                @Override
                public void onFailure(final Call<VisitingHoursModel> call, final Throwable t) {
                    Timber.w(t, "Unable to get frequent visiting hours");
                    callback.onFailure(t);
                }
            });
        } else {
            Timber.e("Invalid request parameters for visiting hours Invalid request parameters:" +
                    " storeNumber: %s, languageCode: %s,retailCode: %s", storeNumber, languageCode, retailCode);
            // The 400 is reported locally; no request is made.
            callback.onRequestFailure(HttpURLConnection.HTTP_BAD_REQUEST);
        }

    }
}
