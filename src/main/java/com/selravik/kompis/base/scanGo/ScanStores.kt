/*
 * Holds one store entry, mapping the JSON keys store_id and store_name to Kotlin property names.
 */
package com.selravik.kompis.base.scanGo

import com.google.gson.annotations.SerializedName

data class ScanStores(@SerializedName("store_id")
                      val storeId: String,
                      @SerializedName("store_name")
                      val storeName: String)
