/*
 * Builds and sends the scan-and-go requests for a store bag, its stored data and a combination
 * product, and hands each result back through a LiveData field the repository keeps for its
 * lifetime. Each public method first reads the language and retail codes from AppConfigManager
 * and, if either is empty, sets an error without making a network call. The store bag path turns
 * scanned items into plain article lines, merges repeated item numbers, wraps them in a ScanInfo
 * body and enqueues it through Retrofit. The callbacks write a success or error Resource, wrapped
 * in Event, into the same LiveData the method already returned, so callers must observe it rather
 * than read it at once.
 */
package com.selravik.kompis.base.scanGo

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.base.network.RetrofitHelper
import com.selravik.kompis.base.products.RetailItemCommunicationUtil
import com.selravik.kompis.base.products.model.RetailItemCommChild
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.util.Event
import com.selravik.kompis.base.util.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

class ScanRepository {

    /**
     * Each method returns its own holder on every call, so an observer from an earlier call also
     * receives the results of later calls.
     */
    private val storeBagResponse = MutableLiveData<Event<Resource<ScanResponse>>>()
    private val storeStatusResponse = MutableLiveData<Event<Resource<ScanDataResponse>>>()
    private val combinationResponse = MutableLiveData<Event<Resource<CombinationProductResponse>>>()


    /**
     * Returns storeBagResponse at once, and the request result arrives later through it. An error
     * for empty codes or an empty item list is set synchronously, before the method returns.
     */
    fun getStoreBag(scanGoInfo: ScanGoInfo): MutableLiveData<Event<Resource<ScanResponse>>> {
        val locale = AppConfigManager.getInstance().languageCode
        val retailCode = AppConfigManager.getInstance().retailCode
        if (TextUtils.isEmpty(locale) || TextUtils.isEmpty(retailCode)) {
            storeBagResponse.value = Event(Resource.error("", null))
            return storeBagResponse
        }
        val itemList = mutableListOf<ScanGoInfo.ScanItem>()
        val itr = scanGoInfo.itemList.iterator()
        while (itr.hasNext()) {
            val scanItem = itr.next()
            // An item with child items is replaced by its children, each scaled by the parent's
            // quantity. For example, a parent scanned twice with a child of quantity 3 yields one
            // line of 6 for that child. The parent itself is not sent.
            if (scanItem.mRetailItemCom != null && RetailItemCommunicationUtil.hasChildItems(scanItem.mRetailItemCom)) {
                val childItems: List<RetailItemCommChild> =
                    RetailItemCommunicationUtil.getChildItems(scanItem.mRetailItemCom)
                childItems.forEach {
                    val itemQuantugty = it.quantity * scanItem.itemQty
                    val item = ScanGoInfo.ScanItem(it.itemNo,
                        "ART",
                        itemQuantugty,
                        "0",
                        null,
                        null)

                    itemList.add(item)
                }

            } else {
                // Items without children keep all their fields and only have their type forced to
                // ART.
                val scanReqProduct = scanItem.copy(itemType = "ART")
                itemList.add(scanReqProduct)
            }
        }

        // An empty scan list, or parents whose child lists held nothing, leaves nothing to send,
        // so an error with an empty message is set.
        if (itemList.isEmpty()) {
            storeBagResponse.value = Event(Resource.error("", null))
            return storeBagResponse
        }

        /*
         * itemType is always "ART" and checkoutStatus is always "PENDING".
         */

        val itemLists = ScanInfo()
        itemLists.storeBagId = scanGoInfo.storeBagId
        itemLists.storeNo = scanGoInfo.storeNo
        itemLists.checkoutStatus = "PENDING"
        // Merging runs after flattening, so a child that is also scanned on its own, or shared by
        // two parents, is sent once with the summed quantity.
        itemLists.itemList = mergeDublicateProducts(itemList)

        val retrofit: Retrofit = RetrofitHelper.getRetrofit()
        val holler = retrofit.create(ScanNetworkInterface::class.java)
        val headers = HashMap<String, String>()
        val apiClientSNG: String = AppRemoteConfig.getInstance().apiClientForScanFeature
        // The key comes from remote config and is sent as the x-api-key header. getRetailCom sends
        // no such header.
        headers["x-api-key"] = apiClientSNG
        holler.getStoreBag(headers, retailCode, locale, itemLists)
            .enqueue(object : Callback<ScanResponse?> {
                override fun onResponse(call: Call<ScanResponse?>,
                                        response: Response<ScanResponse?>) {
                    try {
                        if (response.isSuccessful) {
                            // The item numbers and the quantity total are taken from the merged
                            // request list, not from the response.
                            val itemno =
                                itemLists.itemList.joinToString(",") { it.itemNo }
                            val iterator: Iterator<ScanGoInfo.ScanItem> =
                                itemLists.itemList.iterator()
                            var qty = 0
                            while (iterator.hasNext()) {
                                val item: ScanGoInfo.ScanItem = iterator.next()
                                qty += item.itemQty
                            }
                            // cartCount becomes the sum of the merged quantities, so lines of 5
                            // and 1 give "6". If the body is null, nothing is set and the success
                            // carries null.
                            response.body()?.cartCount = qty.toString()
                            ScanAndGoAnalytics.syncProductData("sng_sync_data",
                                itemno,
                                itemLists.storeBagId ?: "")
                            storeBagResponse.postValue(Event(Resource.success(response.body())))
                        } else {
                            // A 403 gets the literal message "403" so observers can tell it apart
                            // from other HTTP failures, whose message is the string form of
                            // errorBody().
                            if (response.code() == 403) {
                                storeBagResponse.value = Event(Resource.error("403", null))
                            } else {
                                storeBagResponse.value = Event(Resource.error("${response.errorBody()}",
                                    null))
                            }
                        }
                    } catch (E: Exception) {
                        storeBagResponse.value = Event(Resource.error(E.message!!, null))
                        Timber.e(E)
                    }
                }

                // Network or conversion failures give an error with an empty message, and the
                // throwable is not logged here.
                override fun onFailure(call: Call<ScanResponse?>, t: Throwable) {
                    storeBagResponse.value = Event(Resource.error("", null))
                }
            })
        return storeBagResponse
    }

