package com.selravik.kompis.scanGo

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.selravik.ikano.store.R
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.BackendRepository
import com.selravik.kompis.base.config.model.Country
import com.selravik.kompis.base.model.stores.StoreRef
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreCartFragment
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreFragment
import com.selravik.kompis.welcomescreen.WelcomeActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The cart tab in a Scan & Go store: with a scanned item in the bag it opens on the store page,
 * which shows the store cart.
 * Pending: WelcomeActivity.setShoppingCartTabIconForTooltip throws (mShoppingCartTabImageView is null)
 * when the favourite store is a scan store; the cart part of the test has not run yet.
 */
@RunWith(RobolectricTestRunner::class)
class StoreBagTabTest {

    @Before
    fun setUp() {
        // androidx.startup's provider starts WorkManager, as on a device (Robolectric starts no providers).
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start())
        val config = AppConfigManager.getInstance()
        config.updateSelectedConfig(Gson().fromJson("{\"countryCode\":\"se\",\"countryName\":\"Sweden\"}", Country::class.java),
            null, "English", "en", "dd/MM/yyyy")
        config.updateFirstTimeExp(false)
        config.saveFavStore(Gson().fromJson("{StoreNo: '012'}", StoreRef::class.java))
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
        val end = System.currentTimeMillis() + 10_000
        while (cache.getAllProductsQty() != 1 && System.currentTimeMillis() < end) Thread.sleep(20)
        idle()
    }

    @After
    fun tearDown() {
        Backend.stop()
    }

    @Test
    fun theCartTabOpensOnTheStoreBag() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val tabs = welcome.findViewById<TabLayout>(com.selravik.vision.R.id.bottom_navigation)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == WelcomeActivity.TAB_SHOPPING_CART }.select()
        idle()

        val cart = fragments(welcome.supportFragmentManager.fragments).filterIsInstance<OnlineAndStoreCartFragment>().single()
        val storePage = fragments(cart.childFragmentManager.fragments).filterIsInstance<ShoppingBagStoreFragment>().single()
        val page = storePage.requireView()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.compose_view).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_layout).visibility)
        assertNotNull(cart.dataBinding.tabBar.getTabAt(1))
        assertEquals(1, cart.dataBinding.tabBar.selectedTabPosition)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list + list.flatMap { if (it.isAdded) fragments(it.childFragmentManager.fragments) else emptyList() }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }
}
