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
 * The store choice from the store page: the first scan shows the tips, then the choice, which saves
 * the store of the empty bag; the store header of a filled bag changes its store after the stock
 * check there.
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

    @Test
    fun aNewlyChosenStoreBecomesTheBagsStore() {
        // The bag already holds an item; its stock is checked at the new store.
        val welcome = AppStart.returningUser()
        ScanGoStart.inTheBag("10000001", 1)
        ScanGoStart.storePage(welcome)
        compose.onNodeWithText("Kungshamn").performClick()
        val choice = AppStart.next() as ShoppingBagStoreList

        compose.onNodeWithText("Västkusten").performClick()
        compose.onNodeWithText(ScanGoStart.text(R.string.confirm)).performClick()
        AppStart.waitFor { choice.isFinishing }
        assertEquals("014", AppCacheScanGo.getInstance().getScanInfo()?.storeNo)
        assertEquals("Västkusten", AppCacheScanGo.getInstance().getScanInfo()?.storeName)
    }
}
