/*
 * Wraps the current day's stock status together with its update timestamp, which is kept as a raw
 * JSON string.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockProbability(

    @SerializedName("thisDay")
    val thisDay: StockDay,

    @SerializedName("updateDateTime")
    val updateDateTime: String

) : Serializable
