package com.selravik.kompis.promotion;

import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.List;

/**
 * Manager for popular products. There is one instance per process, so the carousel and the full
 * list share its cached data and its callbacks.
 */
class PopularProductsManager extends PromotionProductsManager {

    private PopularProductsManager() {
    }

    /**
     * Singleton - inner class holder inner class
     * This ensures a lazy singleton, not created until first used
     */
    private static class LazyHolder {

        /**
         * Singleton atomic init.
         */
        private static final PopularProductsManager INSTANCE = new PopularProductsManager();
    }

    /**
     * Get instance.
     */
    public static PopularProductsManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Fetches the popular-products set; the base class callback appends the result, or publishes
     * the empty or failure state.
     */
    @Override void loadProductsFromCloud(
            final NetworkCallback<List<RetailItemCommunication>> callback) {
        PromotionProductsService.getPopularProducts(callback);
    }
}
