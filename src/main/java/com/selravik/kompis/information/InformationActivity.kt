package com.selravik.kompis.information

import android.content.Context
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.information.InformationData
import com.selravik.kompis.base.util.ChromeCustomTabsHelper

fun openUrl(
    context: Context,
    informationData: InformationData,
) {
    // Only the action and link_type fields are used; other InformationData fields are ignored.
    getUrlFromConfigAndOpen(context, informationData.action, informationData.link_type)
}

private fun getUrlFromConfigAndOpen(
    context: Context,
    url: String?,
    linkType: String?,
) {
    // A null or blank URL does nothing: no tracking event and no tab.
    if (!url.isNullOrBlank()) {
        // The tagged URL is both tracked and opened, so the exit event records the exact address
        // shown.
        val completeUrl = UsageTracker.i().appendTags(url, linkType)
        UsageTracker.i().trackExitApp(linkType, completeUrl, UsageTracker.ScreenType.INFORMATION)
        ChromeCustomTabsHelper.openUrl(context, completeUrl)
    }
}
