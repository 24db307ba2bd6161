package com.selravik.kompis.base.model.visualsearch

import com.google.gson.annotations.SerializedName

/**
 * Model class for Visual search api response
 */
data class Images(@SerializedName("url") val url: String? = null)
