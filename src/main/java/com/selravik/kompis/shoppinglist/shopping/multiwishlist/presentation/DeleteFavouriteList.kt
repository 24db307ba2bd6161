/*
 * Deletes a favourite list and drives _deleteList from Loading to SuccessApiCall. Guests lose
 * their stored default favourite name and all locally stored shopping list items. Logged-in users
 * first mark the bag as selected, then delete the retail items of that bag taken from allBagsData.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.base.analytics.FavouriteAnalytics
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel.FavouriteUiState
import kotlinx.coroutines.delay

suspend fun FavouriteListViewModel.deleteFavouriteList(selectedItemId: String) {
    FavouriteAnalytics.trackFavourite(selectedItemId, "", "",
        "delete_fav_list"
    )
    _deleteList.value = FavouriteUiState.Loading

    when {
        !UserService.getInstance().user.isLoggedIn -> {
            AppPreferenceManager.getInstance().guestDefaultFav = ""
            ShoppingListRepository.getInstance().deleteAllShoppingListItems()
            _deleteList.value = FavouriteUiState.SuccessApiCall
        }

        else -> {
            ShoppingListRepository.getInstance()
                .saveSelectedShoppingBagData(selectedItemId, "")


            val selectedBagItems: List<ShoppingBagItem>? =
                allBagsData?.getShoppingBagItemList(selectedItemId)

            // Items without retailItemCommunication are dropped, and a missing bag or null
            // allBagsData yields an empty list, so the delete call still runs.
            val retailItems = selectedBagItems?.mapNotNull { item ->
                item.retailItemCommunication
            }.orEmpty()
            ShoppingListRepository.getInstance().deleteShoppingList(retailItems)
                // Success follows a fixed 3000 ms pause, and no result from the delete call is
                // checked.
                delay(3000L)
            _deleteList.value=FavouriteUiState.SuccessApiCall

        }

    }
}
