/*
 * Groups the home-delivery inRange flag with one availability record, both read from the same JSON
 * object.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockHomeDelivery(
    @SerializedName("range")
    val range: StockRange,

    @SerializedName("availability")
    val availability: StockSingleAvailability

) : Serializable
