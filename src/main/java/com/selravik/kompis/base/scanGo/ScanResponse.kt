/*
 * Holds the store bag reply: bagId and message come from JSON, and the repository later sets
 * cartCount to the total quantity sent.
 */
package com.selravik.kompis.base.scanGo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScanResponse(
        @Expose
        @SerializedName("bagId")
        val bagId: String,
        @Expose
        @SerializedName("message")
        val msg: String,
        var  cartCount: String)
