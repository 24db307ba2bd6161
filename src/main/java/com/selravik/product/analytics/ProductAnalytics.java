/*
 * Sends product-screen analytics events, each built as a Bundle of string parameters under fixed
 * event and parameter names. Three of the methods take an item id, return without tracking when it
 * is empty, and go through Analytics.firebaseTrack. trackContent sends to
 * FirebaseAnalyticsController directly and always sends, even with empty values. The nested
 * Product class holds every event name, parameter key and value used here.
 */
package com.selravik.product.analytics;

import android.os.Bundle;

import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.util.StringUtil;

/**
 * Class containing product screen related analytics tracking.
 */

public final class ProductAnalytics {

    private ProductAnalytics() {
        // private to prevent instantiation
    }

    public static void productViewed(String itemId) {
        // An empty or missing id ends the call without sending anything, and the two methods below
        // do the same.
        if (StringUtil.isEmpty(itemId)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(Product.Parameter.ITEM_ID, itemId);

        Analytics.firebaseTrack(Product.Event.VIEW, params);
    }

    public static void productViewedFromNotification(String itemId) {
        if (StringUtil.isEmpty(itemId)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(Product.Parameter.ITEM_ID, itemId);
        Analytics.firebaseTrack(Product.Event.VIEW_FROM_NOTIFICATION, params);
    }

    public static void productShared(String itemId) {
        if (StringUtil.isEmpty(itemId)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(Product.Parameter.ITEM_ID, itemId);
        // Share events also carry a fixed content type, so each share is tagged as a product
        // share.
        params.putString(Product.Parameter.CONTENT_TYPE, Product.Value.CONTENT_TYPE_PRODUCT);
        Analytics.firebaseTrack(Product.Event.SHARE, params);
    }

    /**
     * Unlike the methods above, this one does no empty check, so null or empty arguments are still
     * placed in the bundle and sent.
     */
    public static void trackContent(String contentType, String contentID) {
        Bundle params = new Bundle();
        params.putString(Product.Parameter.CONTENT_TYPE, contentType);
        params.putString(Product.Parameter.ITEM_ID, contentID);

        FirebaseAnalyticsController.getInstance().firebaseTrack(Product.Event.SELECT_CONTENT, params);
    }

    /**
     * Event names, parameter keys and values are kept here so that every method uses the same
     * strings.
     */
    private static final class Product {

        static final class Event {

            static final String VIEW = "view_item";
            static final String SHARE = "share";
            static final String VIEW_FROM_NOTIFICATION = "pip_open_from_notification";
            static final String SELECT_CONTENT = "select_content";
        }

        static final class Value {

            static final String CONTENT_TYPE_PRODUCT = "product";
        }

        static final class Parameter {

            static final String ITEM_ID = "item_id";
            static final String CONTENT_TYPE = "content_type";
        }

    }
}
