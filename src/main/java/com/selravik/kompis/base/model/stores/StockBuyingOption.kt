/*
 * Holds the cashCarry and homeDelivery details of one availability entry.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are non-null types, so each option is expected in the JSON.
 */
data class StockBuyingOption(
    @SerializedName("cashCarry")
    val cashCarry: StockCashCarry,
    @SerializedName("homeDelivery")
    val homeDelivery: StockHomeDelivery
) : Serializable
