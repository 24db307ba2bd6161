/*
 * Launches the migration screen activity with a country extra and uses the Compose test rule to
 * check which screen remote config makes it show. setUp selects Sweden in English and sets a
 * remote config default with one entry for SE that holds two screens: one offering the download,
 * one explaining how to switch back. It then idles the looper while the defaults task runs. One
 * test stays in Sweden and checks that the button opens the store link. The other selects Norway
 * while the extra still says "se" and checks that the screen closes.
 */
package com.selravik.kompis.base.update.update

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController
import com.selravik.kompis.base.config.model.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The new app's screen: in the country that moved to the new app it offers the download; in
 * another country it tells the user how to switch back, and closes.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateAppTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        FirebaseAnalyticsController.initialize(app)
        AppConfigManager.init(app)
        AppConfigManager.getInstance().updateSelectedCountry(
            Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country::class.java), null)
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd")
        // Each screen fills only the English fields, leaves the local-language fields empty, and
        // carries the same store URL; the tests select English and look for the English texts.
        fun screen(title: String, text: String, button: String) =
            "{title_en: '$title', title_lc: '', description_en: '$text', description_lc: '', " +
                "primaryButtonText_en: '$button', primaryButtonText_lc: '', androidPlayStoreUrl: '$STORE_URL'}"
        val json = "{newAppMigrationCountryData: [{country: 'SE', enabled: true, " +
            "downloadNewAppScreen: ${screen("We have a new app", "Get it now", "Download")}, " +
            "switchBackCountryScreen: ${screen("Another country", "Switch back in the new app", "OK")}}]}"
        // While the task is not complete, each round idles the main looper and sleeps 10 ms, for
        // at most 200 rounds; once it completes, the remaining rounds do nothing. The loop does
        // not assert that the task finished.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("newAppMigration" to json))
        repeat(200) {
            if (!defaults.isComplete) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }

    @Test
    fun inItsCountryTheScreenOffersTheNewApp() {
        // The extra "se" matches the selected country, Sweden, so the download screen is expected.
        val scenario = ActivityScenario.launch<UpdateAppActivity>(intent("se"))
        compose.onNodeWithText("We have a new app").assertExists()
        compose.onNodeWithText("Download").performClick()

        // The shadow records the started intent instead of opening anything, so the test can check
        // its action and its URL.
        scenario.onActivity { activity ->
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals(Uri.parse(STORE_URL), store.data)
        }
    }

    @Test
    fun inAnotherCountryTheScreenTellsHowToSwitchBackAndCloses() {
        // Norway is selected while the extra stays "se", and that mismatch is what brings up the
        // switch-back screen.
        AppConfigManager.getInstance().updateSelectedCountry(
            Gson().fromJson("{countryCode: 'no', countryName: 'Norway'}", Country::class.java), null)
        val scenario = ActivityScenario.launch<UpdateAppActivity>(intent("se"))
        compose.onNodeWithText("Another country").assertExists()
        compose.onNodeWithText("OK").performClick()

        // Clicking OK on the switch-back screen finishes the activity.
        scenario.onActivity { activity -> assertTrue(activity.isFinishing) }
    }

    /**
     * The country name extra is always "Sweden"; only the country code changes between the tests.
     */
    private fun intent(country: String) = Intent(app, UpdateAppActivity::class.java)
        .putExtra(UpdateAppActivity.EXTRA_COUNTRY, country)
        .putExtra(UpdateAppActivity.EXTRA_COUNTRY_NAME, "Sweden")

    private companion object {
        const val STORE_URL = "https://store.example/new-app"
    }
}
