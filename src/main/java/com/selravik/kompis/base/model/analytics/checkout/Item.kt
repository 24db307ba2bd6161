/*
 * One purchased product line in a checkout event, keyed by Gson under the snake_case names shown.
 */
package com.selravik.kompis.base.model.analytics.checkout

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("id") val id: String,
    @SerializedName("price") val price: Double,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("commercial_label") val commercialLabel: String
)
