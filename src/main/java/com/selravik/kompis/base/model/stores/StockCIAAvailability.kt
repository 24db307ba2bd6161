/*
 * Availability of one item, which classUnitKey and itemKey identify.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The two Booleans give quick yes/no answers per channel, while buyingOption holds fuller
 * cashCarry and homeDelivery details for the same item.
 */
data class StockCIAAvailability(
    @SerializedName("availableForCashCarry")
    val availableForCashCarry: Boolean,
    @SerializedName("buyingOption")
    val buyingOption: StockBuyingOption,
    @SerializedName("classUnitKey")
    val classUnitKey: StockClassUnitKey,
    @SerializedName("itemKey")
    val itemKey: StockItemKey,
    @SerializedName("availableForHomeDelivery")
    val availableForHomeDelivery: Boolean
) : Serializable
