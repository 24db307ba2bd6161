/*
 * Checks both ends of a scan: reading a barcode from a camera frame and routing the value that was
 * read, and the checkout QR code. analyse writes a bitmap to a PNG file and names its path in a
 * system property. It then binds a CameraX ImageAnalysis use case to a started activity and lets
 * ScanViewModel.processImage handle exactly one frame, waiting until the view model holds either a
 * barcode or an error. draw turns a ZXing BitMatrix into that bitmap. The other tests call
 * ScanViewModel's routing helpers directly, check that the typed number sheet blocks a short
 * number, and decode GenerateQRCodeViewModel's bitmap with ZXing's QRCodeReader.
 */
package com.selravik.kompis.scanGo

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.selravik.ikano.store.R as StoreR
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.scanGo.viewmodel.GenerateQRCodeViewModel
import com.selravik.kompis.scanGo.visionMLkit.ScanViewModel
import com.selravik.kompis.scanGo.visionMLkit.ScanViewModel.ScanResultAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Reading a product's barcode from a camera frame, how the scanner routes what it read or refuses a
 * short typed number, and the checkout QR code the till reads back.
 */
@RunWith(RobolectricTestRunner::class)
class ScanAndCheckoutCodeTest {

    /**
     * initializeIfNeeded does nothing if ML Kit was already set up, so it is safe to run before
     * every test.
     */
    @Before
    fun startMlKit() {
        // What the manifest's MlKitInitProvider does when a device starts the app (once per process).
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCameraFrameIsReadAsTheProductsArticleNumber() {
        // A CODE_128 barcode of the 8-digit number, 400 by 120 modules, is drawn black on white
        // and analysed as one camera frame.
        val scan = analyse(draw(MultiFormatWriter().encode("10000001", BarcodeFormat.CODE_128, 400, 120)))
        assertEquals("10000001", scan.barcodeResultValue.value?.data)
        assertEquals(ScanResultAction.CALL_API, scan.allProductTypes(scan.barcodeResultValue.value!!.data!!))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFrameWithoutBarcodeOrArticleNumberFails() {
        // A plain white 320 by 240 frame has no barcode, so the analysis ends in an error message
        // and not a result.
        val scan = analyse(Bitmap.createBitmap(IntArray(320 * 240) { Color.WHITE }, 320, 240, Bitmap.Config.ARGB_8888))
        assertNull(scan.barcodeResultValue.value)
        assertTrue(scan.errorMessage.value!!.startsWith("Scan failed"))
    }

    @Test
    fun scannedValuesAreRoutedByTheirForm() {
        val scan = ScanViewModel()
        // Two values that go to the product API: "L1234567", a letter and seven digits, and a
        // 9-digit number. A 7-digit number or "A1234" gives ERROR.
        assertEquals(ScanResultAction.CALL_API, scan.allProductTypes("L1234567"))
        assertEquals(ScanResultAction.CALL_API, scan.allProductTypes("123456789"))
        assertEquals(ScanResultAction.ERROR, scan.allProductTypes("A1234"))
        assertEquals(ScanResultAction.ERROR, scan.allProductTypes("1234567"))
        // URLs are routed by their path: a ptag path, a goto path, and any other URL, which is
        // opened outside the app.
        assertEquals(ScanResultAction.CALL_API_PTAG, scan.allProductTypes("https://shop.example/ptag/SCO/10000011"))
        assertEquals(ScanResultAction.CALL_APT_URL, scan.allProductTypes("https://shop.example/goto/10000001"))
        assertEquals(ScanResultAction.OPEN_WEB_OUTSIDE, scan.allProductTypes("https://shop.example/about"))
        // A 14-digit carton code ending in 1 or 9 carries the article number in its first 8 digits.
        assertEquals("10000001", scan.extractBarCode14Digit("10000001000011"))
        // A carton code ending in 5 comes back unchanged.
        assertEquals("10000001000015", scan.extractBarCode14Digit("10000001000015"))
        // The first eight of the trailing digits "1000001123" are taken, which gives "10000011".
        assertEquals("10000011", scan.findEightDigitNumbers("https://shop.example/ptag/SCO/1000001123"))
    }

    @Test
    fun aShortArticleNumberCannotBeSent() {
        // The camera is allowed and a store is saved before the scanner activity is built.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        AppCacheScanGo.getInstance().updateScanData("012", "Kungshamn", "", "")
        val scanner = Robolectric.buildActivity(VisionActivityML::class.java).setup().get()
        val button = ScanGoStart.typeArticleNumber(scanner, "1234").requireView().findViewById<TextView>(StoreR.id.btnContinue)
        // Four digits leave Continue disabled, and a click on it below starts no activity.
        assertFalse(button.isEnabled)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(scanner).nextStartedActivity)
    }

    @Test
    fun theCheckoutCodeCarriesTheBagId() {
        val viewModel = GenerateQRCodeViewModel(ApplicationProvider.getApplicationContext<Application>())
        // generateQRCode returns a Bitmap, or null for an empty id, as the last assertion shows.
        val code = viewModel.generateQRCode("SB1A2B3C4D")!!
        val pixels = IntArray(code.width * code.height)
        // The ARGB pixels are copied out row by row so ZXing can read them as a luminance source.
        code.getPixels(pixels, 0, code.width, 0, 0, code.width, code.height)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels))))
        assertEquals("SB1A2B3C4D", read.text)
        assertNull(viewModel.generateQRCode(""))
    }

    /**
     * Shows the picture to the (stand-in) camera and lets the scanner's analyzer take one frame,
     * as VisionActivityML's scan button does.
     */
    private fun analyse(picture: Bitmap): ScanViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val file = File(app.cacheDir, "frame.png")
        // PNG is lossless, so the quality value of 100 has no effect and the frame keeps its exact
        // pixels.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The property is set before the camera provider is bound and cleared in finally, so no
        // other test sees this path.
        System.setProperty("standin.camera.picture", file.path)
        // The activity serves only as a started lifecycle owner for CameraX.
        val owner = Robolectric.buildActivity(ScanAndGoTips::class.java).setup().get()
        val provider = ProcessCameraProvider.getInstance(owner).get()
        // KEEP_ONLY_LATEST drops frames that arrive while one is being analysed.
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        provider.bindToLifecycle(owner, CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build(), analysis)
        val scan = ScanViewModel()
        // The analyzer runs on the main executor, so the loop below drives it by idling the main
        // looper. Clearing the analyzer after the first frame means only one frame is analysed.
        analysis.setAnalyzer(ContextCompat.getMainExecutor(owner)) { image ->
            scan.processImage(image)
            analysis.clearAnalyzer()
        }
        try {
            // A real-time limit of 10 seconds; if neither a result nor an error appears by then,
            // the test fails with "no frame analysed".
            val end = System.currentTimeMillis() + 10_000
            while (scan.barcodeResultValue.value == null && scan.errorMessage.value == null) {
                assertTrue("no frame analysed", System.currentTimeMillis() < end)
                // Each pass moves the main looper 100 ms forward and sleeps 20 ms of real time,
                // giving the camera and ML Kit background threads time to deliver.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        } finally {
            // Runs even when the wait fails, so the next test starts with no bound use cases and
            // no picture path set.
            provider.unbindAll()
            System.clearProperty("standin.camera.picture")
        }
        return scan
    }

    private fun draw(matrix: com.google.zxing.common.BitMatrix): Bitmap {
        // Index i maps to column i % width and row i / width. With a width of 400, i = 401 is (1,
        // 1).
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
