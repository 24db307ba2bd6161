/*
 * Gson model of one track option, with a name and a URL that stay null when absent.
 */
package com.selravik.kompis.base.trackoption

import com.google.gson.annotations.SerializedName

data class TrackData(@SerializedName("name") val name: String? = null,
                     @SerializedName("url") val url: String? = null)
