/*
 * Holds app-wide values. Recently viewed items are stored through ModelPreferences. The
 * country-changed flag and the selected bag id and name live only in memory, for the life of the
 * process. init must run first so that ModelPreferences can read and write.
 */
package com.selravik.kompis.base

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.selravik.kompis.base.products.model.RetailItemCommunication
import java.lang.reflect.Type

object IkeaAppManager {
    const val MAX_NUMBER_OF_RECENTLY_VIEWED = 25
    private const val RECENT_VIEWED = "recent_viewed"

    @JvmStatic
    fun init(context: Context) {
        ModelPreferences.init(context)
    }

    @JvmStatic
    fun saveRecentViewed(recentViewed: List<RetailItemCommunication?>) {
        // The key is prefixed with the current language code, so each language code keeps its own
        // stored list and a language switch reads a different one.
        ModelPreferences.putList(AppConfigManager.getInstance().languageCode + RECENT_VIEWED, recentViewed)
    }

    @JvmStatic
    fun getRecentViewed(): List<RetailItemCommunication>? {
        // The TypeToken keeps the element type, so Gson rebuilds RetailItemCommunication objects
        // rather than generic maps.
        val type: Type = object : TypeToken<List<RetailItemCommunication?>?>(){}.type
        return ModelPreferences.getList(AppConfigManager.getInstance().languageCode + RECENT_VIEWED, type)
    }

    fun clearRecentViewed() {
        saveRecentViewed(ArrayList())
    }

    private var countryChanged = false

    @JvmStatic
    var isCountryChanged: Boolean
        get() = countryChanged
        @JvmName("setIsCountryChanged")
        set(value) {
            countryChanged = value
        }

    private var selectedBagId: String = ""
    private var selectedBagName: String = ""

    @JvmStatic
    fun getSelectedBagId() = selectedBagId

    @JvmStatic
    fun setSelectedBagId(bagId: String) {
        selectedBagId = bagId
    }

    @JvmStatic
    fun getSelectedBagName() = selectedBagName

    @JvmStatic
    fun setSelectedBagName(bagName: String) {
        selectedBagName = bagName
    }
}
