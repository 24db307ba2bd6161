/*
 * Places an item by aisle and bin, kept as strings exactly as parsed.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockCIAAisleAndBin(
    @SerializedName("aisle")
    val aisle: String,
    @SerializedName("bin")
    val bin: String
) : Serializable
