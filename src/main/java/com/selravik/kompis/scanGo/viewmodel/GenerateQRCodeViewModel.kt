package com.selravik.kompis.scanGo.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import timber.log.Timber

/**
 * Draws the store bag's id as the QR code the checkout reads.
 */
class GenerateQRCodeViewModel(application: Application) : AndroidViewModel(application) {

    private val qrSize = 512

    /**
     * Null for an empty bag id or when encoding fails.
     */
    fun generateQRCode(bagId: String): Bitmap? {
        if (bagId.isEmpty()) return null
        val matrix = try {
            QRCodeWriter().encode(bagId, BarcodeFormat.QR_CODE, qrSize, qrSize)
        } catch (e: WriterException) {
            Timber.e(e)
            return null
        }
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
