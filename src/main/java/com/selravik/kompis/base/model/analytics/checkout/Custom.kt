/*
 * Data for the shop-specific checkout details of a purchase analytics event. Gson writes and reads
 * each field under the snake_case key in its @SerializedName, not under the Kotlin property name.
 */
package com.selravik.kompis.base.model.analytics.checkout

import com.google.gson.annotations.SerializedName

/**
 * pick_up_point_location and pickup_point_location are two separate nullable keys, so each is
 * filled on its own. transaction_id, value and tax share their key names with fields in Params,
 * and each block sends its own copy.
 */
data class Custom(
    @SerializedName("delivery_time_slot") val deliveryTimeSlot: String,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("order_type_detailed") val orderTypeDetailed: String,
    @SerializedName("delivery_method") val deliveryMethod: String,
    @SerializedName("fulfilled_by") val fulfilledBy: String,
    @SerializedName("delivery_cost") val deliveryCost: Double,
    @SerializedName("cart_id") val cartId: String,
    @SerializedName("postal_code") val postalCode: String,
    @SerializedName("pick_up_point_location") val pickUpPointLocation: String?,
    @SerializedName("calculated_delivery") val calculatedDelivery: String,
    @SerializedName("cart_quantity") val cartQuantity: Int,
    @SerializedName("cart_value") val cartValue: Double,
    @SerializedName("vanilla_session_type") val vanillaSessionType: String,
    @SerializedName("transaction_id") val transactionId: String,
    @SerializedName("value") val value: Double,
    @SerializedName("local_currency_code") val localCurrencyCode: String,
    @SerializedName("user_type") val userType: String,
    @SerializedName("tax") val tax: Double,
    @SerializedName("payment_method") val paymentMethod: String,
    @SerializedName("pickup_point_location") val pickupPointLocation: String?
)
