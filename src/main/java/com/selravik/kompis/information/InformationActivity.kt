/*
 * Shows an information screen whose rows come from the app configuration. onCreate reads the
 * AppConfigManager singleton and passes its entries and URLs to InformationContent.
 * InformationContent emits one InformationRow per configured entry, then optional device and EULA
 * rows. The top bar's back arrow finishes the activity, and the bottom bar shows the text built by
 * getVersionNamePresentation. openUrl sends an entry's action through getUrlFromConfigAndOpen,
 * which tags and tracks the link before opening it.
 */
package com.selravik.kompis.information

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.activities.CenterAlignedAppTopBar
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.information.InformationData
import com.selravik.kompis.base.util.ChromeCustomTabsHelper
import com.selravik.kompis.component.Notos
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.vision.R

class InformationActivity : AppCompatActivity() {

    /**
     * Builds the version label as the localized key followed by the version value, with only the
     * key's characters in bold; for example, an 8-character key is bold on indexes 0 to 7, and "
     * 1.6.6" stays plain.
     */
    fun getVersionNamePresentation(): SpannableString {
        val kompisVersionKey = getString(R.string.version_number)
        // The leading space separates the value from the key, because the two strings are joined
        // without a separator.
        val versionValue = " 1.6.6"
        val spannableString = SpannableString(kompisVersionKey + versionValue)

        // Skipped for an empty key, where the span would cover zero characters.
        if (kompisVersionKey.isNotEmpty()) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                kompisVersionKey.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The outer Scaffold paints the white container, and the inner Scaffold lays out the top
        // bar, the bottom bar and the content.
        setContent {
            Scaffold(
                containerColor = Color.White
            ) { _ ->
                val context = LocalContext.current
                // getInstance may return null. In that case the screen gets an empty item list and
                // null URLs, so InformationContent draws no rows at all.
                val appConfigManager = AppConfigManager.getInstance()
                val informationItems = appConfigManager?.information ?: emptyList()
                val deviceUrl = appConfigManager?.deviceUtil
                val eulaUrl = appConfigManager?.eula

                // Registered but disabled, so the default back behaviour applies
                BackHandler(enabled = false) {
                    if (context is Activity) {
                        context.finish()
                    }
                }

                Scaffold(
                    topBar = {
                        CenterAlignedAppTopBar(
                            title = context.getString(R.string.information),
                            navigationIcon = Icons.Default.ArrowBack,
                            onNavigationClick = {
                                if (context is Activity) {
                                    // The type check skips finish when the composition's context
                                    // is not an Activity, and the arrow then does nothing.
                                    context.finish()
                                }
                            },
                            backgroundColor = colorResource(R.color.white),
                            contentColor = colorResource(R.color.black),
                            titleTextStyle = TextStyle(
                                fontSize = dimensionResource(R.dimen.text_size_15sp).value.sp,
                                fontFamily = notosBold
                            )
                        )
                    },
                    bottomBar = {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colorResource(R.color.white))
                                .padding(vertical = 10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Rendered centred above a 10dp spacer, on top of the column's own
                            // 10dp vertical padding.
                            Text(
                                text = getVersionNamePresentation().toString(),
                                color = colorResource(R.color.mid_gray),
                                fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp,
                                fontFamily = notos
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                ) { paddingValues ->
                    InformationContent(
                        paddingValues = paddingValues,
                        informationItems = informationItems,
                        context = context,
                        deviceUrl = deviceUrl,
                        activity = this@InformationActivity,
                        eulaUrl = eulaUrl
                    )
                }
            }
        }
    }
}

/**
 * Opens the link of a configured entry, using its action field as the URL and its link_type as the
 * tracking link type.
 */
fun openUrl(
    context: Context,
    informationData: InformationData,
) {
    getUrlFromConfigAndOpen(context, informationData.action, informationData.link_type)
}

/**
 * Does nothing for a null or blank URL. Otherwise UsageTracker.appendTags first extends the URL,
 * and the extended URL is logged as an app exit from the INFORMATION screen. Only then is it
 * opened in a custom tab, so the logged URL is the one opened.
 */
private fun getUrlFromConfigAndOpen(
    context: Context,
    url: String?,
    linkType: String?,
) {
    if (!url.isNullOrBlank()) {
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
    // Scrolls vertically so long configured lists stay reachable, and paddingValues keeps the rows
    // clear of the top and bottom bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
    ) {
        // Rows keep the configured order. A null title becomes an empty row that still reacts to
        // clicks.
        informationItems.forEach { item ->
            InformationRow(item.title ?: "", OpenInformationAction(activity, item))
        }
        // The device and EULA rows follow the configured entries and appear only when their URL is
        // non-blank.
        if (!deviceUrl.isNullOrBlank()) {
            InformationRow(context.getString(R.string.device_information), LaunchDeviceUrlAction(deviceUrl, context))
        }
        if (!eulaUrl.isNullOrBlank()) {
            InformationRow(context.getString(R.string.eula_label), LaunchEulaUrlAction(eulaUrl, context))
        }
    }
}

/**
 * Draws one full-width tappable title followed by a divider, including after the last row.
 * clickable comes before padding, so the padded area responds to taps too.
 */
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
