/*
 * Gson-mapped key pairing a class unit code with its type, kept Serializable for Java
 * serialization.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockClassUnitKey(
    @SerializedName("classUnitCode")
    val classUnitCode: String,
    @SerializedName("classUnitType")
    val classUnitType: String
) : Serializable
