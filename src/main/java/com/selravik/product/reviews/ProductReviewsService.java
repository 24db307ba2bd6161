/*
 * Reads the language and retail codes from the app configuration, builds the product path segment,
 * and enqueues an asynchronous Retrofit call. Each outcome comes back to the callback paired with
 * the same descriptor. A failed status, an empty body or a thrown error each send a new empty
 * ProductReviews instead of a result.
 */
package com.selravik.product.reviews;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.NetworkItemCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.product.reviews.model.ProductReviews;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Enqueues a request for a page of a product's reviews. Every outcome reaches the callback; a
 * failure carries empty reviews.
 */
class ProductReviewsService {

    private ProductReviewsService() {
    }

    static void getReviews(@NonNull final ReviewDescriptor descriptor,
                           @NonNull final NetworkItemCallback<Pair<ReviewDescriptor, ProductReviews>> callback) {
        final String lc = AppConfigManager.getInstance().getLanguageCode();
        final String cc = AppConfigManager.getInstance().getRetailCode();
        // Example: type "ART" and product "123" give "ART,123", type first.
        final String productQuery = String.format(Locale.US, "%s,%s",
                descriptor.getProductWithType().getProductType(), descriptor.getProductWithType().getProductId());
        // Retrofit leaves out any query parameter whose value is null, so unset descriptor fields
        // are simply not sent.
        Call<ProductReviews> call = RetrofitHelper.getRetrofit().create(ProductReviewsNetworkService.class)
                .getReviews(cc, lc, productQuery, descriptor.getSort(), descriptor.getRating(),
                        descriptor.getContentLocale(), descriptor.getLimit());
        call.enqueue(new Callback<ProductReviews>() {
            @Override
            public void onResponse(Call<ProductReviews> call, Response<ProductReviews> response) {
                // A non-2xx status or a missing body is reported as a request failure, with the
                // HTTP status code.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onRequestFailure(new Pair<>(descriptor, new ProductReviews()), response.code());
                } else {
                    callback.onSuccess(new Pair<>(descriptor, response.body()), response.code());
                }
            }

            @Override
            public void onFailure(Call<ProductReviews> call, Throwable t) {
                // Reached on network or conversion errors, when no HTTP response is available.
                callback.onFailure(new Pair<>(descriptor, new ProductReviews()), t);
            }
        });
    }

    interface ProductReviewsNetworkService {
        /**
         * The retail code comes before the language code in the path, matching the argument order
         * used in getReviews.
         */
        @GET("ratingsandreviews/v1/{cc}/{lc}/reviews/{product}")
        Call<ProductReviews> getReviews(@Path("cc") String cc, @Path("lc") String lc, @Path("product") String product,
                                        @Query("sort") String sort, @Query("rating") String rating,
                                        @Query("contentLocale") String contentLocale, @Query("limit") Integer limit);
    }
}
