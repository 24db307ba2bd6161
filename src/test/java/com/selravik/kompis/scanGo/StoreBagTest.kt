/*
 * Runs the store bag against a local backend started for each test. setUp points BackendRepository
 * at its base URL and selects Sweden and Svenska, which gives the "se/sv" part of the store bag
 * paths used in the payment call. It then clears the bag cache and saves store 012. The tests
 * change the bag through AppCacheScanGo and ShoppingBagStoreViewModel, sync it through the base
 * ScanViewModel's bag and status calls, and expire it with checkIsDataExpired. Cache writes and
 * network replies arrive later, so waitFor idles the main looper and polls until a condition
 * holds.
 */
package com.selravik.kompis.scanGo

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.BackendRepository
import com.selravik.kompis.base.config.model.Country
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ScanViewModel
import com.selravik.kompis.base.util.APIStatus
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The store bag: what the cart page changes in the bag, the bag's sync with the store's backend
 * (the stand-in) up to the till's payment, and its expiry at the day's end.
 */
@RunWith(RobolectricTestRunner::class)
class StoreBagTest {

    /**
     * Both fields are set in setUp before every test.
     */
    private lateinit var app: Application
    private lateinit var backendUrl: String

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Backend.start returns the base URL that the repository and the till's payment call below
        // both use.
        backendUrl = Backend.start()
        BackendRepository.getInstance().setServicesBaseUrl(backendUrl)
        val config = AppConfigManager.getInstance()
        config.updateSelectedCountry(Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country::class.java), null)
        config.updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd")
        // Every test starts from an empty bag in store 012, so item counts below begin at zero.
        AppCacheScanGo.getInstance().resetAppCache()
        AppCacheScanGo.getInstance().updateScanData("012", "Kungshamn", "", "")
    }

    @After
    fun tearDown() {
        Backend.stop()
    }

    @Test
    fun quantityCollectedAndRemovalReachTheStoredBag() {
        val cache = AppCacheScanGo.getInstance()
        // Cache writes are not seen at once, so each one is followed by a wait for the new unit
        // total.
        cache.updateRetailItemCom(product("10000001"), 1, true)
        waitFor { cache.getAllProductsQty() == 1 }
        cache.updateRetailItemCom(product("10000003"), 2, true)
        waitFor { cache.getAllProductsQty() == 3 }

        val viewModel = ShoppingBagStoreViewModel(app)
        // 1 unit of 10000001 plus 2 units of 10000003 gives the count of 3.
        waitFor { viewModel.cartCount.value == 3 }
        // The destructuring takes the first two items; as the later assertions show, the first one
        // is 10000001.
        val (first, second) = viewModel.getScanProducts()

        // The true flag adds one unit: the first item goes from 1 to 2, and the total goes from 3
        // to 4.
        viewModel.updateQuantity(first.mRetailItemCom!!, 1, true)
        assertEquals(2, viewModel.getScanProducts()[0].itemQty)
        waitFor { cache.getAllProductsQty() == 4 && viewModel.cartCount.value == 4 }
        // The pair is whether every item is collected and how many units are still to be fetched:
        // nothing is collected yet, so 4.
        assertEquals(Pair(false, 4), viewModel.isAllProductCollected())

        viewModel.updateCollected(viewModel.getScanProducts()[0], true, true)
        waitFor { cache.getSingleItem("10000001")?.isProductCollected == true }
        // Only the second item's two units are still to be fetched.
        assertEquals(Pair(false, 2), viewModel.isAllProductCollected())

        // Changing a collected item's quantity means collecting it again.
        viewModel.updateQuantity(viewModel.getScanProducts()[0].mRetailItemCom!!, 1, false)
        // The false flag removes one unit, 2 to 1, and the item is no longer marked collected.
        assertFalse(viewModel.getScanProducts()[0].isProductCollected == true)
        assertEquals(1, viewModel.getScanProducts()[0].itemQty)

        // Deletion shows in both the view model's list and the cache with no wait.
        viewModel.deleteItem(second)
        assertEquals(listOf("10000001"), viewModel.getScanProducts().map { it.itemNo })
        assertEquals(listOf("10000001"), cache.getAllProducts()!!.map { it.itemNo })
    }

    @Test
    fun theBagSyncsAndReportsTheTillsPayment() {
        val cache = AppCacheScanGo.getInstance()
        cache.updateRetailItemCom(product("10000002"), 2, true)
        waitFor { cache.getAllProductsQty() == 2 }
        val scanViewModel = ScanViewModel()

        // The bag with its two units is sent to the backend; the reply carries a new bag id and
        // the count as the string "2".
        val saved = scanViewModel.getBagIdFromMW(cache.getScanInfo()!!)!!
        waitFor { saved.value != null }
        // peekContent reads the event's content without marking it handled.
        val bag = saved.value!!.peekContent()
        assertEquals(APIStatus.SUCCESS, bag.status)
        val bagId = bag.data!!.bagId
        assertEquals("2", bag.data!!.cartCount)
        // The bag id goes in the third argument, where storeChosen passes an empty string.
        cache.updateScanData("", "", bagId, "")

        val status = scanViewModel.getScanData(bagId)!!
        waitFor { status.value != null }
        assertEquals("PENDING", status.value!!.peekContent().data!!.checkoutStatus)

        // What the store's till does when the customer pays.
        OkHttpClient().newCall(
            Request.Builder().url(backendUrl + "stores/v1/se/sv/storebag/$bagId/paid")
                .post("".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        // A new view model gives a new LiveData; the earlier one already holds PENDING, so waiting
        // on it would return at once.
        val paid = ScanViewModel().getScanData(bagId)!!
        waitFor { paid.value != null }
        assertEquals("COMPLETED", paid.value!!.peekContent().data!!.checkoutStatus)
    }

    @Test
    fun aBagFromAnEarlierDayExpires() {
        val cache = AppCacheScanGo.getInstance()
        cache.updateRetailItemCom(product("10000001"), 1, true)
        waitFor { cache.getAllProductsQty() == 1 }
        // The scanner dates the bag when it opens.
        cache.updateTodayDateTime()
        // The bag was dated a moment ago, so it is kept and its single unit stays.
        cache.checkIsDataExpired()
        assertEquals(1, cache.getAllProductsQty())

        // Setting the bag's date back one day makes the next check empty the bag.
        cache.getScanInfo()!!.todaysDateTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        cache.checkIsDataExpired()
        assertTrue(cache.getAllProducts().isNullOrEmpty())
    }

    /**
     * Only the item number, type "ART" and price are set, enough for the cache to store the item.
     */
    private fun product(itemNo: String) = RetailItemCommunication().apply {
        setItemNo(itemNo)
        setItemType("ART")
        setPrice("10")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling the main looper first runs posted callbacks before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The limit is 10 seconds of real time; the 20 ms sleep gives network and background
            // threads time to finish.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
