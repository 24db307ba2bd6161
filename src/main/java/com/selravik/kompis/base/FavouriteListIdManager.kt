/*
 * Keeps wishlist product ids in an in-memory list and saves the whole list to SharedPreferences as
 * one comma-joined string after each change. init must run before the first read or write, because
 * the lazy cache loads from prefs on first use.
 */
package com.selravik.kompis.base

import android.content.Context
import android.content.SharedPreferences

object FavouriteListIdManager {
    private lateinit var prefs: SharedPreferences
    private const val PREF_NAME = "favourite_list_pref"
    private const val KEY_PRODUCT_IDS = "product_ids"

    const val BAG_ID: String = "BAG_ID"
    const val BAG_NAME: String = "BAG_NAME"

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Loaded once on first access; after that, changes go to this list and are saved, never
     * reloaded.
     */
    private val productIdsCache: ArrayList<String> by lazy {
        ArrayList(loadProductIds())
    }

    /**
     * Returns the cache itself, so later adds and removes show up in a list obtained earlier.
     */
    fun getProductIds(): List<String> {
        return productIdsCache
    }

    fun addProduct(productId: String) {
        if (!productIdsCache.contains(productId)) {
            productIdsCache.add(productId)
            saveProductIds(productIdsCache)
        }
    }

    fun removeProduct(productId: String) {
        if (productIdsCache.remove(productId)) {
            saveProductIds(productIdsCache)
        }
    }

    fun clearWishlist() {
        productIdsCache.clear()
        saveProductIds(productIdsCache)
    }

    fun isInWishlist(productId: String): Boolean {
        return productIdsCache.contains(productId)
    }

    private fun saveProductIds(ids: List<String>) {
        prefs.edit()
            .putString(KEY_PRODUCT_IDS, ids.joinToString(","))
            .apply()
    }

    private fun loadProductIds(): List<String> {
        val str = prefs.getString(KEY_PRODUCT_IDS, "") ?: ""
        // An empty stored string gives an empty list, since splitting "" would yield one empty id.
        return if (str.isEmpty()) emptyList() else str.split(",")
    }
}
