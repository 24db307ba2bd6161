package com.selravik.kompis.scanGo.visionMLkit

/**
 * The value a barcode carries, as read from a camera frame.
 */
data class BarcodeResult(
    val data: String?
)
