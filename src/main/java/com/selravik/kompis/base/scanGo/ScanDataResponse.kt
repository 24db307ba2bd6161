/*
 * Gson model of scan data. The @Expose annotations matter when Gson excludes unexposed fields, and
 * checkoutStatus is kept as a String.
 */
package com.selravik.kompis.base.scanGo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScanDataResponse(
    @SerializedName("storeBagId") @Expose val storeBagId: String,
    @SerializedName("storeNo") @Expose val storeNo: String,
    @SerializedName("checkoutStatus") @Expose val checkoutStatus: String
)
