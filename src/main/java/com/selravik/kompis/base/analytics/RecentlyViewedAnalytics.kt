/*
 * Sends recently-viewed interaction events through FirebaseAnalyticsController, with one public
 * method per event name. Each method builds a fresh Bundle, adds only the non-null, non-empty
 * arguments under the shared key constants, then passes the event name and bundle to
 * firebaseTrack. No state is kept between calls, so the methods can be called in any order.
 */
package com.selravik.kompis.base.analytics

import android.os.Bundle

import kotlin.jvm.JvmStatic

object RecentlyViewedAnalytics {

    /**
     * Parameter keys shared by every tracking method; each is set only when its matching argument
     * is non-null and non-empty.
     */
    private const val ITEM_ID = "item_id"
    private const val ITEM_NAME = "item_name"
    private const val SCREEN_NAME = "screen_name"

    // === Event-Namen ===
    const val RECENTLY_VIEW_ALL = "recently_view_all"
    const val RECENTLY_VIEW_CLEAR = "recently_view_clear"
    const val RECENTLY_VIEW_PRODUCT_CLICK = "recently_view_product_click"
    const val RECENTLY_VIEW_ADD_TO_CART = "recently_view_add_to_cart"
    const val RECENTLY_VIEW_WISHLIST_CLICK = "recently_view_wishlist_click"

    @JvmStatic
    fun trackRecentlyViewAll(screenName: String?) {
        val bundle = Bundle().apply {
            // A null or empty screenName leaves the bundle empty, so the event is still sent, just
            // without a screen_name parameter.
            if (!screenName.isNullOrEmpty()) putString(SCREEN_NAME, screenName)
        }
        FirebaseAnalyticsController.getInstance().firebaseTrack(RECENTLY_VIEW_ALL, bundle)
    }

    @JvmStatic
    fun trackRecentlyViewClear(screenName: String?) {
        val bundle = Bundle().apply {
            if (!screenName.isNullOrEmpty()) putString(SCREEN_NAME, screenName)
        }
        FirebaseAnalyticsController.getInstance().firebaseTrack(RECENTLY_VIEW_CLEAR, bundle)
    }

    @JvmStatic
    fun trackRecentlyViewProductClick(itemId: String?, itemName: String?, screenName: String?) {
        val bundle = Bundle().apply {
            // Each argument is checked on its own, so itemId "42" with a null itemName sends only
            // item_id and screen_name.
            if (!itemId.isNullOrEmpty()) putString(ITEM_ID, itemId)
            if (!itemName.isNullOrEmpty()) putString(ITEM_NAME, itemName)
            if (!screenName.isNullOrEmpty()) putString(SCREEN_NAME, screenName)
        }
        FirebaseAnalyticsController.getInstance().firebaseTrack(RECENTLY_VIEW_PRODUCT_CLICK, bundle)
    }

    @JvmStatic
    fun trackRecentlyViewAddToCart(itemId: String?, itemName: String?, screenName: String?) {
        val bundle = Bundle().apply {
            if (!itemId.isNullOrEmpty()) putString(ITEM_ID, itemId)
            if (!itemName.isNullOrEmpty()) putString(ITEM_NAME, itemName)
            if (!screenName.isNullOrEmpty()) putString(SCREEN_NAME, screenName)
        }
        FirebaseAnalyticsController.getInstance().firebaseTrack(RECENTLY_VIEW_ADD_TO_CART, bundle)
    }

    @JvmStatic
    fun trackRecentlyViewWishlistClick(screenName: String?) {
        val bundle = Bundle().apply {
            if (!screenName.isNullOrEmpty()) putString(SCREEN_NAME, screenName)
        }
        FirebaseAnalyticsController.getInstance().firebaseTrack(RECENTLY_VIEW_WISHLIST_CLICK, bundle)
    }
}
