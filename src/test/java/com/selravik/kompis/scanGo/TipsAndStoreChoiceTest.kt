package com.selravik.kompis.scanGo

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.BackendRepository
import com.selravik.kompis.base.config.model.Country
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ScanStores
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreViewModel
import com.selravik.vision.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend

/**
 * The Scan & Go tips lead to the store choice; choosing a store there makes it the bag's store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TipsAndStoreChoiceTest {

    @get:Rule
    val compose = createAndroidComposeRule<ScanAndGoTips>()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        Backend.stop()
    }

    @Test
    fun continuingFromTheTipsOpensTheStoreChoice() {
        compose.onNodeWithText(app.getString(R.string.continue_lable)).performClick()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(ShoppingBagStoreList::class.java.name, started.component?.className)
        assertFalse(started.getBooleanExtra("isStoreSelected", true))
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun aNewlyChosenStoreBecomesTheBagsStore() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start())
        val config = AppConfigManager.getInstance()
        config.updateSelectedCountry(Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country::class.java), null)
        config.updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd")
        val cache = AppCacheScanGo.getInstance()
        cache.resetAppCache()
        cache.updateScanData("012", "Kungshamn", "", "")
        // The bag already holds an item; its stock is checked at the new store.
        cache.updateRetailItemCom(RetailItemCommunication().apply {
            setItemNo("10000001")
            setItemType("ART")
            setPrice("10")
        }, 1, true)
        val filled = System.currentTimeMillis() + 10_000
        while (cache.getAllProductsQty() != 1 && System.currentTimeMillis() < filled) Thread.sleep(20)
        val viewModel = ShoppingBagStoreViewModel(app)
        val stores = listOf(ScanStores("012", "Kungshamn"), ScanStores("014", "Västkusten"))
        compose.runOnUiThread {
            compose.activity.setContent { StoreSelectionScreen(stores, "012", viewModel, true) }
        }

        compose.onNodeWithText("Västkusten").performClick()
        compose.onNodeWithText(app.getString(R.string.confirm)).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!compose.activity.isFinishing) {
            assertTrue("no answer from the stock check", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("014", cache.getScanInfo()?.storeNo)
        assertEquals("Västkusten", cache.getScanInfo()?.storeName)
    }
}
