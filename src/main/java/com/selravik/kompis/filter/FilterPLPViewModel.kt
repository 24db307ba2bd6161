/*
 * Holds filter-screen state for a product list and turns a list of Filter facets into query or
 * analytics strings. One-shot clear-all and view-all requests go out as Event values. The product
 * count, animation flag and applied-filter flag are plain LiveData. isFilterApplied treats the
 * first Filter as the sort facet and otherwise reuses getFilterQueryParams; it both publishes its
 * result to the isFilterApplied LiveData and returns it.
 */
package com.selravik.kompis.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selravik.kompis.base.browse.model.Filter
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.util.Event

class FilterPLPViewModel : ViewModel() {
    private var _clearAll = MutableLiveData<Event<Unit>>()
    val clearAll: LiveData<Event<Unit>> = _clearAll

    private var _viewAll = MutableLiveData<Event<Unit>>()
    val viewAll: LiveData<Event<Unit>> = _viewAll

    private var _totalProductCount = MutableLiveData<Int>()
    var totalProductCount: LiveData<Int> = _totalProductCount

    private var _showBouncingBallAnimation = MutableLiveData<Boolean>()
    var showBouncingBallAnimation: LiveData<Boolean> = _showBouncingBallAnimation

    private var _isFilterApplied = MutableLiveData<Boolean>()
    var isFilterApplied: LiveData<Boolean> = _isFilterApplied


    /**
     * Both flags start false so observers get a defined value before any filter work runs.
     */
    init {
        _showBouncingBallAnimation.value = false
        _isFilterApplied.value = false

    }

    fun clearAllFilters() {
        _clearAll.value = Event(Unit)
    }

    fun viewAllFilters() {
        _viewAll.value = Event(Unit)
    }

    fun showTotalNumberOfProducts(totalProductCount: Int) {
        this._totalProductCount.value = totalProductCount
    }

    fun shouldShowBouncingBallAnimation(showAnimation: Boolean) {
        this._showBouncingBallAnimation.value = showAnimation
    }

    /**
     * Builds facet=value pairs joined by ':', using titles when sendToAnalytics is set and keys
     * otherwise. For example, with keys, a MULTI facet 'color' with 'red' and 'blue' selected plus
     * a SINGLE facet 'new' with one selected value gives 'color=red,blue:new=true'. Facets of
     * other types are ignored, and no selection yields an empty string.
     */
    fun getFilterQueryParams(alFilter: ArrayList<Filter>, sendToAnalytics: Boolean): String {
        val urlData = StringBuilder()
        for (i in 0 until alFilter.size) {
            if (alFilter[i].facetType.equals("MULTI", true) || alFilter[i].facetType.equals("COLOR", true)) {
                val allSelected = StringBuilder()
                for (j in alFilter[i].values.indices) {
                    if (alFilter[i].values[j].isSelected) {
                        if (sendToAnalytics) {
                            allSelected.append(alFilter[i].values[j].title)
                        } else {
                            allSelected.append(alFilter[i].values[j].key)
                        }
                        allSelected.append(",")
                    }
                }
                // A comma is present once any value was appended, so facets with nothing selected
                // add nothing.
                if (allSelected.toString().contains(",")) {
                    allSelected.setLength(allSelected.length - 1) // removing the last comma character.
                    if (sendToAnalytics) {
                        urlData.append(alFilter[i].title)
                    } else {
                        urlData.append(alFilter[i].key)
                    }
                    urlData.append("=")
                    urlData.append(allSelected)
                    urlData.append(":")
                }
            } else if (alFilter[i].facetType.equals("SINGLE", true)) {
                for (j in alFilter[i].values.indices) {
                    if (alFilter[i].values[j].isSelected) {
                        if (sendToAnalytics) {
                            urlData.append(alFilter[i].title)
                        } else {
                            urlData.append(alFilter[i].key)
                        }
                        urlData.append("=true")
                        urlData.append(":")
                    }
                }
            }
        }
        // This guard keeps setLength from going to -1 when nothing was appended.
        if (urlData.isNotEmpty()) {
            val urlLength = urlData.length
            urlData.setLength(urlLength - 1) // Removing the last ":" character.
        }
        return urlData.toString()
    }

    fun getSelectedSortId(filter: Filter, sendToAnalytics: Boolean): String {
        var id = ""
        // Takes the first entry equal to Value(true). If none is found the result is an empty
        // string, and a null name or id at that entry throws.
        val selectedIndex = filter.values.indexOf(Value(true))
        if (selectedIndex >= 0) {
            id = if (sendToAnalytics) {
                filter.values[selectedIndex].name!!
            } else {
                filter.values[selectedIndex].id!!
            }
        }
        return id
    }

    fun isFilterApplied(alFilter: ArrayList<Filter>):Boolean{
        try {
            // An empty list throws here and lands in the catch, which reports false.
            val i = alFilter[0].values.indexOf(Value(true))
            // Checking if a sort value is selected
            if (i >= 0){
                // checking it value is anything other than Relevance
                if (!alFilter[0].values[i].id.equals("RELEVANCE", ignoreCase = true) ){
                    _isFilterApplied.value = true
                    return true
                }
            }
            // This runs after the sort check, so a sort other than RELEVANCE already counts as
            // applied on its own.
            if(getFilterQueryParams(alFilter, false).isNotEmpty()) {
                _isFilterApplied.value = true
                return true
            }
            _isFilterApplied.value = false
            return false
        } catch (e: Exception) {
            _isFilterApplied.value = false
            return false
        }
    }

}
