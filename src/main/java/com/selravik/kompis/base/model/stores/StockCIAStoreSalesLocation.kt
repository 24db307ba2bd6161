/*
 * Describes one sales location of an item: its id, type, rank and aisle and bin.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * recommendationRank is a String, so sorting by it compares text and puts "10" before "2".
 */
data class StockCIAStoreSalesLocation(
    @SerializedName("aisleAndBin")
    val aisleAndBin: StockCIAAisleAndBin,
    @SerializedName("id")
    val id: String,
    @SerializedName("recommendationRank")
    val recommendationRank: String,
    @SerializedName("type")
    val type: String
) : Serializable
