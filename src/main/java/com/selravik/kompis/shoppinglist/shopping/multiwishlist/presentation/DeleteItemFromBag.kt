/*
 * Removes one retail item from a favourite bag, setting _deleteSingleProduct to Loading and then
 * SuccessApiCall. For every user, the bag is saved as selected and the item is deleted through
 * ShoppingListRepository before the login check.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.base.analytics.FavouriteAnalytics
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel.FavouriteUiState
import kotlinx.coroutines.delay

suspend fun FavouriteListViewModel.deleteItemFromBag(
    selectedItemId: String,
    item: RetailItemCommunication,
) {
    FavouriteAnalytics.trackFavourite(selectedItemId, "", "",
        "delete_fav_items"
    )
    _deleteSingleProduct.value = FavouriteUiState.Loading

    ShoppingListRepository.getInstance()
        .saveSelectedShoppingBagData(selectedItemId, "")

    ShoppingListRepository.getInstance()
        .deleteShoppingListItem(item)

    // Guests get success at once, while logged-in users wait a fixed 3000 ms first.
    if (!UserService.getInstance().user.isLoggedIn) {
        // Guest flow: return success right away
        _deleteSingleProduct.value = FavouriteUiState.SuccessApiCall
        return
    }

    // Logged-in 
        delay(3000L)

    _deleteSingleProduct.value = FavouriteUiState.SuccessApiCall
}
