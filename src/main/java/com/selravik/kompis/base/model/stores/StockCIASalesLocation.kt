/*
 * Links one item, keyed by classUnitKey and itemKey, to the list of locations where it is sold.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockCIASalesLocation(
    @SerializedName("classUnitKey")
    val classUnitKey: StockClassUnitKey,
    @SerializedName("itemKey")
    val itemKey: StockItemKey,
    @SerializedName("salesLocations")
    val salesLocations: List<StockCIAStoreSalesLocation>
) : Serializable
