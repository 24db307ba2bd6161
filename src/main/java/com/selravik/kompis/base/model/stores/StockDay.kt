/*
 * Gson-mapped day status holding a display colour and a message type string from the response.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockDay(

    @SerializedName("colour")
    val colour: StockStatusColor,

    @SerializedName("messageType")
    val messageType: String

) : Serializable
