package com.selravik.kompis.scanGo

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selravik.ikano.store.R
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.BackendRepository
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Checkout from the store cart: the collected bag's QR code is shown (the bag synced), and once the
 * till has been paid the next status poll leads to the checkout status screen, which empties the bag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GenerateQRCodeTest {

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
    fun theQrCodeLeadsToTheCheckoutStatusOnceThePaymentIsMade() {
        val welcome = AppStart.returningUser()
        // Two white BIRKA chairs: 395 each, 345 at their family price.
        ScanGoStart.inTheBag("10000003", 2)
        ScanGoStart.storePage(welcome)
        val cache = AppCacheScanGo.getInstance()
        compose.onNodeWithText(ScanGoStart.text(com.selravik.vision.R.string.collected)).performClick()
        AppStart.waitFor { cache.getSingleItem("10000003")?.isProductCollected == true }

        compose.onNodeWithText(ScanGoStart.text(com.selravik.vision.R.string.generate_qr_checkout)).performClick()
        val activity = AppStart.next() as GenerateQRCode
        AppStart.waitFor { !cache.getScanInfo()?.storeBagId.isNullOrEmpty() }
        assertNotNull(activity.findViewById<ImageView>(R.id.qr_code_image).drawable)
        assertEquals("2", activity.findViewById<TextView>(R.id.item_count).text.toString())
        assertEquals("790 kr", activity.findViewById<TextView>(R.id.tv_subtotal).text.toString().replace('\u00a0', ' '))
        val bagId = cache.getScanInfo()!!.storeBagId!!

        // What the store's till does when the customer pays.
        OkHttpClient().newCall(
            Request.Builder().url(BackendRepository.getInstance().servicesBaseUrl + "stores/v1/se/en/storebag/$bagId/paid")
                .post("".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        // The next status poll comes 20 seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(AppStart.next() is ScanCheckoutStatus)
        assertTrue(activity.isFinishing)
        assertTrue(cache.getAllProducts().isNullOrEmpty())
    }
}
