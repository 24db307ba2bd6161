package com.selravik.kompis.scanGo

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.vision.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The first scan from the store page shows the tips, then the store choice, which saves the store
 * of the empty bag. (One test a class: the app's remote configuration is set once a process.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TipsAndStoreChoiceTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        ScanGoStart.scanGoCountry()
    }

    @After
    fun tearDown() {
        AppStart.stop()
    }

    @Test
    fun theFirstScanShowsTheTipsThenSavesTheChosenStore() {
        val page = ScanGoStart.storePage(AppStart.returningUser())
        page.requireView().findViewById<View>(com.selravik.ikano.store.R.id.scanButton).performClick()
        val tips = AppStart.next() as ScanAndGoTips

        compose.onNodeWithText(ScanGoStart.text(R.string.continue_lable)).performClick()
        assertTrue(tips.isFinishing)
        val choice = AppStart.next() as ShoppingBagStoreList
        compose.onNodeWithText("Västkusten").performClick()
        compose.onNodeWithText(ScanGoStart.text(R.string.start_scanning)).performClick()
        compose.onNodeWithText(ScanGoStart.text(R.string.yes)).performClick()
        compose.waitForIdle()

        assertEquals("014", AppCacheScanGo.getInstance().getScanInfo()?.storeNo)
        assertTrue(choice.isFinishing)
    }
}
