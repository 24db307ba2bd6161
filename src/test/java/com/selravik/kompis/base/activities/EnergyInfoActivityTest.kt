/*
 * Tests the energy label reached from a lamp's product page. Clicking the label on the page starts
 * the energy info activity with a URL extra, which is checked only for its leading "http". The
 * activity shows its title from resources, and clicking the first clickable node finishes it.
 */
package com.selravik.kompis.base.activities

import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.R
import com.selravik.product.ProductPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The energy label a lamp's page opens: its title bar, and the cross that closes it. */
@RunWith(RobolectricTestRunner::class)
class EnergyInfoActivityTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        AppStart.stop()
    }

    @Test
    fun theLampsLabelOpensFromItsPageShowsItsTitleAndClosesOnTheCross() {
        val page = ProductPage.open("New products", "GLIMT", "Table lamp").requireView()
        val label = page.findViewById<View>(com.selravik.product.R.id.energyLabelNew)
        assertEquals(View.VISIBLE, label.visibility)
        label.performClick()

        val activity = AppStart.next() as EnergyInfoActivity
        // Only the first four characters are compared; a missing extra throws at the !! and a
        // value shorter than four characters throws in substring.
        assertEquals("http", activity.intent.getStringExtra("ENERGY_URL")!!.substring(0, 4))
        rule.onNodeWithText(activity.getString(R.string.tech_inform)).assertExists()
        // The first node with a click action is the cross in the title bar.
        rule.onAllNodes(hasClickAction())[0].performClick()
        // Waiting for idle lets the click's effect run before finishing is checked.
        rule.waitForIdle()
        assertTrue(activity.isFinishing)
    }
}
