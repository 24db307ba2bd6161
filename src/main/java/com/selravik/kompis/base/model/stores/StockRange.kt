/*
 * Holds the single inRange boolean read from the JSON range object.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockRange(

    @SerializedName("inRange")
    val inRange: Boolean

) : Serializable
