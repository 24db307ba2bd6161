/*
 * Gson-parsed maintenance notice; every field has a default, so missing JSON keys yield 0 or empty
 * text.
 */
package com.selravik.kompis.base.maintenance

import com.google.gson.annotations.SerializedName

data class MaintenanceModel(
    @SerializedName("startDateTime")
    val startDateTime: Long = 0,

    @SerializedName("endDateTime")
    val endDateTime: Long = 0,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("body")
    val body: String = "",
)
