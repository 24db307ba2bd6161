/*
 * Gson-mapped key identifying an item by its number and its type, both kept as strings.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockItemKey(
    @SerializedName("itemNo")
    val itemNo: String,
    @SerializedName("itemType")
    val itemType: String
) : Serializable
