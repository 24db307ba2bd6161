/*
 * Loads the catalog and then the room categories for the browse screen as soon as the view model
 * is created, and exposes both lists and a shimmer flag through LiveData. The two requests run in
 * sequence: rooms are fetched only after a non-null catalog response. The shimmer stays on until
 * the rooms answer or the catalog request fails. A null response stores null in the matching list.
 * The two view-all actions are published as Event values wrapping Unit.
 */
package com.selravik.kompis.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selravik.kompis.base.browse.model.CatalogElementList
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse
import com.selravik.kompis.base.browse.service.CatalogService
import com.selravik.kompis.base.model.RoomCategory
import com.selravik.kompis.base.model.RoomData
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.util.Event

import kotlin.Unit

class BrowsingScreenViewModel : ViewModel() {

    private val _shouldShimmerShow = MutableLiveData<Boolean>()
    val shouldShimmerShow: LiveData<Boolean> = _shouldShimmerShow

    private val _viewAllClick = MutableLiveData<Event<Unit>>()
    val viewAllClick: LiveData<Event<Unit>> = _viewAllClick

    private val _viewAllRooms = MutableLiveData<Event<Unit>>()
    val viewAllRooms: LiveData<Event<Unit>> = _viewAllRooms

    /**
     * Set to null when the catalog request returns no response.
     */
    val catalogList = MutableLiveData<List<CatalogElementList>>()
    /**
     * Set to null when the rooms request returns no response, and never set at all if the catalog
     * request fails, since rooms are then not requested.
     */
    val roomsList = MutableLiveData<List<RoomCategory>>()

    init {
        // Gives observers a defined value before getCatalogData switches it on.
        _shouldShimmerShow.value = false
        getCatalogData()
    }

    private fun getCatalogData() {
        // Cleared by the rooms callback, or by the catalog callback when that request fails.
        _shouldShimmerShow.value = true
        val serviceCallBack = object : ServiceCallback<CatalogListNewBaseResponse>() {
            override fun done(response: CatalogListNewBaseResponse?, ex: Exception?) {
                if (response != null) {
                    catalogList.value = response.catalogList
                    // Rooms are only requested once the catalog has loaded
                    getRoomsData()
                } else {
                    catalogList.value = null
                    _shouldShimmerShow.value = false
                }
            }
        }
        CatalogService.getInstance().getTopElementsAsyncNew(serviceCallBack)
    }

    private fun getRoomsData() {
        val serviceCallBack = object : ServiceCallback<RoomData>() {
            override fun done(response: RoomData?, ex: Exception?) {
                _shouldShimmerShow.value = false
                if (response != null) {
                    roomsList.value = response.roomCategories
                } else {
                    roomsList.value = null
                }
            }
        }
        CatalogService.getInstance().getRoomsData(serviceCallBack)
    }

    fun viewAllClick() {
        // Wraps each click in a new Event instance.
        _viewAllClick.value = Event(Unit)
    }

    fun viewAllRooms() {
        _viewAllRooms.value = Event(Unit)
    }
}
