/*
 * Robolectric test of the Compose information screen, with its entries supplied as Firebase Remote
 * Config defaults instead of a fetch. Setup selects Sweden with English, so the test expects each
 * entry's English title and action. It finds rows by their text and checks the view intents their
 * clicks start.
 */
package com.selravik.kompis.information

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.config.model.Country
import com.selravik.vision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Compose information screen: one row a configured entry in the user's language, then the
 * device and EULA links; a row opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class InformationActivityTest {

    /**
     * Empty rule: it attaches to whatever activity ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun configureTheEntries() {
        // Country built by Gson from JSON with only its code and name set; the second argument is
        // null.
        AppConfigManager.getInstance().updateSelectedCountry(
            Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country::class.java), null)
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd")
        // One entry with both English and local texts. The test clicks the English title and
        // expects the English action, so the local fields must go unused.
        val information = "{information: [{title_en: 'Opening hours', title_lc: 'Öppettider', link_type: 'hours', " +
            "action_en: '$HOURS_URL', action_lc: 'https://shop.example/sv/hours'}]}"
        // setDefaultsAsync returns a Task, which the loop below waits on.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("information" to information, "deviceUtil" to DEVICE_URL, "eula_IKEA" to EULA_URL))
        // Up to 200 rounds, each idling the main looper and sleeping 10 ms while the Task is
        // incomplete. Rounds after completion do nothing, and the test goes on even if the Task
        // never completes.
        repeat(200) {
            if (!defaults.isComplete) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }

    @Test
    fun theConfiguredEntryAndTheEulaOpenTheirPages() {
        val scenario = ActivityScenario.launch(InformationActivity::class.java)
        // The device row must exist, though it is never clicked.
        compose.onNodeWithText(app.getString(R.string.device_information)).assertExists()

        compose.onNodeWithText("Opening hours").performClick()
        // onActivity runs on the main thread, where the shadow holds the intents the click
        // started.
        scenario.onActivity { activity ->
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page.action)
            // Only a prefix is checked for the entry, while the EULA link must match exactly.
            assertTrue(page.dataString!!.startsWith(HOURS_URL))
        }

        compose.onNodeWithText(app.getString(R.string.eula_label)).performClick()
        scenario.onActivity { activity ->
            assertEquals(EULA_URL, shadowOf(activity).nextStartedActivity.dataString)
        }
    }

    /**
     * Links the defaults supply and the assertions compare against.
     */
    private companion object {
        const val HOURS_URL = "https://shop.example/hours"
        const val DEVICE_URL = "https://device.example/info"
        const val EULA_URL = "https://shop.example/eula"
    }
}
