/*
 * Creates one ScanAndGoDataSharedViewModel on the first request and returns that same instance on
 * every later call.
 */
package com.selravik.kompis.base.scanGo

object ViewModelFactory {
    private var sharedViewModel: ScanAndGoDataSharedViewModel? = null

    fun getSharedViewModel(): ScanAndGoDataSharedViewModel {
        sharedViewModel?.let {} ?: run {
            sharedViewModel = ScanAndGoDataSharedViewModel()
        }
        return sharedViewModel!!
    }
}
