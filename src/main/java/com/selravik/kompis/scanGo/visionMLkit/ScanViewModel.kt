/*
 * Takes CameraX frames, runs ML Kit barcode scanning on each one and, when no barcode is found,
 * converts the frame to a bitmap, crops its center square and runs Latin text recognition to pull
 * out a product code through a ranked list of regexes. Results are published on the main thread to
 * barcodeResultValue or textResultValue, and failures go to errorMessage. Each success is reported
 * to analytics with the time elapsed since mScanSessionStarted. allProductTypes separately sorts a
 * scanned string into a ScanResultAction. Both ML Kit clients are shared across frames and stay
 * open until onCleared closes them.
 */
package com.selravik.kompis.scanGo.visionMLkit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import java.io.ByteArrayOutputStream
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class ScanViewModel : ViewModel() {

    /**
     * Markers that allProductTypes looks for as substrings of the scanned input.
     */
    private val pTag = "ptag"
    private val goTo = "goto"
    private val sCO = "SCO"

    var isScanFromOther = false
    /**
     * Both success paths measure elapsed milliseconds from this value, which is set at
     * construction; it is a var so callers can restart the timing.
     */
    var mScanSessionStarted = System.currentTimeMillis()

    val barcodeResultValue = MutableLiveData<BarcodeResult>()
    val textResultValue = MutableLiveData<String>()

    val errorMessage = MutableLiveData<String>()

    // Configure the barcode scanner
    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
        .build()

    private val barcodeScanner = BarcodeScanning.getClient(options)
    private val textRecognizer =
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

    /**
     * Releases both ML Kit clients together with the view model, so no frame should be processed
     * after this.
     */
    override fun onCleared() {
        super.onCleared()
        barcodeScanner.close()
        textRecognizer.close()
    }

    /**
     * The proxy is closed on every path, either right away when it has no image or in the finally
     * block once the coroutine ends, because closing it hands the frame buffer back to CameraX.
     */
    @OptIn(ExperimentalGetImage::class)
    fun processImage(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            Timber.e("vision_activity: image is null, closing imageProxy")
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        // The ML Kit tasks run off the calling thread, and await suspends until each task finishes
        // or throws into the catch below.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // 1. Try barcode scan first
                val barcodes = barcodeScanner.process(image).await()
                if (barcodes.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        processResultsBarcode(barcodes)
                    }
                } else {
                    // Text recognition only runs when no barcode was found, so a frame that shows
                    // both a barcode and text is reported as a barcode.
                    val bitmap = mediaImage.toBitmap()

                    // 2. Crop the center square
                    val width = bitmap.width
                    val height = bitmap.height
                    // The crop is half the shorter side and centered: a 1280x720 frame gives size
                    // 360, left 460 and top 180.
                    val size = min(width, height) / 2
                    val left = (width - size) / 2
                    val top = (height - size) / 2

                    val croppedBitmap = Bitmap.createBitmap(bitmap, left, top, size, size)
                    // The frame's rotation is passed along so the recognizer reads the crop
                    // upright.
                    val imageint = InputImage.fromBitmap(croppedBitmap, imageProxy.imageInfo.rotationDegrees)
                    val textResult = textRecognizer.process(imageint).await()

                    // 3. Try to extract a product code from the text
                    val extractedText = extractProductForText(textResult)

                    if (extractedText.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            processResultsText(extractedText)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            errorMessage.postValue("Scan failed")
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    errorMessage.postValue("Scan failed: ${e.localizedMessage}")
                }
            } finally {
                // Always close the imageProxy in the end
                imageProxy.close()
                Timber.d("vision_activity: imageProxy closed in finally block")
            }
        }
    }


    /**
     * An analytics failure is only logged, so the OCR result stays published even if tracking
     * throws.
     */
    private fun processResultsText(textResult: String) {
        textResultValue.value = textResult
        try {
            val time = (System.currentTimeMillis() - mScanSessionStarted).toInt()
            ScanAndGoAnalytics.trackScanTimeSpent(
                "sng_scan_ocr_success",
                time.toString(), textResult
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
    /**
     * Only the first detected barcode is used, and a null displayValue is sent to analytics as an
     * empty string.
     */
    private fun processResultsBarcode(barcodeResult: List<Barcode>) {
        if (barcodeResult.isNotEmpty()) {
            val barcode = barcodeResult[0]
            barcodeResultValue.value = BarcodeResult(barcode.displayValue)
            val time = (System.currentTimeMillis() - mScanSessionStarted).toInt()
            ScanAndGoAnalytics.trackScanTimeSpent(
                "sng_scan_barcode_success",
                time.toString(), barcode.displayValue ?: ""
            )
        }
    }

    /**
     * Builds an NV21 array by concatenating the Y, then V, then U plane buffers, sized from each
     * buffer's remaining bytes, then JPEG-encodes it at quality 100 and decodes that back into a
     * Bitmap.
     */
    private fun Image.toBitmap(): Bitmap {
        val yBuffer = planes[0].buffer // Y
        val uBuffer = planes[1].buffer // U
        val vBuffer = planes[2].buffer // V

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        val nv21 = ByteArray(ySize + uSize + vSize)

        // Copy YUV data
        yBuffer.get(nv21, 0, ySize)
        vBuffer.get(nv21, ySize, vSize)
        uBuffer.get(nv21, ySize + vSize, uSize)

        val yuvImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)
        val out = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, width, height), 100, out)
        val yuvBytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(yuvBytes, 0, yuvBytes.size)
    }


    /**
     * Only the first run of eight or more digits counts, cut to its first eight: "ref
     * 123456789012" gives "12345678", and text with no such run gives "".
     */
    fun findEightDigitNumbers(text: String): String {
        val pattern: Pattern = Pattern.compile("\\d{8,}") // Matches numbers with 8 or more digits
        val matcher: Matcher = pattern.matcher(text)
        val eightDigitNumbers: MutableList<String> = ArrayList()

        while (matcher.find()) {
            var match: String = matcher.group()
            if (match.length > 8) {
                match = match.substring(0, 8)
            }
            if (match.length == 8) {
                eightDigitNumbers.add(match)
            }
        }

        return if (eightDigitNumbers.isNotEmpty()) eightDigitNumbers[0] else ""
    }

    /**
     * If a standalone 14-digit number ends in 1 or 9, its first eight digits are returned, so
     * "12345678901231" gives "12345678". Otherwise, including when there is no such number, the
     * whole input comes back unchanged.
     */
    fun extractBarCode14Digit(input: String): String {
        val pattern = Regex("\\b\\d{14}\\b") // Matches a 14-digit number
        val match = pattern.find(input)
        return match?.value?.let { originalText ->
               if (originalText.last() == '1' || originalText.last() == '9') {
                    originalText.substring(0, 8)
                } else input
        } ?: input
    }

    /**
     * Lines are read in block order, and each line is tried against the patterns in a fixed
     * priority. The first hit anywhere wins and comes back with its dots removed: "Art.
     * 123.456.78" fails the 9-digit dotted form and then matches the 8-digit one, giving
     * "12345678".
     */
    private fun extractProductForText(textResult: Text): String {
        // pattern_L_S matches various forms of L, A, AS and S codes
        val pattern_L_S =
            Regex("\\b(L\\d{2}\\.\\d{3}\\.\\d{2}|A\\d{4}|AS\\d+|S\\d{9,})\\b") // L + S + A
        // Both of these are anchored, so the whole line must be the dotted id: "1.234.567.89.0123"
        // gives "1234567890123".
        val matchPatternid7 = Regex("^\\d\\.\\d{3}\\.\\d{3}\\.\\d{2}\\.\\d{4}$")
        val matchPatternid7Id_1 = Regex("^\\d{3}\\.\\d{3}\\.\\d{3}\\.\\d{4}$")
        val matchPattern8DigitDot = Regex("\\d{3}\\.\\d{3}\\.\\d{2}")
        val matchpattern9Digit = Regex("\\b(\\d{3}\\.\\d{3}\\.\\d{3})\\b")
        val matchpattern9Digit2 = Regex("\\b\\d{9,}\\b")
        // Used on the line after spaces, dots and dashes are stripped, so "L 123-4567" becomes
        // "L1234567" and matches.
        val matchpatternStartWithLSpace = Regex("^L\\d{7,}$")

        for (block in textResult.textBlocks) {
            for (line in block.lines) {
                val lineText = line.text

                // Whole line is a dotted id: return it without the dots
                if (matchPatternid7.matches(lineText) || matchPatternid7Id_1.matches(lineText)) {
                    return lineText.replace(".", "")
                }

                // Check for a match with matchpattern9Digit (9-digit number with dots)
                val matchPattern9Digit = matchpattern9Digit.find(lineText)
                if (matchPattern9Digit != null) {
                    Timber.e("matchpattern9Digit")
                    return matchPattern9Digit.value.replace(".", "")
                }


                // Check for a match with matchPattern8DigitDot (8-digit number with dots)
                val matchPattern8DigitDot = matchPattern8DigitDot.find(lineText)
                if (matchPattern8DigitDot != null) {
                    Timber.e("matchpattern8DigitDot")
                    return matchPattern8DigitDot.value.replace(".", "")
                }

                // Check for a match with pattern_L_S (L, A, AS or S pattern)
                val matchResult_L_S = pattern_L_S.find(lineText)
                if (matchResult_L_S != null) {
                    Timber.e("matchpatternLAndAS")
                    // An L code such as "L12.345.67" comes back as "L1234567", which
                    // allProductTypes accepts as an API lookup.
                    return matchResult_L_S.value.replace(".", "")
                }


                // Check for a match with matchpattern9Digit2 (9+ digit number)
                val matchPattern2 = matchpattern9Digit2.find(lineText)
                if (matchPattern2 != null) {
                    Timber.e("matchpattern9Digit")
                    return matchPattern2.value.replace(".", "") // Return found 9+ digit number
                }

                // Check for L followed by 7+ digits once spaces, dots and dashes are removed
                val matchPatternStartWithLSpace = matchpatternStartWithLSpace.find(
                    lineText.replace(Regex("[\\s.-]"), ""))
                if (matchPatternStartWithLSpace != null) {
                    Timber.e("matchpatternStartWithLSpace")
                    return matchPatternStartWithLSpace.value.replace(".", "")
                }
            }
        }

        // If no pattern matched, return an empty string
        return ""
    }


    /**
     * Android's WEB_URL pattern must match the entire string, not just part of it.
     */
    private  fun isValidUrl(url: String): Boolean {
        return android.util.Patterns.WEB_URL.matcher(url).matches()
    }

    /**
     * Rules are checked top to bottom, and the first match decides. "12345678", "L1234567" and
     * "123456789" give CALL_API, while "A1234" or "AS12" give ERROR. A string containing both ptag
     * and SCO gives CALL_API_PTAG, one containing only ptag or goto gives CALL_APT_URL, any other
     * full URL opens externally, and everything else is ERROR.
     */
    fun allProductTypes(input: String): ScanResultAction {

        Timber.e("barcode.$input")

        return when {
            // After L there must be exactly seven digits, so "L12345678" falls through to the
            // later checks.
            input.matches(Regex("^(?:\\d{8}|L\\d{7}|\\d{9,})$")) -> {
                ScanResultAction.CALL_API
            }

            // Since matches() needs the whole string, this catches A plus digits, S plus nine or
            // more digits, and AS with or without digits.
            input.matches(Regex("^(A\\d+|S\\d{9,}|AS\\d*)|AS")) -> {
                ScanResultAction.ERROR
            }

            input.contains(pTag) && input.contains(sCO)-> {
                ScanResultAction.CALL_API_PTAG
            }

            input.contains(pTag) || input.contains(goTo) -> {
                ScanResultAction.CALL_APT_URL
            }

            isValidUrl(input) -> {
               ScanResultAction.OPEN_WEB_OUTSIDE
            }

            else -> {
              ScanResultAction.ERROR
            }
        }
    }

    /**
     * The outcomes allProductTypes can return for a scanned string.
     */
    enum class ScanResultAction {
        CALL_API,
        ERROR,
        OPEN_WEB_OUTSIDE,
        CALL_APT_URL,
        CALL_API_PTAG
    }
}
