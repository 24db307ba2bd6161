/*
 * Holds the favourites screen's state: the shopping bags (favourite lists), the text field for
 * naming a list, and a status flow for each list action. Guests get one list built locally from
 * the default-bags JSON template, filled from the local shopping list. Logged-in users load lists
 * through GetAllBagsUseCase, and their item numbers are recorded in FavouriteListIdManager. Each
 * public action launches a coroutine in viewModelScope that moves its own StateFlow through
 * Loading/Success/Error; the UI resets them with clearState. mergeSL first loads the user's bags,
 * then either syncs the guest items into an existing bag or creates a list, and reloads
 * afterwards.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.selravik.kompis.base.FavouriteListIdManager
import com.selravik.kompis.base.analytics.FavouriteAnalytics
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.ConnectivityUtil
import com.selravik.kompis.base.util.ShoppingCartDialog
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.providers.shoppinglist.ShoppingListProductRepository
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncUtil
import com.selravik.kompis.shoppinglist.R
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase.GetAllBagsUseCase
import kotlinx.coroutines.launch
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.createList as createListCoroutine
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.deleteFavouriteList as deleteFavouriteListCoroutine
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.deleteItemFromBag as deleteItemFromBagCoroutine
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.removeAllItemsFromList as removeAllItemsFromListCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Open, so it can be subclassed; the internal underscore flows let same-module code such as the
 * package-level list coroutines write state.
 */
open class FavouriteListViewModel(internal val getAllBagsUseCase: GetAllBagsUseCase) : ViewModel() {

    /**
     * Template for the guest's single list: one bag ref with blank ids, zero items, one sort entry
     * and one section with an empty item array. parseDefaultBagsFromJson fills in the name and
     * items.
     */
    internal val DEFAULT_BAGS_JSON = """
      {
        "ShoppingBagRefList": {
          "ShoppingBagRef": [
            {
              "BagType": "ONLINESHOPPINGLIST",
              "BagSource": "IRW",
              "BagName": "",
              "BagId": "",
              "CustomerSource": "IRW",
              "CustomerId": "",
              "NoOfItems": "0",
              "SortRelevanceList": [
                {
                  "sortType": "name",
                  "sortNo": "1"
                }
              ],
              "BagDetail": {
                "ShoppingBag": {
                  "BagId": "",
                  "BagSource": "IRW",
                  "BagName": "",
                  "BagType": "ONLINESHOPPINGLIST",
                  "BagUrl": "",
                  "CustomerId": "",
                  "CustomerSource": "IRW",
                  "ShoppingBagSectionList": {
                    "ShoppingBagSection": [
                      {
                        "ShoppingBagItemList": {
                          "ShoppingBagItem": []
                        }
                      }
                    ]
                  }
                }
              }
            }
          ]
        }
      }
    """.trimIndent()

    /**
     * Must be assigned before getAllBagsForCreateDefault runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retailItemCommunication: RetailItemCommunication
    /**
     * Quantity sent when a product is added to a freshly created default list.
     */
    private val mQuantity = 1

    /**
     * Drives the list screen; starts in Loading so nothing renders as empty before the first
     * getAllBags result.
     */
    private val _uiState: MutableStateFlow<FavouriteUiState> =
        MutableStateFlow<FavouriteUiState>(FavouriteUiState.Loading)
    val uiState: StateFlow<FavouriteUiState> = _uiState

    /**
     * This and the flows below each track one action, start Idle, and are set to
     * Loading/Success/Error by their coroutine; clearState resets some of them.
     */
    internal val _itemClickState: MutableStateFlow<FavouriteUiState> =
        MutableStateFlow<FavouriteUiState>(FavouriteUiState.Idle)
    val itemClickState: StateFlow<FavouriteUiState> = _itemClickState

    internal val _deleteList: MutableStateFlow<FavouriteUiState> =
        MutableStateFlow<FavouriteUiState>(FavouriteUiState.Idle)
    val deleteList: StateFlow<FavouriteUiState> = _deleteList

    internal val _renameList: MutableStateFlow<FavouriteUiState> =
        MutableStateFlow<FavouriteUiState>(FavouriteUiState.Idle)
    val renameList: StateFlow<FavouriteUiState> = _renameList

    internal val _createList: MutableStateFlow<FavouriteUiState> =
        MutableStateFlow<FavouriteUiState>(FavouriteUiState.Idle)
    val createList: StateFlow<FavouriteUiState> = _createList

    internal val _addAllItemToCart: MutableStateFlow<FavouriteUiState> =
        MutableStateFlow<FavouriteUiState>(FavouriteUiState.Idle)
    val addAllItemToCart: StateFlow<FavouriteUiState> = _addAllItemToCart

