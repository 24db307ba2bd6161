/*
 * Empties a favourite list, moving _removeItemsFromFavourite from Loading to SuccessApiCall after
 * a fixed pause. Logged-in users delete the items of the selected bag from allBagsData in one
 * multi-item call, while guests clear all local shopping list items instead.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.base.analytics.FavouriteAnalytics
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel.FavouriteUiState
import kotlinx.coroutines.delay

suspend fun FavouriteListViewModel.removeAllItemsFromList(selectedItemId: String) {
    FavouriteAnalytics.trackFavourite(selectedItemId, "", "", "delete_fav_items"
    )
    _removeItemsFromFavourite.value = FavouriteUiState.Loading

    when {
        UserService.getInstance().user.isLoggedIn -> {

            ShoppingListRepository.getInstance()
                .saveSelectedShoppingBagData(selectedItemId, "")

            val selectedBagItems: List<ShoppingBagItem>? =
                allBagsData?.getShoppingBagItemList(selectedItemId)

            // Unlike deleteFavouriteList, every bag item must carry retailItemCommunication here,
            // since a null one throws before any delete happens. A missing bag gives an empty
            // list.
            val retailItems = selectedBagItems?.map { item ->
                item.retailItemCommunication!!
            }.orEmpty()
            ShoppingListRepository.getInstance().deleteShoppingListMultipleItems(retailItems)
            delay(3000L)
            _removeItemsFromFavourite.value = FavouriteUiState.SuccessApiCall
        }

        else -> {
            ShoppingListRepository.getInstance().deleteAllShoppingListItems()
            // Guests wait 500 ms instead of the 3000 ms used for logged-in users.
            delay(500L)
            _removeItemsFromFavourite.value = FavouriteUiState.SuccessApiCall
        }
    }
}
