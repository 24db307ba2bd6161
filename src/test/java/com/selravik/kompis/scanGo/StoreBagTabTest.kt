package com.selravik.kompis.scanGo

import android.Manifest
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selravik.ikano.store.R
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreCartFragment
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreFragment
import com.selravik.kompis.welcomescreen.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cart tab in a Scan & Go country: with a scanned item in the bag it opens on the store page,
 * which shows the store cart.
 */
@RunWith(RobolectricTestRunner::class)
class StoreBagTabTest {

    @Before
    fun setUp() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "isScanAndGoFeatureEnable" to true,
            // The cart tab is there when checkout is on.
            "enableCheckout" to true,
            "scanFeatureStores" to "{\"storeList\":[{\"store_id\":\"012\",\"store_name\":\"Kungshamn\"}]}"
        ))
        val cache = AppCacheScanGo.getInstance()
        cache.resetAppCache()
        cache.updateScanData("012", "Kungshamn", "", "")
        cache.updateRetailItemCom(RetailItemCommunication().apply {
            setItemNo("10000001")
            setItemType("ART")
            setPrice("10")
        }, 1, true)
        AppStart.waitFor { cache.getAllProductsQty() == 1 }
    }

    @After
    fun tearDown() {
        AppStart.stop()
    }

    @Test
    fun theCartTabOpensOnTheStoreBag() {
        val welcome = AppStart.returningUser()
        val cart = AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_CART)
        assertTrue(cart is OnlineAndStoreCartFragment)
        cart as OnlineAndStoreCartFragment
        repeat(40) { AppStart.idle() }
        val storePage = cart.childFragmentManager.fragments.filterIsInstance<ShoppingBagStoreFragment>().single()
        val page = storePage.requireView()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.compose_view).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_layout).visibility)
    }
}