    /**
     * To remove the duplicate products, the scanned item qty will be increased .
     */

    private fun mergeDublicateProducts(products: List<ScanGoInfo.ScanItem>)
            : List<ScanGoInfo.ScanItem> {
        // Folds into a map keyed by item number. Because mutableMapOf keeps insertion order, the
        // output follows first appearance: A(2), B(1), A(3) becomes A(5), B(1). A merged entry is
        // rebuilt from the first entry's number and type, with "0" and nulls for the remaining
        // arguments. An item seen only once is kept unchanged.
        val map = products.fold(
            mutableMapOf<String, ScanGoInfo.ScanItem>()) { acc, next ->
            val item = acc[next.itemNo]
            if (item != null) {
                val scanItem = ScanGoInfo.ScanItem(item.itemNo,
                    item.itemType,
                    item.itemQty + next.itemQty,
                    "0",
                    null,
                    null)

                acc[next.itemNo] = scanItem
            } else {
                acc[next.itemNo] = next
            }
            acc
        }
        return map.values.toMutableList()
    }


    /**
     * Fetches stored data for a bag id. With an empty id nothing is sent and the LiveData is
     * returned without a new value, so observers see only what it held before.
     */
    fun getStoreBagData(bagid: String)
            : MutableLiveData<Event<Resource<ScanDataResponse>>> {
        if (!TextUtils.isEmpty(bagid)) {
            val locale = AppConfigManager.getInstance().languageCode
            val retailCode = AppConfigManager.getInstance().retailCode
            if (TextUtils.isEmpty(locale) || TextUtils.isEmpty(retailCode)) {
                storeStatusResponse.value = Event(Resource.error("", null))
                return storeStatusResponse
            }
            val retrofit: Retrofit = RetrofitHelper.getRetrofit()
            val holler = retrofit.create(ScanNetworkInterface::class.java)
            val headers = HashMap<String, String>()
            val apiClientSNG: String = AppRemoteConfig.getInstance().apiClientForScanFeature
            headers["x-api-key"] = apiClientSNG
            holler.getStoreData(headers, retailCode, locale, bagid)
                .enqueue(object : Callback<ScanDataResponse?> {
                    override fun onResponse(call: Call<ScanDataResponse?>,
                                            response: Response<ScanDataResponse?>) {
                        try {
                            if (response.isSuccessful) {
                                storeStatusResponse.postValue(Event(Resource.success(response.body())))
                            } else {
                                storeStatusResponse.value = Event(Resource.error("${response.errorBody()}",
                                    null))
                            }
                        } catch (E: Exception) {
                            storeStatusResponse.value = Event(Resource.error(E.message!!, null))
                            Timber.e(E)
                        }
                    }

                    override fun onFailure(call: Call<ScanDataResponse?>, t: Throwable) {
                        storeStatusResponse.value = Event(Resource.error("", null))
                    }
                })
        }
        return storeStatusResponse
    }

    /**
     * Follows the same pattern for a combination product. An empty combination id skips the
     * request without setting a value, while storeId is passed on unchecked.
     */
    fun getRetailCom(storeId: String, mProductCombinationId: String)
            : MutableLiveData<Event<Resource<CombinationProductResponse>>> {
        if (!TextUtils.isEmpty(mProductCombinationId)) {
            val locale = AppConfigManager.getInstance().languageCode
            val retailCode = AppConfigManager.getInstance().retailCode
            if (TextUtils.isEmpty(locale) || TextUtils.isEmpty(retailCode)) {
                combinationResponse.value = Event(Resource.error("", null))
                return combinationResponse
            }
            val retrofit: Retrofit = RetrofitHelper.getRetrofit()
            val holler = retrofit.create(ScanNetworkInterface::class.java)
            holler.getCombinationProduct(retailCode,
                locale,
                storeId,
                mProductCombinationId)
                .enqueue(object : Callback<CombinationProductResponse?> {
                    override fun onResponse(call: Call<CombinationProductResponse?>,
                                            response: Response<CombinationProductResponse?>) {
                        try {
                            if (response.isSuccessful) {
                                combinationResponse.postValue(Event(Resource.success(response.body())))
                            } else {
                                combinationResponse.value = Event(Resource.error("${response.errorBody()}",
                                    null))
                            }
                        } catch (E: Exception) {
                            combinationResponse.value = Event(Resource.error(E.message!!, null))
                            Timber.e(E)
                        }
                    }

                    override fun onFailure(call: Call<CombinationProductResponse?>, t: Throwable) {
                        combinationResponse.value = Event(Resource.error("", null))
                    }
                })
        }
        return combinationResponse
    }

    /**
     * To create the JSON format for storeBag api
     */
    class ScanInfo(
        var storeNo: String? = null,
        var storeBagId: String? = null,
        var checkoutStatus: String? = null,
        var itemList: List<ScanGoInfo.ScanItem> = ArrayList())

}