    internal val _removeItemsFromFavourite: MutableStateFlow<FavouriteUiState> =
        MutableStateFlow<FavouriteUiState>(FavouriteUiState.Idle)
    val removeItemsFromFavourite: StateFlow<FavouriteUiState> = _removeItemsFromFavourite

    internal val _deleteSingleProduct: MutableStateFlow<FavouriteUiState> =
        MutableStateFlow<FavouriteUiState>(FavouriteUiState.Idle)
    val deleteSingleProduct: StateFlow<FavouriteUiState> = _deleteSingleProduct

    /* ── UI state for the text field ─────────────────────────────── */
    private val _editState = MutableStateFlow(CreateWishlistEditState())
    val editState: StateFlow<CreateWishlistEditState> = _editState.asStateFlow()

    /**
     * Read by isGuestApiLoading; nothing in this class writes it.
     */
    private val _getBags = MutableStateFlow<FavouriteUiState>(FavouriteUiState.Idle)

    val getBags: StateFlow<FavouriteUiState> = _getBags

    /* one-shot navigation */
    private val _navigateToSelectList = MutableSharedFlow<RetailItemCommunication>()
    /**
     * Shared flow with no replay: an emit with no active collector is dropped, so the screen must
     * be collecting before getAllBagsForCreateDefault reaches its navigation step.
     */
    val navigateToSelectList = _navigateToSelectList.asSharedFlow()

    // to store all data shoppinglist
    var allBagsData: ShoppingBags? = null

    /**
     * Reloads through getAllBags; the flag does not change what happens.
     */
    fun refresh(canCreateDefaultFavourite: Boolean) {
        getAllBags()
    }


    // expose the current bag count as StateFlow
    private val _bagCount = MutableStateFlow(-1)
    /**
     * -1 until getAllBags first sets it. Guests get 1 or 0. Logged-in users get the number of bag
     * refs. A logged-in failure leaves the previous value in place.
     */
    val bagCount: StateFlow<Int> = _bagCount

