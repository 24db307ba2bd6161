package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.shoppinglist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The create-list screen as a guest uses it: a blank name is refused with the field's error, a
 * typed name becomes the guest's list and goes back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class CreateWishlistActivityTest {

    @get:Rule
    val rule = createAndroidComposeRule<CreateWishlistActivity>()

    @Test
    fun aGuestNamesTheirList() {
        AppPreferenceManager.getInstance().guestDefaultFav = ""
        val activity = rule.activity
        val save = activity.getString(R.string.save)

        rule.onNodeWithText(save).performClick()
        rule.onNodeWithText("Name cannot be empty").assertExists()
        assertEquals("", AppPreferenceManager.getInstance().guestDefaultFav)

        rule.onNode(hasSetTextAction()).performTextInput("Kitchen")
        rule.onNodeWithText(save).performClick()
        rule.waitForIdle()

        assertEquals("Kitchen", AppPreferenceManager.getInstance().guestDefaultFav)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Kitchen", shadowOf(activity).resultIntent.getStringExtra("BAG_NAME"))
    }
}
