/*
 * Holds the event names for favourite-list actions and the keys of their parameters. A single
 * method puts the list id, item id and list name into a Bundle and sends it under the caller's
 * event name through FirebaseAnalyticsController.
 */
package com.selravik.kompis.base.analytics

import android.os.Bundle
import kotlin.jvm.JvmStatic

object FavouriteAnalytics {

    // Favourite List Event
    const val CREATE_DEFAULT_LIST = "create_default_fav_list"
    const val CREATE_FAVOURITE_LIST = "create_fav_list"
    const val DELETE_FAVOURITE_LIST = "delete_fav_list"
    const val RENAME_FAVOURITE_LIST = "rename_fav_list"
    const val ADD_ALL_TO_CART_FROM_FAV = "add_all_to_cart_from_fav"
    const val VIEW_ALL_FAVOURITE_LIST = "view_all_fav_list"
    const val VIEW_FAVOURITE_LIST_ITEM = "view_fav_list_items"
    const val SELECT_FAV_LIST = "select_fav_list"

    // Favourite Transactional Event
    const val ADD_ITEM_FAV_LIST = "add_item_to_fav_list"
    const val DELETE_FAVOURITE_ITEMS = "delete_fav_items"
    const val SHOP_NOW_CLICK = "shop_now_click"

    // Favourite ListItem Parameters
    private const val FAV_LIST_ID = "fav_list_id"
    private const val FAV_NAME = "fav_name"
    const val ITEM = "item_id"
    /**
     * track favourite list activity event according type
     *
     *
     * @param favId  favourite id
     * @param event    action for tracking
     */
    @JvmStatic
    fun trackFavourite(favId: String?, itemId: String?, favName: String? = "", event: String) {
        // An omitted favName still sends the key with an empty string, while null arguments are
        // stored as null values. Because event comes after the defaulted favName, Kotlin callers
        // that skip favName must name the event argument.
        val bundle = Bundle()
        bundle.putString(FAV_LIST_ID, favId)
        bundle.putString(ITEM, itemId)
        bundle.putString(FAV_NAME, favName)
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }
}
