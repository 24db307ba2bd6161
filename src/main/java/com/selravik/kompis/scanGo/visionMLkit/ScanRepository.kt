/*
 * Wraps ML Kit barcode scanning and Latin text recognition in callback-style calls. Each scan
 * builds a fresh client, hands the image to it asynchronously, maps the ML Kit result to a
 * BarcodeResult or TextResult and passes it to onSuccess, or passes the exception to onFailure.
 * The client is closed in the completion listener, which runs after either outcome.
 */
package com.selravik.kompis.scanGo.visionMLkit

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class ScanRepository {

   /**
    * A null displayValue becomes an empty string, so onSuccess can receive a blank value.
    */
   private fun processBarcode(barcode: Barcode) = BarcodeResult(barcode.displayValue ?: "")

   private fun processTextRecognition(result: Text): TextResult {
      val recognizedText = result.text
      return TextResult(recognizedText)
   }

   fun scanBarcode(
      image: InputImage,
      onSuccess: (BarcodeResult) -> Unit,
      onFailure: (Exception) -> Unit
   ) {
      val scanner = BarcodeScanning.getClient()

      scanner.process(image).addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
               // When several barcodes are found, only the first in the list is reported; an empty
               // list goes to onFailure instead.
               val result = processBarcode(barcodes.first())
               onSuccess.invoke(result)
            } else {
               onFailure.invoke(Exception("No barcode detected"))
            }
         }
         .addOnFailureListener { e ->
            onFailure.invoke(e)
         }
         .addOnCompleteListener { scanner.close() }
   }

   fun scanText(
      image: InputImage,
      onSuccess: (TextResult) -> Unit,
      onFailure: (Exception) -> Unit
   ) {
      // Default options give the Latin-script recognizer.
      val options = TextRecognizerOptions.Builder().build()
      val recognizer = TextRecognition.getClient(options)

      // Pass image to an ML Kit Vision API
      recognizer.process(image)
         .addOnSuccessListener { visionText ->
            val result = processTextRecognition(visionText)
            onSuccess.invoke(result)
         }
         .addOnFailureListener { e ->
            onFailure.invoke(e)
         }
         .addOnCompleteListener { recognizer.close() }
   }

}
