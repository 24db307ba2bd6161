/*
 * Holds one product's item number, type, names, measurement, images, prices, features and tags as
 * a serializable value.
 */
package com.selravik.kompis.base.products.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Kotlin callers that omit Features or ProductTags get empty lists, while Gson fills
 * RetailItemImageList from the RetailItemImage JSON key.
 */
data class CompletedWithItemList(
    val ItemNo: String,
    val ItemType: String,
    val ProductName: String, val ProductType: String,
    val Measurement: String,
    val OnlineSellable: Boolean,
    @SerializedName("RetailItemImage") val RetailItemImageList: RetailItemImageList,
    val RetailItemCommPriceList: RetailItemCommPriceList,
    val Features: List<Features> = listOf(),
    @SerializedName("ProductTags") val ProductTags: List<ProductTags> = listOf(),
    val BreathTakingItem: Boolean
) : Serializable
