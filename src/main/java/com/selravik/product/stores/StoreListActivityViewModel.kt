/*
 * Wraps the repository's stock lookup in a LiveData. getStoresItemStock builds a request for one
 * item number and emits the repository's single result; the block runs once an observer becomes
 * active.
 */
package com.selravik.product.stores

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.data.source.repository.Repository
import com.selravik.kompis.base.model.stores.StockAvailabilityCIAResponse
import com.selravik.kompis.base.model.stores.StoreCIARequestModel

class StoreListActivityViewModel(private val repository: Repository): ViewModel() {

    fun getStoresItemStock(retailCode: String,languageCode: String,itemNumber: String): LiveData<Result<StockAvailabilityCIAResponse>> = liveData {
        // All request fields are fixed except the item number, and no single store is given.
        val storeCIARequestModel =
                StoreCIARequestModel(itemnos = itemNumber, apiname = "marketstore", expand = "StoresList", store = null)

        emit(repository.getStoreStockForItems(retailCode,languageCode,storeCIARequestModel))
    }
}
