/*
 * Singleton request manager that fetches a ProductRating for a RetailItemCommunication key.
 * loadDataFromCloud hands the key to ProductRatingsService along with one shared callback.
 * Success, HTTP failure and exception are all forwarded the same way to notifyDataUpdated with the
 * item and a rating, so listeners receive a default rating rather than an error when a request
 * fails.
 */
package com.selravik.product.ratings;

import android.util.Pair;

import com.selravik.kompis.base.managers.BaseRequestManager;
import com.selravik.kompis.base.network.NetworkItemCallback;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.ratings.model.ProductRating;

/**
 * Manager for requesting the {@link ProductRating} of a product.
 */
public class ProductRatingsManager extends BaseRequestManager<RetailItemCommunication, ProductRating> {

    private ProductRatingsManager() {
        // Hide the constructor, so we enforce use of #getInstance
    }

    public static ProductRatingsManager getInstance() {
        // The instance is created when LazyHolder is first initialised, which happens on the first
        // getInstance call.
        return LazyHolder.INSTANCE;
    }

    @Override protected void loadDataFromCloud(RetailItemCommunication key) {
        ProductRatingsService.getRatings(key, mCallback);
    }

    /**
     * The service pairs the requested item with a rating on every path, so key.first is the key
     * the data is reported under and key.second is the value.
     */
    private final NetworkItemCallback<Pair<RetailItemCommunication, ProductRating>> mCallback = new NetworkItemCallback<Pair<RetailItemCommunication, ProductRating>>() {
        @Override public void onSuccess(Pair<RetailItemCommunication, ProductRating> key, int responseCode) {
            notifyDataUpdated(key.first, key.second);
        }

        // A non-2xx response is reported like a success, carrying the default rating built by the
        // service.
        @Override public void onRequestFailure(Pair<RetailItemCommunication, ProductRating> key, int responseCode) {
            notifyDataUpdated(key.first, key.second);
        }

        // Thrown errors and invalid input are also turned into a data update with a default
        // rating; the Throwable itself is dropped here.
        @Override public void onFailure(Pair<RetailItemCommunication, ProductRating> key, Throwable throwable) {
            notifyDataUpdated(key.first, key.second);
        }
    };

    private static class LazyHolder {
        private static final ProductRatingsManager INSTANCE = new ProductRatingsManager();
    }
}
