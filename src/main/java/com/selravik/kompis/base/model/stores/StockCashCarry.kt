/*
 * The cashCarry part of a buying option: availability, range and a unitOfMeasure string taken
 * unchanged from the JSON.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockCashCarry(
    @SerializedName("availability")
    val availability: StockSingleAvailability,
    @SerializedName("range")
    val range: StockRange,
    @SerializedName("unitOfMeasure")
    val unitOfMeasure: String
) : Serializable
