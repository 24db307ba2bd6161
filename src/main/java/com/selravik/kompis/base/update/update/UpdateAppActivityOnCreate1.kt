package com.selravik.kompis.base.update.update

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.R
import com.selravik.kompis.base.update.CountryData
import kotlin.jvm.internal.Lambda

// Screen content set from UpdateAppActivity.onCreate
internal class UpdateAppActivityOnCreate1(private val countryCode: String,
                                          private val activity: UpdateAppActivity,
                                          private val selectedCountryCode: String) : Lambda<Unit>(2),
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read during composition, then passed to the bottom bar.
        val context = LocalContext.current
        // Null when the config manager or migration config is absent, or the country has no entry;
        // both bar and content get the same nullable value.
        val countryData: CountryData? = AppConfigManager.getInstance()?.newAppMigrationConfig?.getCountryData(countryCode)
        // Back presses go to this handler instead of the activity's default back behaviour.
        BackHandler(onBack = UpdateAppActivityOnCreateBack())
            Scaffold(
                bottomBar = UpdateAppActivityOnCreate2(activity = activity, context = context, countryData = countryData),
                containerColor = colorResource(id = R.color.yellow_splash_background),
                content = UpdateAppActivityOnCreate3(activity = activity, countryData = countryData, selectedCountryCode = selectedCountryCode)
            )
    }

}
