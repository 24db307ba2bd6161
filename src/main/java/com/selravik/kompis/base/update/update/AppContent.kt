/*
 * Builds the Compose screen for the app-update activity from per-country migration settings.
 * AppContent looks up the country's data in the config singleton and intercepts back presses. It
 * then lays out a scaffold with UpdateAppContent in the bottom bar and UpdateAppDescription
 * filling the area above. Which text the description shows depends on flags read from the
 * activity. Missing config shows empty text instead of failing.
 */
package com.selravik.kompis.base.update.update

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.R
import com.selravik.kompis.base.update.CountryData
import com.selravik.kompis.component.NotosBold as notosBold

// Screen content set from UpdateAppActivity.onCreate
@Composable
internal fun AppContent(countryCode: String,
                        activity: UpdateAppActivity,
                        selectedCountryCode: String?) {
        val context = LocalContext.current
        // Any null along this chain, including getInstance(), makes countryData null, and both
        // children get that null as is.
        val countryData: CountryData? = AppConfigManager.getInstance()?.newAppMigrationConfig?.getCountryData(countryCode)
        // While this screen is composed, back presses go to NoOpAction rather than the default
        // handling.
        BackHandler(onBack = NoOpAction)
            // The scaffold's inner padding goes to the description so its centered text is not
            // drawn under the bottom bar.
            Scaffold(
                bottomBar = { UpdateAppContent(activity = activity, context = context, data = countryData) },
                containerColor = colorResource(id = R.color.yellow_splash_background),
                content = { padding -> UpdateAppDescription(activity = activity, countryData = countryData, modifier = Modifier.padding(padding)) }
            )
}

/**
 * The title and text of the update screen, or of the switch-back screen when another country is
 * active; a close button when the intent allows it.
 */
@Composable
private fun UpdateAppDescription(activity: UpdateAppActivity, countryData: CountryData?, modifier: Modifier) {
    // This is null when countryData is null or the chosen screen entry is absent.
    val info = if (activity.isShowingUpdateScreen) countryData?.downloadNewAppScreen else countryData?.switchBackCountryScreen
    Box(modifier = modifier.fillMaxSize()) {
        if (activity.isShowClose) {
            // Box stacks its children, so the button sits in the top-end corner over the centered
            // column.
            IconButton(onClick = DismissAppAction(activity), modifier = Modifier.align(Alignment.TopEnd), content = closeIconContent)
        }
        Column(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 45.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The empty-string fallback keeps both Text slots laid out when no screen info exists.
            Text(text = info?.getTitle() ?: "", color = Color.Black, fontFamily = notosBold, fontSize = 24.sp, textAlign = TextAlign.Center)
            Text(text = info?.getSubtitle() ?: "", color = Color.Black, textAlign = TextAlign.Center)
        }
    }
}
