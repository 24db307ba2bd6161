/*
 * Holds one shared instance, created on the first getInstance through the holder class. When the
 * base manager asks for data, the descriptor goes to the service. The callback then hands each
 * outcome back together with the descriptor it was made for. Failures carry the empty
 * ProductReviews the service builds, so listeners get an answer either way and can leave their
 * loading state.
 */
package com.selravik.product.reviews;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.managers.BaseRequestManager;
import com.selravik.kompis.base.network.NetworkItemCallback;
import com.selravik.product.reviews.model.ProductReviews;

/**
 * Process-wide singleton. Requests are ReviewDescriptor and results are ProductReviews; every
 * outcome publishes an update.
 */
public class ProductReviewsManager extends BaseRequestManager<ReviewDescriptor, ProductReviews> {

    /**
     * All three paths are the same: the result stays paired with its descriptor, so listeners can
     * tell which request it answers.
     */
    private final NetworkItemCallback<Pair<ReviewDescriptor, ProductReviews>> mCallback = new NetworkItemCallback<Pair<ReviewDescriptor, ProductReviews>>() {
        @Override
        public void onSuccess(@NonNull Pair<ReviewDescriptor, ProductReviews> item, int successCode) {
            notifyDataUpdated(item.first, item.second);
        }

        @Override
        public void onRequestFailure(@NonNull Pair<ReviewDescriptor, ProductReviews> item, int failureCode) {
            notifyDataUpdated(item.first, item.second);
        }

        @Override
        public void onFailure(@NonNull Pair<ReviewDescriptor, ProductReviews> item, @NonNull Throwable throwable) {
            notifyDataUpdated(item.first, item.second);
        }
    };

    private ProductReviewsManager() {
    }

    public static ProductReviewsManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    protected void loadDataFromCloud(@NonNull ReviewDescriptor request) {
        ProductReviewsService.getReviews(request, mCallback);
    }

    /**
     * The JVM initialises the holder class on its first use, which creates the instance lazily and
     * only once without explicit locking.
     */
    private static class LazyHolder {
        private static final ProductReviewsManager INSTANCE = new ProductReviewsManager();
    }
}
