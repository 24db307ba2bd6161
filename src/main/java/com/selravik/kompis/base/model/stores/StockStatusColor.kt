/*
 * A stock status colour, carried both as a decimal RGB string and as a hex string.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockStatusColor(

    @SerializedName("rgbDec")
    val rgbDec: String,

    @SerializedName("rgbHex")
    val rgbHex: String

) : Serializable
