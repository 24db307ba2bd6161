/*
 * Purchase totals and the product list of a checkout event. Gson serializes items as a JSON array
 * of Item objects under the keys shown.
 */
package com.selravik.kompis.base.model.analytics.checkout

import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("shipping") val shipping: Double,
    @SerializedName("items") val items: List<Item>,
    @SerializedName("currency") val currency: String,
    @SerializedName("tax") val tax: Double,
    @SerializedName("transaction_id") val transactionId: String,
    @SerializedName("value") val value: Double
)