    /**
     * Started eagerly with initial false, so it has a value before any collector arrives. It is
     * true while any of the three flows is Loading. For example, getBags Idle, createList Loading
     * and click Idle gives true.
     */
    val isGuestApiLoading: StateFlow<Boolean> = combine(
        getBags, createList,  itemClickState
    ) { getBagsState, createListState, clickState ->
        getBagsState is FavouriteUiState.Loading ||
            createListState is FavouriteUiState.Loading ||
            clickState is FavouriteUiState.Loading
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Set to true when a merge starts, and to false on load failure or when syncSL finishes.
     */
    internal val _mergeSL = MutableLiveData<Boolean>()
    val mergeSl: LiveData<Boolean> = _mergeSL


    /* ── user input from the IME ─────────────────────────────────── */
    fun onTextChanged(newValue: String) = _editState.update {
        // Every keystroke re-validates. "  " gives the error with count 2; "Home" clears the error
        // with count 4.
        it.copy(
            text = newValue,
            error = if (newValue.isBlank()) "Name cannot be empty" else null,
            count = newValue.length
        )
    }

    /**
     * Every call logs a view analytics event first, guest or not.
     */
    private fun getAllBags() = viewModelScope.launch {
        FavouriteAnalytics.trackFavourite("", "", "", "view_all_fav_list")
        // Guests never call the network; their single list is built locally, and the branch
        // returns early.
        if (!UserService.getInstance().user.isLoggedIn) {
            val bags = parseDefaultBagsFromJson(DEFAULT_BAGS_JSON)


            val state: FavouriteUiState? = bags?.let {
                FavouriteUiState.Success(it)
            }

            if (state != null) {
                // A second parse gives allBagsData its own object, separate from the one inside
                // the Success state.
                allBagsData = parseDefaultBagsFromJson(DEFAULT_BAGS_JSON)
                _bagCount.value = 1
                _uiState.value = state
            } else {
                _bagCount.value = 0
                _uiState.value = FavouriteUiState.Error("Something went wrong")
            }


            return@launch
        }

        // Logged-in reloads show Loading again, even when data was already shown.
        _uiState.value = FavouriteUiState.Loading
        when (val result = getAllBagsUseCase.callGetAllBags()) {
            is GetAllBagsUseCase.ResultFavourite.Success -> {
                val state = result.bags?.let { FavouriteUiState.Success(it) }
                allBagsData = result.bags
                if (state != null) {
                    // The count comes from the bag refs. Success with null bags falls to the Error
                    // branch, and allBagsData becomes null.
                    _bagCount.value = result.bags?.shoppingBagRefList?.shoppingBagRef?.size ?: 0 // update count
                    _uiState.value = state
                } else {
                    _uiState.value = FavouriteUiState.Error("Something went wrong")
                }
                //add product id in favs manager
                result.bags?.shoppingBagRefList?.shoppingBagRef?.forEach {
                    // Only the first section of each bag is read. Items without an item number are
                    // skipped, so the manager learns every saved product before the UI checks
                    // favourites.
                    it.bagDetail?.shoppingBag?.shoppingBagSectionList?.shoppingBagSection?.firstOrNull()
                        ?.shoppingBagItemList?.shoppingBagItem?.let {
                            it.forEach {
                                it.itemNo?.let { it1 ->
                                    FavouriteListIdManager.addProduct(
                                        it1
                                    )
                                }
                            }

                        }
                }
            }
            is GetAllBagsUseCase.ResultFavourite.Failure -> {
                _uiState.value = FavouriteUiState.Error("Something went wrong")
            }

            is GetAllBagsUseCase.ResultFavourite.ValidationError -> {
                _uiState.value = FavouriteUiState.Error("Validation error")
            }

        }
    }

    /**
     * The merge order is: mark in progress, load the user's bags, then push the guest's pending
     * items from ShoppingListSyncService.
     */
    fun mergeSL() = viewModelScope.launch {
        _mergeSL.value = true
        when (val result = getAllBagsUseCase.callGetAllBags()) {
            is GetAllBagsUseCase.ResultFavourite.Success -> {
                val postData = ShoppingListSyncService.getInstance().postDataForSync
                // With ten or more bags, the items go into the first bag (blank id if it has none)
                // instead of creating a list.
                if ((result.bags?.shoppingBagRefList?.shoppingBagRef?.size ?: 0) >= 10) {
                    val bagId = result.bags?.shoppingBagRefList?.shoppingBagRef?.get(0)?.bagId ?: ""
                    syncSL(postData, bagId)
                } else {
                    // call create list api
                    val name = AppPreferenceManager.getInstance().guestDefaultFav
                    // join makes the reload wait until the list coroutine finishes, so refresh
                    // sees the new list.
                    createList(name, postData).join()
                    // This reload waits for createList; syncSL reloads once its sync finishes.
                    refresh(false)
                }
            }

            is GetAllBagsUseCase.ResultFavourite.Failure -> {
                _mergeSL.value = false
            }

            is GetAllBagsUseCase.ResultFavourite.ValidationError -> {
                _mergeSL.value = false
            }
        }
    }

    /**
     * Decides what tapping favourite on a product does. A guest with no default name gets
     * "Favourite" stored and the product synced to a new list. A logged-in user with no known
     * favourite ids also gets a new list. Everyone else, including a guest whose default name
     * exists, is sent to the list picker.
     */
    fun getAllBagsForCreateDefault() = viewModelScope.launch {
        if (!UserService.getInstance().user.isLoggedIn) {
            val defaultFav = AppPreferenceManager.getInstance().guestDefaultFav
            if (defaultFav.isEmpty()) {
                FavouriteAnalytics.trackFavourite("", "", "", "create_default_fav_list")
                AppPreferenceManager.getInstance().guestDefaultFav = "Favourite"
                syncFavouriteList(retailItemCommunication, "", mQuantity)
                return@launch
            }
        }

        // The empty-id check relies on getAllBags having filled FavouriteListIdManager; before
        // that, a user who has lists would also take this branch.
        if (UserService.getInstance().user.isLoggedIn && FavouriteListIdManager.getProductIds().isEmpty()) {
            FavouriteAnalytics.trackFavourite("", "", "", "create_default_fav_list")
            syncFavouriteList(retailItemCommunication, "", mQuantity)
            return@launch
        }
        // Suspends until active collectors receive the product.
        _navigateToSelectList.emit(retailItemCommunication)
    }


    /**
     * @param bagId String
     * @param favName String
     * @return Job
     */
    fun renameFavouriteList(bagId: String, favName: String) = viewModelScope.launch {
        performRenameFavouriteList(bagId, favName)

    }

    /**
     * Syncs the product into the favourite list with the given bag id.
     * @param retailItemCommunication RetailItemCommunication
     * @param bagId String
     * @param mQuantity Int
     */
    fun syncFavouriteList(
        retailItemCommunication: RetailItemCommunication,
        bagId: String,
        mQuantity: Int
    ) = viewModelScope.launch {
        syncFavouriteListItem(
            bagId,
            retailItemCommunication,
            mQuantity
        )
    }

    /**
     * Each outcome of the sync call ends the merge flag the same way, and refresh then runs
     * regardless of success.
     */
    private fun syncSL(list: List<ShoppingBagRequestItem>, bagId: String) {
        viewModelScope.launch {
            when (val result = getAllBagsUseCase.callSyncApi(list, bagId)) {
                is GetAllBagsUseCase.ResultFavourite.Success -> {
                    _mergeSL.value = false
                }

                is GetAllBagsUseCase.ResultFavourite.Failure -> {
                    _mergeSL.value = false
                }

                is GetAllBagsUseCase.ResultFavourite.ValidationError -> {
                    _mergeSL.value = false

                }
            }
            // Runs after the sync call returns, so the reload includes the merged items.
            refresh(false)
        }
    }

    /**
     * The default name is read from editState when the call is made, so the text field's current
     * value is used unless a name is passed.
     */
    fun createList(
        bagName: String = editState.value.text,
        items: List<ShoppingBagRequestItem> = emptyList()
    ) = viewModelScope.launch {
        createListCoroutine(items, bagName)

    }

    /**
     * Keeps input order and copies number, quantity and type. The fourth field is always blank, so
     * two bag items give two request items.
     */
    fun convertToRequest(bag: List<ShoppingBagItem>): List<ShoppingBagRequestItem> {
        val shoppingBagRequestItem = ArrayList<ShoppingBagRequestItem>()
        for (item in bag) {
            shoppingBagRequestItem.add(
                ShoppingBagRequestItem(
                    item.itemNo,
                    item.itemQty,
                    item.itemType,
                    ""
                )
            )
        }

        return shoppingBagRequestItem
    }

    /**
     * Sets Loading before the analytics event and the cart sync; the result is left to
     * AddAllItemsInCartCallback, which gets this view model.
     */
    fun addAllItemsInCart(
        items: List<ShoppingBagRequestItem>,
        bagId: String
    ) = viewModelScope.launch {
        _addAllItemToCart.value = FavouriteUiState.Loading
        // Builds the analytics string from each request item's toString, joined by commas.
        val productList = items.joinToString(separator = ",")
        FavouriteAnalytics.trackFavourite(bagId, productList, "", "add_all_to_cart_from_fav")
        val list =
            if (!UserService.getInstance().user.isLoggedIn) ShoppingListSyncUtil.getPostItemList() else items
        ShoppingCartManager.getInstance()
            ?.syncAllFromWishList(list, AddAllItemsInCartCallback(this@FavouriteListViewModel))
    }

    /**
     * Saves the typed name: a new list when bagId is empty, else a rename of that list. A blank
     * name only shows the field's error; offline, only the network toast shows.
     */
    fun saveList(context: Context, bagId: String) {
        val name = editState.value.text
        // Re-running onTextChanged with the blank name sets the field error that the user has not
        // yet triggered by typing.
        if (name.isBlank()) {
            onTextChanged(name)
            return
        }
        // Checked after the name, so an empty field shows its error even offline.
        if (!ConnectivityUtil.isConnectionAvailable(context)) {
            ConnectionUIUtil.showNetworkToast(context, false)
            return
        }
        if (bagId.isEmpty()) createList(name) else renameFavouriteList(bagId, name)
    }

    fun deleteFavouriteList(bagId: String) = viewModelScope.launch {
        deleteFavouriteListCoroutine(bagId)

    }

    fun removeAllItemsFromList(bagId: String) = viewModelScope.launch {
        removeAllItemsFromListCoroutine(bagId)

    }


    fun deleteItemFromBag(items: RetailItemCommunication, bagId: String) =
        viewModelScope.launch {
            deleteItemFromBagCoroutine(bagId, items)

        }

    /**
     * Shows the "view your shopping cart" confirmation with black buttons; taps are handled by
     * DialogShoppingCartListener.
     */
    fun dialogShoppingCart(context: Context) {
        val customPopUp = ShoppingCartDialog.CustomPopUpBuilder(
            context,
            context.getString(R.string.view_your_shopping_cart),
            context.getString(R.string.all_product_added_successfully)
        )
        customPopUp.setListener(DialogShoppingCartListener())
        val popup = customPopUp.build()
        popup.setButtonColorBlack()
        popup.show()
    }

    /**
     * Resets five action flows. uiState, itemClickState, createList and getBags keep their values.
     */
    fun clearState() {
        _deleteList.value = FavouriteUiState.Idle
        _renameList.value = FavouriteUiState.Idle
        _addAllItemToCart.value = FavouriteUiState.Idle
        _removeItemsFromFavourite.value = FavouriteUiState.Idle
        _deleteSingleProduct.value = FavouriteUiState.Idle
    }

    fun isShowDelete(
        allBags: ShoppingBagRef,
        retailItemCommunication: RetailItemCommunication
    ): Boolean {
        // Compares the product's number with the first section's items only. It throws if that
        // section or its item list is missing, so pass a fully loaded bag.
        allBags.bagDetail.shoppingBag?.shoppingBagSectionList?.shoppingBagSection?.get(0)?.shoppingBagItemList?.shoppingBagItem!!.forEach { cartItem ->
            if (retailItemCommunication.itemNo.equals(cartItem.itemNo)) {
                return true
            }
        }
        return false
    }


    /**
     * Returns the pending post items whose number appears in currentBagData, in post-list order,
     * and an empty list when currentBagData is null. If post items A and B exist and
     * currentBagData holds B twice, the result is [B, B].
     */
    fun removeItemsFromAll(currentBagData: List<ShoppingListItemEntity>?): ArrayList<ShoppingBagRequestItem> {
        val requestItem = ArrayList<ShoppingBagRequestItem>()
        for (postItem in ShoppingListSyncUtil.getPostItemList()) {
            if (currentBagData != null) {
                for (item in currentBagData) {
                    if (postItem.itemNo.equals(item.productNo)) {
                        requestItem.add(postItem)
                    }
                }
            }

        }
        return requestItem
    }

    /**
     * Form state for naming a list; onTextChanged keeps text, error and count in step.
     */
    data class CreateWishlistEditState(val text: String = "",        // current field value
                                       val error: String? = null, // validation message
                                       val count: Int = 0,   // for "x/20"
                                       val maxLen: Int = 20       // max character limit
    )

    // Builds the default favourite list for guest users from the local shopping list
    @SuppressLint("CheckResult")
    internal fun parseDefaultBagsFromJson(json: String): ShoppingBags? {
        /**
         * runCatching is inline, so the early returns exit this function directly; any exception
         * while parsing or reading the repositories yields null.
         */
        return runCatching {
            // 1. Check local preference for default favourite
            val defaultFav =
                AppPreferenceManager.getInstance().guestDefaultFav
            // Without a stored guest name there is no default list; getAllBags then reports an
            // error and a count of 0.
            if (defaultFav.isEmpty()) {
                // 2. If empty, return null
                return null
            }
            // 3. Otherwise, parse and return the object
            val shoppingBags = Gson().fromJson(json, ShoppingBags::class.java)
            shoppingBags ?: return null

            val bagRef = shoppingBags.shoppingBagRefList?.shoppingBagRef?.firstOrNull()

            if (bagRef != null) {
                bagRef.bagName = AppPreferenceManager.getInstance().guestDefaultFav
                //get data from local data base . And populate here

                val shoppingList: List<ShoppingListItemEntity>? =
                    ShoppingListRepository.getInstance().getShoppingListItems().value
                val shoppingBagItemList = ArrayList<ShoppingBagItem>()

                shoppingList?.forEach() { item ->
                    val bagItem = ShoppingBagItem()
                    bagItem.itemNo = item.productNo
                    bagItem.itemType = item.type
                    bagItem.itemQty = item.quantity.toString()
                    bagItem.retailItemCommunication =
                        ShoppingListProductRepository.getInstance()
                            .getProduct(item.productNo, item.type)
                    shoppingBagItemList.add(bagItem)
                }
                val shoppingBagSection =
                    bagRef.bagDetail?.shoppingBag?.shoppingBagSectionList?.shoppingBagSection?.firstOrNull()
                // Replaces the template's empty item array; if the template lacks a section, the
                // items are dropped but the count below is still set.
                shoppingBagSection?.shoppingBagItemList?.shoppingBagItem =
                    shoppingBagItemList // check ShoppingBagItemList is not null

                // The count is stored as a string, matching the JSON; three local items give "3".
                bagRef.noOfItems = shoppingBagItemList.size.toString()
                bagRef.bagDetail?.shoppingBag?.bagName = AppPreferenceManager.getInstance().guestDefaultFav
            }

            shoppingBags
        }.getOrNull()
    }

    /**
     * States shared by every flow here; Success carries the loaded bags, and Error carries a
     * user-facing message.
     */
    sealed interface FavouriteUiState {
        data class Error(val message: String) : FavouriteUiState
        data object Idle : FavouriteUiState
        data object Loading : FavouriteUiState
        data class Success(val bags: ShoppingBags) : FavouriteUiState
        data object SuccessApiCall : FavouriteUiState
    }


}
