/*
 * Requests one page of a store's local offer products over Retrofit, using the app's retail and
 * language codes and the store number in the path, with the page bounds as query parameters. The
 * call runs asynchronously. On success the answer is stamped with its store, written through a
 * DataPersister and passed to the callback. Any failure reaches the callback as an Exception with
 * a null result. A single shared instance is created on first use.
 */
package com.selravik.kompis.base.localoffer.service;

import android.content.Context;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.localoffer.model.LocalOfferFilter;
import com.selravik.kompis.base.localoffer.model.LocalOfferProductsResponse;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import timber.log.Timber;

/**
 * Fetches the products on local offer in a store, a range of them at a time, and saves the last
 * answer.
 */
public class LocalOfferProductsService {

    private static LocalOfferProductsService sInstance;

    /**
     * Built with the context of the first getInstance call; contexts passed later are ignored.
     */
    private final DataPersister<LocalOfferProductsResponse> mDataPersister;

    private LocalOfferProductsService(Context context) {
        mDataPersister = new DataPersister<>(context, "localofferproducts", LocalOfferProductsResponse.class);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized LocalOfferProductsService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocalOfferProductsService(context);
        }
        return sInstance;
    }

    /**
     * The callback gets the answer stamped with the store number, or null and an exception.
     */
    public void getLocalOfferProductsAsync(final ServiceCallback<LocalOfferProductsResponse> callback,
                                           final String storeNo, LocalOfferFilter filter) {
        LocalOfferProductsNetworkService service = RetrofitHelper.getRetrofit().create(LocalOfferProductsNetworkService.class);
        // The filter must not be null. Its indexFrom and indexTo go straight into the query, for
        // example 1 and 20 for the first twenty items.
        Call<LocalOfferProductsResponse> call = service.getLocalOfferProducts(AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(), storeNo, filter.getIndexFrom(), filter.getIndexTo());
        call.enqueue(new Callback<LocalOfferProductsResponse>() {
            @Override
            public void onResponse(Call<LocalOfferProductsResponse> call, Response<LocalOfferProductsResponse> response) {
                LocalOfferProductsResponse result = response.body();
                if (response.isSuccessful() && result != null) {
                    // Stamps the requested store number on the answer, so whoever reads it or the
                    // saved copy can tell which store it belongs to.
                    result.setStoreNo(storeNo);
                    try {
                        // reset() runs before save(), so the earlier saved answer is cleared
                        // first. A failed write is only logged, and the callback still gets the
                        // fresh answer.
                        mDataPersister.reset();
                        mDataPersister.save(result);
                    } catch (IOException e) {
                        Timber.w(e, "Unable to save local offer products");
                    }
                    callback.callbackDone(result, null);
                } else {
                    // A non-2xx status or an empty body lands here. The message carries the HTTP
                    // code, such as 404.
                    callback.callbackDone(null, new Exception("Unable to get local offer products, code: " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<LocalOfferProductsResponse> call, Throwable t) {
                Timber.w(t, "Unable to get local offer products");
                // Network and parsing failures arrive as a Throwable, wrapped as the cause of a
                // new Exception.
                callback.callbackDone(null, new Exception(t));
            }
        });
    }

    interface LocalOfferProductsNetworkService {
        @GET("stores/v1/{cc}/{lc}/localoffers/{storeId}/products")
        Call<LocalOfferProductsResponse> getLocalOfferProducts(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                                               @Path("storeId") String storeNo,
                                                               @Query("indexFrom") int indexFrom, @Query("indexTo") int indexTo);
    }
}
