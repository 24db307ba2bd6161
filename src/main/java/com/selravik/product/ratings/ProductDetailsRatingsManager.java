/*
 * Keeps one process-wide request manager for product rating summaries, keyed by ProductWithType.
 * loadDataFromCloud, the base class hook, hands each request to ProductDetailsRatingsService
 * together with mCallback. Each of the three callback outcomes reports back through
 * notifyDataUpdated with the original request and a summary.
 */
package com.selravik.product.ratings;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.managers.BaseRequestManager;
import com.selravik.kompis.base.network.NetworkItemCallback;
import com.selravik.product.ratings.model.ProductDetailsSummary;
import com.selravik.product.ratings.model.ProductWithType;

public class ProductDetailsRatingsManager extends BaseRequestManager<ProductWithType, ProductDetailsSummary> {

    /**
     * Success, HTTP failure and thrown failure all publish the same way. On the failure paths the
     * service supplies an empty ProductDetailsSummary, so listeners get a blank summary rather
     * than no update.
     */
    private final NetworkItemCallback<Pair<ProductWithType, ProductDetailsSummary>> mCallback = new NetworkItemCallback<Pair<ProductWithType, ProductDetailsSummary>>() {
        @Override
        public void onSuccess(@NonNull Pair<ProductWithType, ProductDetailsSummary> item, int successCode) {
            notifyDataUpdated(item.first, item.second);
        }

        @Override
        public void onRequestFailure(@NonNull Pair<ProductWithType, ProductDetailsSummary> item, int failureCode) {
            notifyDataUpdated(item.first, item.second);
        }

        @Override
        public void onFailure(@NonNull Pair<ProductWithType, ProductDetailsSummary> item, @NonNull Throwable throwable) {
            notifyDataUpdated(item.first, item.second);
        }
    };

    private ProductDetailsRatingsManager() {
    }

    public static ProductDetailsRatingsManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    protected void loadDataFromCloud(@NonNull ProductWithType request) {
        ProductDetailsRatingsService.getDetailsRatings(request, mCallback);
    }

    private static class LazyHolder {
        private static final ProductDetailsRatingsManager INSTANCE = new ProductDetailsRatingsManager();
    }
}
