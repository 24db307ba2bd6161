/*
 * Fetches store-specific geofence notification content over REST and hands it to
 * GeofenceNotificationUtil for display. Both public entry points funnel into
 * getGeofenceNotifications. That method requires a non-empty store number, language code and
 * retail code, taken from AppConfigManager, before it builds a Retrofit call. Only the enter path
 * makes a request. It is enqueued asynchronously, and the callback shows a notification only for a
 * successful, non-204 response that has a body. The exit path only logs.
 */
package com.selravik.kompis.awareness.notifications;

import android.content.Context;
import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import timber.log.Timber;

public class GeofenceNotificationService {

    /**
     * The path placeholders cc, lc and storeId are filled from the arguments, and the response
     * body is typed as NotificationHolderModel.
     */
    interface GeofenceNotificationsNetworkService {
        @GET("stores/v1/{cc}/{lc}/notifications/{storeId}")
        Call<NotificationHolderModel> getGeofenceNotifications(@Path("cc") String countryCode,
                                                               @Path("lc") String languageCode,
                                                               @Path("storeId") String storeNo);
    }

    private GeofenceNotificationService() {
        //Private constructor to suppress creating new instance of this service
    }

    public static void fetchGeofenceEnterNotifications(final Context context,
                                                      final StoreRef fenceStore) {
        getGeofenceNotifications(context, fenceStore, true);
    }

    public static void fetchGeofenceExitNotifications(final Context context,
                                                      final StoreRef fenceStore) {
        getGeofenceNotifications(context, fenceStore, false);
    }

    private static void getGeofenceNotifications(final Context context,
                                                 final StoreRef fenceStore,
                                                 final boolean isEnterStore) {

        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String storeNo = fenceStore.getStoreNo();

        // An empty parameter is reported as an error with an IllegalArgumentException attached,
        // not thrown, and no request is made.
        if (TextUtils.isEmpty(storeNo) || (TextUtils.isEmpty(languageCode)) || (TextUtils.isEmpty(retailCode))) {
            Timber.e(new IllegalArgumentException("Invalid request parameters for get geofence notification"),
                    "Invalid request parameters: storeNumber: %s, languageCode: %s,retailCode: %s", storeNo,
                    languageCode, retailCode);
            return;
        }

        if (isEnterStore) {
            GeofenceNotificationsNetworkService service =
                    RetrofitHelper.getRetrofit().create(GeofenceNotificationsNetworkService.class);

            // The retail code fills the cc path segment.
            Call<NotificationHolderModel> call = service.getGeofenceNotifications(retailCode, languageCode, storeNo);

            // call.request() builds the request just to log its URL. Any exception from it is
            // caught, so enqueue still runs.
            try {
                Timber.d("Enqueue url: %s", call.request().url());
            } catch (Exception e) {
                Timber.e(e, "CC value must not be null");
            }
            // Asynchronous; the method returns before any callback runs.
            call.enqueue(new Callback<NotificationHolderModel>() {
                @Override
                public void onResponse(final Call<NotificationHolderModel> call,
                                       final Response<NotificationHolderModel> response) {
                    if (!response.isSuccessful()) {
                        Timber.d("onRequestFailure, response code: %d", response.code());
                        return;
                    }

                    // A 204 is handled like a missing body. For example, a 204 reply logs an error
                    // and shows nothing.
                    final NotificationHolderModel holder =
                            (response.code() != HttpURLConnection.HTTP_NO_CONTENT) ? response.body() : null;
                    if (holder == null) {
                        Timber.e("Response body from server is null, store: %s, response code: %d", storeNo,
                                response.code());
                        return;
                    }

                    // isEnterStore is always true on this path, so the enter model is chosen.
                    GeofenceNotificationUtil.showGeofenceNotification(context, holder, isEnterStore);
                }

                @Override
                public void onFailure(final Call<NotificationHolderModel> call,
                                      final Throwable throwable) {
                    Timber.w(throwable, "Unable to get frequent visiting hours");
                }
            });

        } else {
            Timber.i("Exit notifications are disabled");
        }
    }
}
