/*
 * Gson model for a combination product reply: response text and code, with product entries read
 * from the "Products" key.
 */
package com.selravik.kompis.base.scanGo

import com.google.gson.annotations.SerializedName
import com.selravik.kompis.base.products.model.RetailItemCommunication

data class CombinationProductResponse(
    val responseText: String,
    val responseCode: Int,
    @SerializedName("Products") val products: List<RetailItemCommunication>)
