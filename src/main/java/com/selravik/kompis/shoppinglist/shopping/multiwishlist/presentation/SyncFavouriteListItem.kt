/*
 * Adds a retail item to a favourite list after fetching stock for the configured favourite store,
 * and reports progress through _itemClickState. The function sets Loading, marks the bag as
 * selected for logged-in users, and then starts the availability request. The final state is set
 * inside the callbacks. The availability callback attaches the stock data, checks the quantity
 * limit and then calls addShoppingListItem. That call's own callback ends in either SuccessApiCall
 * or an Error.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.analytics.FavouriteAnalytics
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.Util
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel.FavouriteUiState
import timber.log.Timber

fun FavouriteListViewModel.syncFavouriteListItem(bagId: String, retailItemCommunication: RetailItemCommunication, mQuantity: Int) {
    FavouriteAnalytics.trackFavourite(bagId, retailItemCommunication.itemNo, "", "add_item_to_fav_list")
    _itemClickState.value = FavouriteUiState.Loading
    try {
        if( UserService.getInstance().user.isLoggedIn()){
            ShoppingListRepository.getInstance().saveSelectedShoppingBagData(bagId, "")
        }
        // Fetch stock info for the favourite store before adding the item
        ProductService.getInstance().getProductAvailabilityAsync(object :
            ServiceCallback<StockAvailabilityResponse?>() {
            override fun done(result: StockAvailabilityResponse?, e: Exception?) {
                // A null result and an empty stock list are both treated as an error; e may be
                // null here.
                if (result != null && result.stockAvailability.isNotEmpty()) {
                    Timber.i("New Stock info the available")
                    retailItemCommunication.stockAvailability = result

                    val itemNo= retailItemCommunication.itemNo
                    val itemType= retailItemCommunication.itemType

                    //Handling the Product Quantity requested from Shopping List.
                    if (mQuantity+ShoppingListRepository.getInstance().getItemQuantity(itemNo, itemType) > Util.getMaximumQuantity()) {
                        _itemClickState.value = FavouriteUiState.Error("Validation error")
                        // This return leaves only the callback, so neither the add nor the usage
                        // tracking runs.
                        return
                    }
                    ShoppingListRepository.getInstance().addShoppingListItem( retailItemCommunication, mQuantity, object : ServiceCallback<Void?>() {
                        public override fun done(result: Void?, exception: Exception?) {
                            // SuccessApiCall is set only when no exception is passed to done.
                            if (exception != null) {
                                Timber.w(exception, "Fail to add product in wishlist")
                                _itemClickState.value = FavouriteUiState.Error("Add item error")
                            } else {
                                _itemClickState.value = FavouriteUiState.SuccessApiCall
                            }
                        }
                    })
                    // This runs right after the add request starts and does not wait for its
                    // result, so it is logged whether the add succeeds or fails.
                    UsageTracker.i().addToSL(true,retailItemCommunication, ShoppingListRepository.getInstance().shoppingBagId, mQuantity)
                } else {
                    Timber.w(e, "Stock info unavailable")
                    _itemClickState.value = FavouriteUiState.Error("Stock info error")
                }
            }

        }, AppConfigManager.getInstance().getFavStore()?.storeNo, retailItemCommunication)

    }catch (e: Exception){
        Timber.w(e, "Fail to add product in wishlist")
    }
}
