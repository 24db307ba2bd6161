/*
 * Walks the scan of a combination's tag from the store page to the store bag, under Robolectric
 * with native graphics on a 360 by 800 dp screen. setUp starts ML Kit, chooses the scan country
 * and store, and writes a QR code made with ZXing to a PNG file whose path it hands over in a
 * system property for the camera to read; tearDown clears the property. The test taps scan, closes
 * the tips sheet, scans, adds the combination on the product page, passes that page's result back
 * to the scanner and waits for the bag's contents.
 */
package com.selravik.kompis.scanGo

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.selravik.ikano.store.R
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.scanGo.visionMLkit.HelpfulBottomSheet
import com.selravik.kompis.scanGo.visionMLkit.ScanProductResultDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A combination's tag scanned from the store page: the camera's frame is read as the tag, its parts
 * are listed from the store's backend (the stand-in) and added to the store bag together.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp", shadows = [CombinationScanTest.PlayServicesPresent::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability"])
/**
 * instrumentedPackages opens GoogleApiAvailability, a class outside the Android framework, to the
 * PlayServicesPresent shadow.
 */
class CombinationScanTest {

    /** A phone with Play services, which the scanner asks for before it reads a frame. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        /**
         * Reports SUCCESS for any context, so the scanner goes on to read frames.
         */
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /**
     * An empty compose rule starts no activity; it only finds Compose content in the activities
     * the app opens itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // What the manifest's MlKitInitProvider does when a device starts the app.
        MlKitContext.initializeIfNeeded(app)
        ScanGoStart.scanGoCountry()
        ScanGoStart.storeChosen()
        // The tag in front of the camera.
        val matrix = MultiFormatWriter().encode("https://shop.example/ptag/SCO/10000011", BarcodeFormat.QR_CODE, 300, 300)
        // Pixels run row by row: index i is column i % width and row i / width, so with a width of
        // 300, index 301 is column 1 of row 1; set modules become black.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        val file = File(app.cacheDir, "tag.png")
        file.outputStream().use {
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Cleared again in tearDown, so the picture does not carry over to another test class.
        System.setProperty("standin.camera.picture", file.path)
    }

    @After
    fun tearDown() {
        System.clearProperty("standin.camera.picture")
        AppStart.stop()
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theWholeCombinationGoesIntoTheBag() {
        val page = ScanGoStart.storePage(AppStart.returningUser())
        page.requireView().findViewById<View>(R.id.scanButton).performClick()
        // AppStart.next returns the activity the tap started, here the scanner.
        val scanner = AppStart.next() as VisionActivityML
        // The scanning tips show first; closed, the camera runs again.
        AppStart.waitFor { scanner.supportFragmentManager.fragments.any { it is HelpfulBottomSheet } }
        // single fails the test if the tips sheet is missing or shown more than once.
        scanner.supportFragmentManager.fragments.filterIsInstance<HelpfulBottomSheet>().single()
            .requireView().findViewById<View>(R.id.ivClose).performClick()
        AppStart.idle()
        scanner.findViewById<View>(R.id.btn_scan).performClick()

        val product = AppStart.next() as ProductDetailActivityForScan
        val add = ScanGoStart.text(com.selravik.vision.R.string.add_this_comb)
        // Waits up to ten seconds for the Compose button with this text.
        compose.waitUntilAtLeastOneExists(hasText(add), 10_000)
        compose.onNodeWithText(add).performClick()
        AppStart.waitFor { product.isFinishing }
        // Robolectric does not pass the finished page's result back on its own, so the scanner is
        // handed the page's intent, result code and result data here.
        shadowOf(scanner).receiveResult(product.intent, shadowOf(product).resultCode, shadowOf(product).resultIntent)
        AppStart.idle()

        assertTrue(scanner.supportFragmentManager.fragments.any { it is ScanProductResultDialog })
        val cache = AppCacheScanGo.getInstance()
        // The bag's total quantity of 5 is the combination's one table and four chairs.
        AppStart.waitFor { cache.getAllProductsQty() == 5 }
        // One table and four chairs.
        assertEquals(mapOf("10000001" to 1, "10000003" to 4), cache.getAllProducts()!!.associate { it.itemNo to it.itemQty })
    }
}
