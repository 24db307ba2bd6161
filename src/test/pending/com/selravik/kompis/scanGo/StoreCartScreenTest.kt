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
import com.selravik.kompis.base.config.model.Country
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ViewModelFactory
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreViewModel
import com.selravik.kompis.scanGo.storeBagScreen.StoreCartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The store cart page with a scanned item: marking it collected and going to the checkout code.
 */
@RunWith(RobolectricTestRunner::class)
class StoreCartScreenTest {

    @get:Rule
    val compose = createAndroidComposeRule<ScanAndGoTips>()

    private lateinit var viewModel: ShoppingBagStoreViewModel

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val config = AppConfigManager.getInstance()
        config.updateSelectedCountry(Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country::class.java), null)
        config.setPreviousCountry(config.country!!)
        val cache = AppCacheScanGo.getInstance()
        cache.resetAppCache()
        cache.updateScanData("012", "Kungshamn", "", "")
        cache.updateRetailItemCom(RetailItemCommunication().apply {
            setItemNo("10000001")
            setItemType("ART")
            setPrice("10")
        }, 1, true)
        val end = System.currentTimeMillis() + 10_000
        while (cache.getAllProductsQty() != 1 && System.currentTimeMillis() < end) Thread.sleep(20)
        viewModel = ShoppingBagStoreViewModel(app)
        // The cart tab's store page draws this screen; here it takes the place of the tips.
        compose.runOnUiThread {
            compose.activity.setContent {
                StoreCartScreen(viewModel, ViewModelFactory.getSharedViewModel(), "Kungshamn", true)
            }
        }
    }

    @Test
    fun anItemIsMarkedCollectedAndTheCheckoutCodeOpens() {
        compose.onNodeWithText("Kungshamn").assertExists()
        assertEquals(Pair(false, 1), viewModel.isAllProductCollected())

        compose.onNodeWithText(compose.activity.getString(com.selravik.vision.R.string.collected)).performClick()
        compose.waitForIdle()
        assertEquals(Pair(true, 0), viewModel.isAllProductCollected())
        val end = System.currentTimeMillis() + 10_000
        while (AppCacheScanGo.getInstance().getSingleItem("10000001")?.isProductCollected != true) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
        }

        compose.onNodeWithText(compose.activity.getString(com.selravik.vision.R.string.generate_qr_checkout)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(GenerateQRCode::class.java.name, started.component?.className)
    }
}
