/*
 * Holds the full text string recognized by ScanRepository.scanText.
 */
package com.selravik.kompis.scanGo.visionMLkit

data class TextResult (
    val recognizedText: String
)
