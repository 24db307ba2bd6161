package com.selravik.kompis.base.activities

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.selravik.kompis.base.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The energy label page a product opens: its title bar, and the cross that closes it. */
@RunWith(RobolectricTestRunner::class)
class EnergyInfoActivityTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theLabelPageShowsItsTitleAndClosesOnTheCross() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, EnergyInfoActivity::class.java)
            .putExtra("ENERGY_URL", "http://127.0.0.1/label.png")
        ActivityScenario.launch<EnergyInfoActivity>(intent).use { scenario ->
            var activity: EnergyInfoActivity? = null
            scenario.onActivity { activity = it }
            rule.onNodeWithText(context.getString(R.string.tech_inform)).assertExists()
            rule.onAllNodes(hasClickAction())[0].performClick()
            rule.waitForIdle()
            assertTrue(activity!!.isFinishing)
        }
    }
}
