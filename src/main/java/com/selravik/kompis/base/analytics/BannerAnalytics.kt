/*
 * Holds the event names and parameter keys for banner taps and for screens opened from a banner.
 * Each tracking method builds a fresh Bundle and sends it through the FirebaseAnalyticsController
 * singleton.
 */
package com.selravik.kompis.base.analytics

import android.os.Bundle
import android.text.TextUtils
import kotlin.jvm.JvmStatic

object BannerAnalytics {

    const val BANNER_CLICK = "banner_Click"
    const val CART_OPEN_FROM_BANNER = "cart_open_from_banner"
    const val SNG_OPEN_FROM_BANNER = "sng_open_from_banner"
    const val PIP_OPEN_FROM_BANNER = "pip_open_from_banner"
    const val PROFILE_OPEN_FROM_BANNER = "profile_open_from_banner"
    const val PLP_OPEN_FROM_BANNER = "plp_open_from_banner"

    const val ACTION_EN = "action"
    const val BROWSE_OPEN_FROM_BANNER = "browse_open_from_banner"
    const val WEBURL_OPEN_FROM_BANNER = "weburl_open_from_banner"

    const val MESSAGE_EN = "message"
    const val DATE_START = "scheduleDateStart"
    const val DATE_END = "scheduleDateEnd"
    const val TYPE = "type"

    const val SEARCH_TEXT = "search_text"
    const val ARTICLE_NUMBER = "article_number"
    const val WEB_URL = "web_URL"

    /**
     * This method is used to track specific banner around whole app
     * it takes 5 param for tracking
     */
    @JvmStatic
    fun trackBannerClick(action: String?, message: String?, startDate: String?,
                      endDate: String?, type: String?) {
        // All five values are stored as strings under fixed keys, and a null argument is stored as
        // a null value rather than being left out.
        val bundle = Bundle()
        bundle.putString(ACTION_EN, action)
        bundle.putString(MESSAGE_EN, message)
        bundle.putString(DATE_START, startDate)
        bundle.putString(DATE_END, endDate)
        bundle.putString(TYPE, type)
        FirebaseAnalyticsController.getInstance().firebaseTrack(BANNER_CLICK, bundle)
    }

    /**
     * to track a feature opened from a banner, with an optional extra key and value
     */
    @JvmStatic
    fun trackOpenFromBanner(event: String?, action: String?, resultKey: String?, resultValue: String?) {
        val bundle = Bundle()
        bundle.putString(ACTION_EN, action)
        // TextUtils.isEmpty is true for both null and "", so the extra pair is added only when a
        // real key is given. For example, ("pip_open_from_banner", "open", ARTICLE_NUMBER, "123")
        // sends action and article_number.
        if (!TextUtils.isEmpty(resultKey)) {
            bundle.putString(resultKey, resultValue)
        }
        // The event name comes from the caller, such as one of the *_OPEN_FROM_BANNER constants
        // above.
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }
}
