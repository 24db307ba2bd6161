/*
 * Backs an in-store scan-and-go bag screen. It copies the scanned items from the StoreCartManager
 * singleton into a state flow, and each edit (quantity, collected flags, deletion) is written to
 * the AppCacheScanGo singleton first and then mirrored into that flow. A coroutine started in init
 * recomputes the cart count on every list emission. One-off events go out through shared flows,
 * and a boolean compose key is flipped when data changes in place without the list emitting.
 * checkStockStatus calls ProductService and, on a response, records the chosen store and finishes
 * the activity.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import android.app.Activity
import android.app.Application
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.selravik.kompis.base.FavouriteListIdManager
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.base.model.stores.RetailItemAvailability
import com.selravik.kompis.base.model.stores.RetailItemCommChildAvailability
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse
import com.selravik.kompis.base.products.model.RetailItemCommChild
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.base.scanGo.ScanStores
import com.selravik.kompis.base.util.BasePriceUtil
import com.selravik.kompis.base.util.DateUtil
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.scanGo.StoreCartManager
import com.selravik.kompis.scanGo.component.StatusMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

class ShoppingBagStoreViewModel(application: Application) : AndroidViewModel(application) {
    private val _scanProductList = MutableStateFlow<List<ScanGoInfo.ScanItem>>(emptyList())
    val scanProductList: StateFlow<List<ScanGoInfo.ScanItem>> = _scanProductList

    private val _cartCount = MutableStateFlow(0)
    val cartCount: StateFlow<Int> = _cartCount

    /**
     * Keyed by item number; a missing key is read as expanded, so only toggled items have entries.
     */
    val expandedMap = mutableStateMapOf<String, Boolean>()

    private val _favoriteStatusMessage = MutableSharedFlow<StatusMessage>()
    val favoriteStatusMessage = _favoriteStatusMessage.asSharedFlow()

    private val _deleteStatusMessage = MutableSharedFlow<StatusMessage>()
    val deleteStatusMessage = _deleteStatusMessage.asSharedFlow()
    /**
     * The boolean itself carries no meaning; only its change matters, so the screen can use it as
     * a key to force recomposition.
     */
    private val _composeKey = MutableStateFlow(true)
    val composeKey: StateFlow<Boolean> = _composeKey.asStateFlow()

    private val _navigateToSelectList = MutableSharedFlow<RetailItemCommunication>()
    val navigateToSelectList = _navigateToSelectList.asSharedFlow()

    /**
     * Held as Compose state, so a composable that reads isLoading recomposes when checkStockStatus
     * starts or ends.
     */
    private var isLoadingState = mutableStateOf(false)

    /**
     * The list is filled before the collector starts; because a StateFlow hands its current value
     * to a new collector, the count is computed at once.
     */
    init {
        initializeScanProducts()
        getTotalQuantityOfProductInCart()
    }

    private fun setLoading(value: Boolean) {
        isLoadingState.value = value
    }

    val isLoading: Boolean
        get() = isLoadingState.value

    fun refreshComposeUI() {
        _composeKey.value = !_composeKey.value
        Timber.e("composeKey toggled to: ${_composeKey.value}")
    }

    /**
     * An unseen item defaults to true, so its first toggle stores false.
     */
    fun toggleExpanded(itemNo: String) {
        val current = expandedMap[itemNo] ?: true
        expandedMap[itemNo] = !current
    }

    fun initializeScanProducts() {
        val result = StoreCartManager.getInstance().scanProducts

        // Each item is copied, so the flow holds its own item objects rather than the manager's
        // list entries.
        val deepCopied = result.map { item ->
            item.copy()
        }

        _scanProductList.value = deepCopied.toList()
    }


    /**
     * collect never returns, so the launched coroutine runs until viewModelScope is cancelled, and
     * each call adds one more collector.
     */
    fun getTotalQuantityOfProductInCart() {
        viewModelScope.launch {
            scanProductList.collect { items ->
                _cartCount.value = getTotalQuantityOfProductInCart(items)
            }
        }
    }

    /**
     * Adds up itemQty over the list, so quantities 2 and 3 give 5 and an empty list gives 0.
     */
    fun getTotalQuantityOfProductInCart(listItems: List<ScanGoInfo.ScanItem>): Int {
        var totalQty = 0
        try {
            for (item in listItems) {
                totalQty += item.itemQty
            }
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
        }
        return totalQty
    }


    /**
     * Items without a retail item are dropped, so totals and stock checks see only items that have
     * one.
     */
    fun getScannedRetailItems(): List<RetailItemCommunication> {
        return _scanProductList.value.mapNotNull { it.mRetailItemCom }
    }


    /**
     * Matches on the retail item's number. Adding 2 to 3 gives 5. Removing 5 from 3 gives -2,
     * which is raised to 1, so a line is never reduced below one here. Any change clears the
     * collected flag.
     */
    fun updateQuantity(item: RetailItemCommunication, qtyDelta: Int, isProductAdded: Boolean) {
        AppCacheScanGo.getInstance().updateRetailItemCom(item, qtyDelta, isProductAdded)
        _scanProductList.update { currentList ->
            currentList.map { scanItem ->
                if (scanItem.mRetailItemCom?.getItemNo() == item.getItemNo()) {
                    val updatedQty = if (isProductAdded) {
                        scanItem.itemQty + qtyDelta
                    } else {
                        (scanItem.itemQty - qtyDelta).coerceAtLeast(1)
                    }
                    scanItem.copy(itemQty = updatedQty, isProductCollected = false)
                } else {
                    scanItem
                }
            }
        }
    }

    /**
     * Unlike updateQuantity, this matches on the scan item's own itemNo.
     */
    fun updateCollected(item: ScanGoInfo.ScanItem, isCollected: Boolean, isCheckboxCollected: Boolean) {
       AppCacheScanGo.getInstance().updateIsCollected(isCollected, item.itemNo, isCheckboxCollected)
        _scanProductList.update { currentList ->
            currentList.map { scanItem ->
                if (scanItem.itemNo == item.itemNo) {
                    scanItem.copy(isProductCollected = isCollected)
                } else {
                    scanItem
                }
            }
        }
    }

    fun updateChildCollected(
        isCollected: Boolean,
        productId: String,
        childProductId: String,
        isCheckboxCollected: Boolean
    ) {
        AppCacheScanGo.getInstance().updateChildCollected(isCollected, productId, childProductId, isCheckboxCollected)
        _scanProductList.update { currentList ->
            currentList.map { scanItem ->
                if (scanItem.itemNo == productId) {
                    // Children are changed in place on the shared mRetailItemCom. The copy below
                    // makes the list emit only when the parent's collected flag changes, so the
                    // compose key is toggled after the update as well.
                    scanItem.mRetailItemCom?.retailItemCommChildList?.retailItemCommChild?.forEach { child ->
                        if (child.getItemNo() == childProductId) {
                            child.isChildCollected = isCollected
                        }
                    }
                    // all() on an empty child list is true, so a parent whose child list is
                    // present but empty is marked collected; a null list gives false.
                    val allChildCollected = scanItem.mRetailItemCom?.retailItemCommChildList?.retailItemCommChild
                        ?.all { it.isChildCollected } ?: false

                    scanItem.copy(
                        mRetailItemCom = scanItem.mRetailItemCom,
                        isProductCollected = allChildCollected
                    )
                } else {
                    scanItem
                }
            }
        }
        refreshComposeUI()
    }

    /**
     * The pair is computed by AppCacheScanGo from the current list snapshot.
     */
    fun isAllProductCollected(): Pair<Boolean, Int> {
        return AppCacheScanGo.getInstance().checkAllRetailItemComCollected(getScanProducts())
    }

    fun getScanProducts() = _scanProductList.value

    fun getSubTotal(quantity: Int, price: Float): String {
        val storeCartManager = StoreCartManager.getInstance()
        return storeCartManager.getSubTotal(quantity, price)
    }

    fun getTotalAmount(): String {
        val storeCartManager = StoreCartManager.getInstance()
        return storeCartManager.getTotalAmount(getScannedRetailItems())
    }

    fun getFamilyDiscount(): String {
        val storeCartManager = StoreCartManager.getInstance()
        return storeCartManager.getFamilyDiscount(getScannedRetailItems())
    }

    /**
     * Returns true at the first item with a family price; with no retail items it returns false.
     */
    fun isProductIsFamily(): Boolean {
        val retailItemCommunications = getScannedRetailItems()
        for (item in retailItemCommunications) {
            if (BasePriceUtil.getFamilyPrice(item) != null) {
                return true
            }
        }
        return false
    }

    fun getRetailItemAvailability(item: RetailItemCommunication): RetailItemAvailability? {
        val manager = StoreCartManager.getInstance()
        return manager.getRetailItemAvailability(item)
    }

    fun getRetailItemChildAvailability(
        result: RetailItemCommunication,
        child: RetailItemCommChild
    ): RetailItemCommChildAvailability? {
        val manager = StoreCartManager.getInstance()
        return manager.getChildAvailability(result, child)
    }

    /**
     * The item leaves the cache before the list. The message uses the product name, then the
     * description, then an empty string.
     */
    fun deleteItem(scanItem: ScanGoInfo.ScanItem) {
        AppCacheScanGo.getInstance().removeItem(scanItem.itemNo)
        _scanProductList.update { currentList ->
            currentList.filter { it.itemNo != scanItem.itemNo }
        }
        viewModelScope.launch {
            val name = scanItem.mRetailItemCom?.productName
                ?: scanItem.mRetailItemCom?.Item_description
                ?: ""
            _deleteStatusMessage.emit(StatusMessage(false, name))
        }
    }

    /**
     * The wishlist set is read from the repository's current value; if that value is null, the
     * flag becomes false. The flag is set on the shared retail item and the same item object is
     * returned, so the mapped list equals the old one and the state flow does not emit; observers
     * must read the flag some other way.
     */
    fun updateFavoriteStatus(itemNo: String, isFavorite: Boolean) {
        val wishlistProductNos = ShoppingListRepository.getInstance().shoppingListItems.value
            ?.mapNotNull { it.productNo }
            ?.toSet()
        _scanProductList.update { currentList ->
            currentList.map { item ->
                if (item.itemNo == itemNo) {
                    item.mRetailItemCom?.isProductAddedInWishlist =
                        wishlistProductNos?.contains(itemNo) == true
                    item
                } else {
                    item
                }
            }
        }
    }

    fun checkProductInSl(itemNo: String): Boolean{
        return FavouriteListIdManager.isInWishlist(itemNo)
    }

    /**
     * Nothing is emitted when the item has no retail item.
     */
    fun saveToFavorite(scanItem: ScanGoInfo.ScanItem, isAdded: Boolean) {
        scanItem.mRetailItemCom?.let { retailItem ->
            viewModelScope.launch {
                _navigateToSelectList.emit(retailItem)
            }
        }
    }

    /**
     * Only the flow is cleared; the cache and StoreCartManager keep their items.
     */
    fun clearList() {
        _scanProductList.value = emptyList()
    }

    /**
     * The loading flag is cleared in done whether or not an error came back. Only a non-null
     * response selects the store, refreshes the UI and finishes the activity; a null one leaves
     * the screen open.
     */
    fun checkStockStatus(activity: Activity?, mSelectedStore: ScanStores?) {
        setLoading(true)
        val callback =
            object : ServiceCallback<StockAvailabilityResponse?>() {
                override fun done(
                    stockAvailability: StockAvailabilityResponse?,
                    e: java.lang.Exception?
                ) {
                    setLoading(false)
                    stockAvailability?.let {
                        selectStore(mSelectedStore)
                        refreshComposeUI()
                        activity?.finish()
                    }
                }
            }
        ProductService.getInstance()
            .checkStockAvailability(
                mSelectedStore?.storeId,
                getScannedRetailItems(),
                callback,
                true
            )
    }

    /**
     * A null store does nothing. Otherwise the store id and name go to the cache and to analytics
     * with the current date and time.
     */
    fun selectStore(mSelectedStore: ScanStores?) {
        mSelectedStore?.let { store ->
            AppCacheScanGo.getInstance().updateScanData(
                store.storeId,
                store.storeName,
                "",
                ""
            )
            ScanAndGoAnalytics.trackStoreSelection(
                store.storeId,
                store.storeName,
                DateUtil.getCurrentDateTime()
            )
        }
    }
}
