/*
 * Top-level purchase analytics payload that nests Params and Custom as JSON objects beside a label
 * and non-interaction flag.
 */
package com.selravik.kompis.base.model.analytics.checkout

import com.google.gson.annotations.SerializedName

data class PurchaseEvent(
    @SerializedName("event_label") val eventLabel: String,
    @SerializedName("params") val params: Params,
    @SerializedName("custom") val custom: Custom,
    @SerializedName("non_interaction") val nonInteraction: Boolean
)
