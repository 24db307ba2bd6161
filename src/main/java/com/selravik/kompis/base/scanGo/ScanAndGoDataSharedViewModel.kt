/*
 * Shares scan-and-go state between screens: scanned product info and ids in LiveData, and
 * combination products in a StateFlow. Helper methods build display descriptions, detect
 * full-serve items through ScanUtils, and write combination items into the AppCacheScanGo
 * singleton. onCleared resets the shared values.
 */
package com.selravik.kompis.base.scanGo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selravik.kompis.base.products.model.RetailItemCommunication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ScanAndGoDataSharedViewModel : ViewModel() {

    private val _productInfo = MutableLiveData<ProductInfoHFB>()
    val productInfo: LiveData<ProductInfoHFB> = _productInfo
    var productIdSG = MutableLiveData<String>()
    var productCombinationId = MutableLiveData<String>()
    var isOpenPIPFromScan = MutableLiveData<Boolean>()

    private val _combinationProductInfo = MutableStateFlow<List<RetailItemCommunication>>(emptyList())
    val combinationProductInfo: StateFlow<List<RetailItemCommunication>> = _combinationProductInfo

    fun setProductInfo(info: ProductInfoHFB) {
        _productInfo.value = info
    }

    /**
     * StateFlow ignores an assignment equal to its current value, so resetting to an empty list
     * first means an equal list is still set as a new value.
     */
    fun setCombinationProductInfo(info: List<RetailItemCommunication>) {
        _combinationProductInfo.value = emptyList()
        _combinationProductInfo.value = info
    }

    /**
     * With productTypeName "Table" and measurement "60x40", the result is "Table,60x40", with no
     * space. Without a measurement it is the type name alone, and a null item gives "".
     */
    fun getProductDesc(item: RetailItemCommunication?): String {
        return if (!item?.measurement.isNullOrEmpty()) {
            String.format(
                "%s,%s", item?.productTypeName, item?.measurement
            )
        } else item?.productTypeName ?: ""
    }

    /**
     * Returns at the first SCAN_FULL_SERVE match. An empty list gives false.
     */
    fun checkIfListHaveFullServe(dataList: List<RetailItemCommunication>): Boolean {
        for (item in dataList) {
            if (ScanUtils.identifyScanItem(item) ==
                ScanUtils.ProductTypes.SCAN_FULL_SERVE) {
                return true
            }
        }
        return false
    }

    /**
     * Each product goes to the cache with its combination quantity converted by toInt() and the
     * flag true.
     */
    fun saveCombinationInCart(products: List<RetailItemCommunication>) {
        for (item in products) {
            AppCacheScanGo.getInstance().updateRetailItemCom(
                item,
                item.combination.quantity.toInt(), true
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        productCombinationId.value = ""
        productIdSG.value = ""
        isOpenPIPFromScan.value = false
        _combinationProductInfo.value = listOf()
    }
}
