package com.selravik.kompis.scanGo

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.selravik.ikano.store.R
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.BackendRepository
import com.selravik.kompis.base.config.model.Country
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * Checkout: the bag is synced, its QR code shown, and once the till has been paid the next status
 * poll leads to the checkout status screen, which empties the bag.
 */
@RunWith(RobolectricTestRunner::class)
class GenerateQRCodeTest {

    @After
    fun tearDown() {
        Backend.stop()
    }

    @Test
    fun theQrCodeLeadsToTheCheckoutStatusOnceThePaymentIsMade() {
        val backendUrl = Backend.start()
        BackendRepository.getInstance().setServicesBaseUrl(backendUrl)
        val config = AppConfigManager.getInstance()
        config.updateSelectedCountry(Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country::class.java), null)
        config.updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd")
        val cache = AppCacheScanGo.getInstance()
        cache.resetAppCache()
        cache.updateScanData("012", "Kungshamn", "", "")
        cache.updateRetailItemCom(RetailItemCommunication().apply {
            setItemNo("10000002")
            setItemType("ART")
            setPrice("10")
        }, 2, true)
        waitFor { cache.getAllProductsQty() == 2 }

        val activity = Robolectric.buildActivity(GenerateQRCode::class.java).setup().get()
        waitFor { !cache.getScanInfo()?.storeBagId.isNullOrEmpty() }
        assertNotNull(activity.findViewById<ImageView>(R.id.qr_code_image).drawable)
        assertEquals("2", activity.findViewById<TextView>(R.id.item_count).text.toString())
        val bagId = cache.getScanInfo()!!.storeBagId!!

        OkHttpClient().newCall(
            Request.Builder().url(backendUrl + "stores/v1/se/sv/storebag/$bagId/paid")
                .post("".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        // The next status poll comes 20 seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScanCheckoutStatus::class.java.name, started.component?.className)
        assertTrue(activity.isFinishing)

        Robolectric.buildActivity(ScanCheckoutStatus::class.java, started).setup()
        assertTrue(cache.getAllProducts().isNullOrEmpty())
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
