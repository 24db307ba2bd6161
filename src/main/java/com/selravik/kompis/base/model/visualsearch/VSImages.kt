/*
 * Gson model wrapping the list of images read from the "vs_images" key.
 */
package com.selravik.kompis.base.model.visualsearch

import com.google.gson.annotations.SerializedName

data class VSImages(@SerializedName("vs_images") val images: List<Images>)
