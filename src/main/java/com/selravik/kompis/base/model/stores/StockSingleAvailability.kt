/*
 * Availability record combining a probability, an integer quantity and an update timestamp string,
 * each mapped from JSON by its key.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockSingleAvailability(
    @SerializedName("probability")
    val probability: StockProbability,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("updateDateTime")
    val updateDateTime: String
) : Serializable
