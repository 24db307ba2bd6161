package com.selravik.kompis.scanGo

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
 * The store header of a filled bag opens the store choice; the chosen store becomes the bag's
 * store after the stock check there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StoreChoiceTest {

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
    fun aNewlyChosenStoreBecomesTheBagsStore() {
        // The bag already holds an item; its stock is checked at the new store.
        ScanGoStart.inTheBag("10000001", 1)
        ScanGoStart.storePage(AppStart.returningUser())
        compose.onNodeWithText("Kungshamn").performClick()
        val choice = AppStart.next() as ShoppingBagStoreList

        compose.onNodeWithText("Västkusten").performClick()
        compose.onNodeWithText(ScanGoStart.text(R.string.confirm)).performClick()
        AppStart.waitFor { choice.isFinishing }
        assertEquals("014", AppCacheScanGo.getInstance().getScanInfo()?.storeNo)
        assertEquals("Västkusten", AppCacheScanGo.getInstance().getScanInfo()?.storeName)
    }
}
