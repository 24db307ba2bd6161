/*
 * Passes three scan-and-go requests from the UI to a ScanRepository that is created together with
 * the view model. Each call returns the repository's LiveData of Event-wrapped Resource results
 * unchanged. Because the repository field is nullable, each call returns null if that field is
 * null.
 */
package com.selravik.kompis.base.scanGo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selravik.kompis.util.Event
import com.selravik.kompis.base.util.Resource

class ScanViewModel : ViewModel() {

    private var scanRepo: ScanRepository? = ScanRepository()

    fun getBagIdFromMW(scanGoInfo: ScanGoInfo)
            : MutableLiveData<Event<Resource<ScanResponse>>>? {
        return scanRepo?.getStoreBag(scanGoInfo)
    }

    fun getScanData(bagid :String)
            : MutableLiveData<Event<Resource<ScanDataResponse>>>? {
        return scanRepo?.getStoreBagData(bagid)
    }

    fun getCombinationProduct(storeId :String,mCombinationId :String)
            : MutableLiveData<Event<Resource<CombinationProductResponse>>>? {
        return scanRepo?.getRetailCom(storeId,mCombinationId)
    }
}
