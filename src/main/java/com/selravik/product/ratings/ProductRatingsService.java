/*
 * Builds and enqueues a single Retrofit GET for one product's rating, using the retail and
 * language codes from AppConfigManager plus a product path segment made of the item's type and
 * number. Results go back through NetworkItemCallback as a pair of the requested item and a
 * rating. Every failure path pairs the item with a new default ProductRating, so the caller can
 * still tell which item the result belongs to. Missing inputs fail synchronously, before any
 * network call is made.
 */
package com.selravik.product.ratings;

import android.text.TextUtils;
import android.util.Pair;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.NetworkItemCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.ratings.model.ProductRating;

import java.net.HttpURLConnection;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * Helper for enqueueing (single) requests to the _product ratings_ endpoint
 */
class ProductRatingsService {
    private ProductRatingsService() {
    }

    interface ProductRatingsNetworkService {
        /**
         * The call in getRatings fills cc with the retail code and lc with the language code, in
         * that order.
         */
        @GET("ratingsandreviews/v1/{cc}/{lc}/ratings/{product}")
        Call<ProductRating> getRatings(@Path("cc") String countryCode, @Path("lc") String languageCode, @Path("product") String product);
    }

    /**
     * Requests the product ratings for one specific product
     *
     * @param retailItemCommunication The product for which to fetch ratings
     * @param callback                The callback being invoked when a result is available
     */
    static void getRatings(final RetailItemCommunication retailItemCommunication, final NetworkItemCallback<Pair<RetailItemCommunication, ProductRating>> callback) {
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String itemType = retailItemCommunication.getItemType();
        final String itemNo = retailItemCommunication.getItemNo();
        // If any value is missing, the error is logged and the callback gets a failure carrying a
        // default rating for this item.
        if (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(retailCode) || TextUtils.isEmpty(itemType) || TextUtils.isEmpty(itemNo)) {
            Timber.e(new IllegalArgumentException("Invalid request parameters for getRatings "),
                "Invalid request parameters: languageCode: %s, retailCode: %s,itemType: %s, itemNo: %s",
                languageCode,
                retailCode,
                itemType,
                itemNo);
            // Invoked synchronously on the caller's thread before getRatings returns, unlike the
            // network callbacks below.
            callback.onFailure(new Pair<>(retailItemCommunication, new ProductRating()), new IllegalArgumentException("Invalid request parameters for getRatings "));
            return;
        }
        // For example, itemType "ART" and itemNo "123" give the path segment "ART,123".
        final String productQuery = String.format(Locale.US, "%s,%s", itemType, itemNo);
        // A new service proxy is created from the shared Retrofit instance on every call.
        ProductRatingsNetworkService productRatingsService = RetrofitHelper
            .getRetrofit()
            .create(ProductRatingsNetworkService.class);
        Call<ProductRating> call = productRatingsService.getRatings(retailCode, languageCode, productQuery);
        // Log the request URL; building it fails if a path value is null
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }
        call.enqueue(new Callback<ProductRating>() {
            @Override
            public void onResponse(Call<ProductRating> call,
                                   Response<ProductRating> response) {
                // Non-2xx responses go to onRequestFailure with their status code and a default
                // rating.
                if (!response.isSuccessful()) {
                    Timber.w("onRequestFailure, response code: %d", response.code());
                    callback.onRequestFailure(new Pair<>(retailItemCommunication, new ProductRating()), response.code());
                    return;
                }

                ProductRating productRatings;
                // A 2xx code other than 200, such as 204, still counts as success but carries a
                // default rating instead of the body.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    // Unable to fetch ratings - use the default ratings
                    productRatings = new ProductRating();
                } else {
                    productRatings = response.body();
                }

                // A 200 with a null body is routed to this Callback's own onFailure, which logs it
                // and reports a default rating.
                if (productRatings == null) {
                    onFailure(call, new Exception("No product rating returned for: " + productQuery));
                } else {
                    callback.onSuccess(new Pair<>(retailItemCommunication, productRatings), response.code());
                }
            }

            @Override
            public void onFailure(Call<ProductRating> call,
                                  Throwable throwable) {
                Timber.w(throwable, "Unable to get product ratings");
                // The original item is paired with a fresh default rating so the manager can still
                // notify listeners for that key.
                callback.onFailure(new Pair<>(retailItemCommunication, new ProductRating()), throwable);
            }
        });
    }
}
