package com.selravik.kompis.scanGo

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.BackendRepository
import com.selravik.kompis.base.config.model.Country
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * A scanned combination's tag: its parts are listed from the store's backend (the stand-in) and
 * added to the store bag together.
 * Pending: passes alone and with the other Scan & Go tests, but not after some tests of other parts
 * in the full run (the product page never reaches the parts list there; state left by an earlier test).
 */
@RunWith(RobolectricTestRunner::class)
class CombinationScanTest {

    init {
        // What the scanner has set before it opens the product page (VisionActivityML.goToPIP).
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start())
        val config = AppConfigManager.getInstance()
        config.updateSelectedCountry(Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country::class.java), null)
        config.updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd")
        AppCacheScanGo.getInstance().resetAppCache()
        AppCacheScanGo.getInstance().updateScanData("012", "Kungshamn", "", "")
        val shared = ViewModelFactory.getSharedViewModel()
        shared.productCombinationId.value = "10000011"
        shared.productIdSG.value = ""
        shared.isOpenPIPFromScan.value = true
    }

    @get:Rule
    val compose = createAndroidComposeRule<ProductDetailActivityForScan>()

    @After
    fun tearDown() {
        Backend.stop()
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theWholeCombinationGoesIntoTheBag() {
        val add = ApplicationProvider.getApplicationContext<android.app.Application>().getString(com.selravik.vision.R.string.add_this_comb)
        compose.waitUntilAtLeastOneExists(hasText(add), 10_000)
        compose.onNodeWithText(add).performClick()
        compose.waitForIdle()

        assertEquals(24, shadowOf(compose.activity).resultCode)
        val cache = AppCacheScanGo.getInstance()
        val end = System.currentTimeMillis() + 10_000
        while (cache.getAllProductsQty() != 5 && System.currentTimeMillis() < end) Thread.sleep(20)
        // One table and four chairs.
        assertEquals(mapOf("10000001" to 1, "10000003" to 4), cache.getAllProducts()!!.associate { it.itemNo to it.itemQty })
    }
}
