/*
 * Wraps the JSON storeList array as a list of ScanStores.
 */
package com.selravik.kompis.base.scanGo

import com.google.gson.annotations.SerializedName

data class ScanStoreList(@SerializedName("storeList")
                         val stores: List<ScanStores>)
