/*
 * Holds one country's migration settings as parsed by Gson: its code, an enabled flag, and the
 * texts for two screens.
 */
package com.selravik.kompis.base.update

import com.google.gson.annotations.SerializedName

data class CountryData(
    @SerializedName("country") val country: String,
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("downloadNewAppScreen") val downloadNewAppScreen: DescriptionInfo,
    @SerializedName("switchBackCountryScreen") val switchBackCountryScreen: DescriptionInfo
)
