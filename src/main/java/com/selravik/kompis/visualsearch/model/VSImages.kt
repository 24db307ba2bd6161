package com.selravik.kompis.visualsearch.model

import com.google.gson.annotations.SerializedName

/**
Json class to parse response into java objects

 */

data class VSImages(
    @SerializedName("vs_images")
    val images: List<Images>
)
