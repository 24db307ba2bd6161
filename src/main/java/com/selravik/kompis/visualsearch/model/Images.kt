package com.selravik.kompis.visualsearch.model

import com.google.gson.annotations.SerializedName

/**
Json class to parse response into java objects

 */

data class Images(
    @SerializedName("url")
    val url: String? = null
)
