/*
 * Holds the display state of a product list screen: each value sits in a private MutableLiveData
 * with a public LiveData view, so the screen can observe it but only this class writes it. The
 * constructor picks the starting title and sets loading-phase defaults. After that, the screen
 * drives state through one-line setters, each of which replaces a single value. Navigation
 * requests are pushed as new Event objects rather than as flags. All writes assign value, so under
 * LiveData rules they must run on the main thread.
 */
package com.selravik.kompis.plp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selravik.kompis.util.Event

class ProductListViewModel(
    categoryName: String?,
    searchLabel: String?,
    isGenaPage: Boolean,
    fromVisualSearch: Boolean,
    searchTitle: String
) :
    ViewModel() {

    private val _navigateBack = MutableLiveData<Event<Unit>>()
    val navigateBack: LiveData<Event<Unit>>
        get() = _navigateBack

    private val _catalogTitle = MutableLiveData<String>()
    val catalogTitle: LiveData<String>
        get() = _catalogTitle

    private val _inspirationalImage = MutableLiveData<String>()
    val inspirationalImage: LiveData<String>
        get() = _inspirationalImage

    private val _catalogToolbarTitle = MutableLiveData<String>()
    val catalogToolbarTitle: LiveData<String>
        get() = _catalogToolbarTitle

    private val _isAppBarCollapsed = MutableLiveData<Boolean>()
    val isAppBarCollapsed: LiveData<Boolean>
        get() = _isAppBarCollapsed

    private val _navigateFilter = MutableLiveData<Event<Unit>>()
    val navigateFilter: LiveData<Event<Unit>>
        get() = _navigateFilter

    private val _isProgressLoading = MutableLiveData<Boolean>()
    val isProgressLoading: LiveData<Boolean>
        get() = _isProgressLoading

    private val _isProductsLoaded = MutableLiveData<Boolean>()
    val isProductsLoaded: LiveData<Boolean>
        get() = _isProductsLoaded

    private val _totalProductCount = MutableLiveData<Int>()
    var totalProductCount: LiveData<Int> = _totalProductCount


    private val _viewProductCount = MutableLiveData<Int>()
    var viewProductCount: LiveData<Int> = _viewProductCount

    private val _showTotalProductCount = MutableLiveData<Boolean>()
    var showTotalProductCount: LiveData<Boolean> = _showTotalProductCount

    private val _shouldShimmerShow = MutableLiveData<Boolean>()
    val shouldShimmerShow: LiveData<Boolean>
        get() = _shouldShimmerShow

    private val _isSearchEnabled = MutableLiveData<Boolean>()
    val isSearchEnabled: LiveData<Boolean>
        get() = _isSearchEnabled

    private val _isSubCatShow = MutableLiveData<Boolean>()
    val isSubCatShow: LiveData<Boolean>
        get() = _isSubCatShow

    init {

        // Branches are checked in order, so isGenaPage outranks fromVisualSearch, which outranks
        // the category check. For example, isGenaPage=false, fromVisualSearch=false and
        // categoryName=null or empty reach the third branch, and the toolbar shows searchLabel.
        // Only a non-empty categoryName with both flags false uses the category as the title.
        if (isGenaPage) {
            _catalogTitle.value = searchLabel
            _catalogToolbarTitle.value = searchLabel
        }
        else if (fromVisualSearch) {
            _catalogTitle.value = searchTitle
            _catalogToolbarTitle.value = searchTitle
        }
        else if (categoryName.isNullOrEmpty()) {
            _catalogTitle.value = String.format("", searchLabel)
            _catalogToolbarTitle.value = searchLabel
        } else {
            _catalogTitle.value = categoryName
            _catalogToolbarTitle.value = categoryName
        }

        // The screen starts in its loading look: shimmer on, products not loaded, count hidden and
        // app bar expanded. isProgressLoading, isSearchEnabled and the two counts get no starting
        // value, so their observers are not called until a setter runs.
        _isAppBarCollapsed.value = false
        _isProductsLoaded.value = false
        _showTotalProductCount.value = false
        _shouldShimmerShow.value = true
        _inspirationalImage.value = ""
        _isSubCatShow.value = false

    }

    /**
     * Each call creates a fresh Event, so two back requests give two distinct values.
     */
    fun navigateBack() {
        _navigateBack.value = Event(Unit)
    }

    fun isAppBarCollapsed(isCollapsed: Boolean) {
        _isAppBarCollapsed.value = isCollapsed
    }

    fun navigateFilterScreen() {
        _navigateFilter.value = Event(Unit)
    }

    fun setInspirationalImage(imageUrl: String) {
        _inspirationalImage.value = imageUrl
    }

    fun isProgressLoading(isLoading: Boolean) {
        _isProgressLoading.value = isLoading
    }

    fun isProductsLoaded(isProductLoaded: Boolean) {
        _isProductsLoaded.value = isProductLoaded
    }

    fun showTotalNumberOfProducts(totalProducts: Int) {
        _totalProductCount.value = totalProducts
    }

    fun showViewNumberOfProducts(viewProduct: Int) {
        _viewProductCount.value = viewProduct
    }

    fun shouldShowTotalProductCount(showAnimation: Boolean) {
        _showTotalProductCount.value = showAnimation
    }

    fun shouldShimmerShow(isShimmerShown: Boolean) {
        _shouldShimmerShow.value = isShimmerShown
    }

    fun isSearchEnabled(isSearchEnabled: Boolean) {
        _isSearchEnabled.value = isSearchEnabled
    }

    fun isSubCatShow(isSubCatShow: Boolean) {
        _isSubCatShow.value = isSubCatShow
    }

    /**
     * Sets both titles together, replacing whichever title the constructor chose.
     */
    fun setCatalogTitle(title: String){
        _catalogTitle.value = title
        _catalogToolbarTitle.value = title
    }

}
