/*
 * Callback contract for triggering a sync call for a given product id.
 */
package com.selravik.kompis.base.scanGo

interface CallScanSyncApi {
    fun callSyncApi(productId:String)
}
