/*
 * Creates a named favourite list and reports progress through _createList, which moves from
 * Loading to either Success with a bag list or Error. Guests are handled locally by storing the
 * name as the guest default favourite and parsing a bundled default bags JSON. Logged-in users go
 * through the create-bag call of getAllBagsUseCase and also get _mergeSL reset to false.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.base.analytics.FavouriteAnalytics
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase.GetAllBagsUseCase
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel.FavouriteUiState

suspend fun FavouriteListViewModel.createList(
    items: List<ShoppingBagRequestItem>,
    listName: String,
) {
    // Track analytics
    FavouriteAnalytics.trackFavourite(listName, "", "", "create_fav_list")
    _createList.value = FavouriteUiState.Loading

    // The guest branch returns early, so the remote call and the _mergeSL reset below run only for
    // logged-in users.
    if (!UserService.getInstance().user.isLoggedIn) {
        // Guest user: update local default favourite
        val appPref = AppPreferenceManager.getInstance()
        appPref.guestDefaultFav = listName
        // A null parse result becomes Error rather than Success.
        val defaultBagsList = parseDefaultBagsFromJson(DEFAULT_BAGS_JSON)
        // Success state with local bags list
        defaultBagsList?.let {
            _createList.value = FavouriteUiState.Success(it)
        } ?: run {
            _createList.value = FavouriteUiState.Error("Something went wrong")
        }

        return
    }

    // Logged-in user
    when (val result = getAllBagsUseCase.callCreateBagApi(listName, items)) {
        is GetAllBagsUseCase.ResultFavourite.Success -> {
            _createList.value = FavouriteUiState.Success(result.bags!!)
            _mergeSL.value = false
        }
        is GetAllBagsUseCase.ResultFavourite.Failure -> {
            _createList.value = FavouriteUiState.Error("Something went wrong")
            _mergeSL.value = false
        }

        is GetAllBagsUseCase.ResultFavourite.ValidationError -> {
            _createList.value = FavouriteUiState.Error("Validation error")
            _mergeSL.value = false
        }
    }
}
