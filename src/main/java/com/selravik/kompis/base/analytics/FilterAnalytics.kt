package com.selravik.kompis.base.analytics

import android.os.Bundle
import kotlin.jvm.JvmStatic

object FilterAnalytics {


    //product list sort keys and values
    const val SORT_VALUE: String = "sort_by"
    const val FILTER_VALUE: String = "filter_by"
    const val FILTER_SORT_VALUE: String = "filter_sort_value"
    const val IS_FILTER_RESET: String = "is_filter_reset"
    const val RESET_FILTER: String = "reset_filter"
    /**
     * Track sort By and Filter by in product list screen
     * @param bundle
     * @param event
     */
    @JvmStatic
    fun trackFilter(bundle: Bundle, event: String) {
        // The caller builds the bundle, for example with SORT_VALUE or FILTER_VALUE keys. It is
        // forwarded as given, and no keys are added here.
        Analytics.firebaseTrack(event, bundle)
    }
}
