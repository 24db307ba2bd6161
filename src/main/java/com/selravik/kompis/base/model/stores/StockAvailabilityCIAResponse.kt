/*
 * One availability response: Gson fills each field from the JSON key named in its SerializedName
 * annotation.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Entries in availabilities and in salesLocations both carry a classUnitKey and an itemKey, which
 * are the only fields the two lists share.
 */
data class StockAvailabilityCIAResponse(
    @SerializedName("availabilities")
    val availabilities: List<StockCIAAvailability>,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("traceId")
    val traceId: String,
    @SerializedName("salesLocations")
    val salesLocations: List<StockCIASalesLocation>
) : Serializable
