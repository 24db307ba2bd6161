/*
 * Fetches the ratings summary for one product with Retrofit and reports the result through a
 * NetworkItemCallback, paired with the request. getDetailsRatings reads the retail and language
 * codes from AppConfigManager and fills the path of the ProductDetailsRatingsNetworkService
 * endpoint. It then enqueues the call and maps each response case to onSuccess, onRequestFailure
 * or onFailure. Whenever no body is usable, it passes an empty ProductDetailsSummary.
 */
package com.selravik.product.ratings;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.NetworkItemCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.product.ratings.model.ProductDetailsSummary;
import com.selravik.product.ratings.model.ProductWithType;

import java.net.HttpURLConnection;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import timber.log.Timber;

class ProductDetailsRatingsService {

    private ProductDetailsRatingsService() {
    }

    static void getDetailsRatings(@NonNull final ProductWithType productWithType,
                                  @NonNull final NetworkItemCallback<Pair<ProductWithType, ProductDetailsSummary>> callback) {
        final String lc = AppConfigManager.getInstance().getLanguageCode();
        final String cc = AppConfigManager.getInstance().getRetailCode();
        // Locale.US keeps the formatting locale fixed; with type "ART" and ID "123" the product
        // path segment becomes "ART,123".
        final String productQuery = String.format(Locale.US, "%s,%s", productWithType.getProductType(), productWithType.getProductId());
        final Call<ProductDetailsSummary> productDetailsSummaryCall = RetrofitHelper.getRetrofit().create(ProductDetailsRatingsNetworkService.class).getDetailsRatings(cc, lc, productQuery);

        // Building the request URL for the log can throw, for instance when a path value is null;
        // the exception is only logged, and enqueue below still runs.
        try {
            Timber.d("Enqueue url: %s", productDetailsSummaryCall.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }

        productDetailsSummaryCall.enqueue(new Callback<ProductDetailsSummary>() {
            @Override
            public void onResponse(Call<ProductDetailsSummary> call, Response<ProductDetailsSummary> response) {
                // Non-2xx codes report the status with an empty summary instead of reading the
                // body.
                if (!response.isSuccessful()) {
                    Timber.w("onRequestFailure, response code: %d", response.code());
                    callback.onRequestFailure(new Pair<>(productWithType, new ProductDetailsSummary()), response.code());
                } else {
                    // A 2xx code other than 200, such as 204, yields an empty summary that goes to
                    // onSuccess; a 200 with a null body goes to onFailure below.
                    ProductDetailsSummary ps = response.code() != HttpURLConnection.HTTP_OK ? new ProductDetailsSummary() : response.body();
                    if (ps == null) {
                        Throwable t = new Exception("No product detail ratings returned for: " + productQuery);
                        // Calls this callback's own onFailure, which forwards an empty summary and
                        // the exception to the caller; the return stops onSuccess from also
                        // firing.
                        onFailure(call, t);
                        Timber.e(t);
                        return;
                    }
                    callback.onSuccess(new Pair<>(productWithType, ps), response.code());
                }
            }

            @Override
            public void onFailure(Call<ProductDetailsSummary> call, Throwable t) {
                Timber.w(t, "Unable to get product ratings");
                callback.onFailure(new Pair<>(productWithType, new ProductDetailsSummary()), t);
            }
        });
    }

    interface ProductDetailsRatingsNetworkService {
        @GET("ratingsandreviews/v1/{cc}/{lc}/summary/{product}")
        Call<ProductDetailsSummary> getDetailsRatings(@Path("cc") String cc, @Path("lc") String lc, @Path("product") String product);
    }
}
