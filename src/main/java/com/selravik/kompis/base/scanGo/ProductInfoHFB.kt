/*
 * Serializable record of a scanned product, with every field, including price, held as a String.
 */
package com.selravik.kompis.base.scanGo

import java.io.Serializable

data class ProductInfoHFB(
    val Barcode_number: String,
    val Article_number: String,
    val Item_description: String,
    val Sales_unit: String,
    val HFB: String,
    val Price: String
) : Serializable
