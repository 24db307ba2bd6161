package com.selravik.kompis.information

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.information.InformationData
import com.selravik.kompis.base.util.ChromeCustomTabsHelper
import com.selravik.kompis.component.Notos
import com.selravik.vision.R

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

/**
 * The information screen's list: one row a configured entry, then the device and EULA links.
 */
@Composable
fun InformationContent(
    paddingValues: PaddingValues,
    informationItems: List<InformationData>,
    context: Context,
    deviceUrl: String?,
    activity: Activity,
    eulaUrl: String?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
    ) {
        informationItems.forEach { item ->
            InformationRow(item.title ?: "", OpenInformationAction(activity, item))
        }
        if (!deviceUrl.isNullOrBlank()) {
            InformationRow(context.getString(R.string.device_information), LaunchDeviceUrlAction(deviceUrl, context))
        }
        if (!eulaUrl.isNullOrBlank()) {
            InformationRow(context.getString(R.string.eula_label), LaunchEulaUrlAction(eulaUrl, context))
        }
    }
}

@Composable
private fun InformationRow(title: String, onClick: () -> Unit) {
    Text(
        text = title,
        color = colorResource(R.color.black),
        fontSize = dimensionResource(R.dimen.text_size_15sp).value.sp,
        fontFamily = Notos,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp)
    )
    HorizontalDivider(color = colorResource(R.color.mid_gray))
}
