/*
 * Maps the JSON keys Name and Icon onto lowercase Kotlin properties through Gson.
 */
package com.selravik.kompis.base.products.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Features(
    @SerializedName("Name") val name: String,
    @SerializedName("Icon") val icon: String
) : Serializable
