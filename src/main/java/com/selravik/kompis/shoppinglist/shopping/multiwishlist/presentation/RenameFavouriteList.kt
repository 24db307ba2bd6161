/*
 * Renames a favourite list and publishes the outcome through _renameList. It records an analytics
 * event first and then branches on login state. Guests store the new name in preferences and get
 * the default bags parsed from DEFAULT_BAGS_JSON, with no network call. Logged-in users see
 * Loading, then a state mapped from the use case's rename result. Every path ends in either
 * Success or Error.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.base.analytics.FavouriteAnalytics
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase.GetAllBagsUseCase
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel.FavouriteUiState

suspend fun FavouriteListViewModel.performRenameFavouriteList(bagId: String, favName: String) {
    FavouriteAnalytics.trackFavourite(bagId, "", "", "rename_fav_list")
    if (!UserService.getInstance().user.isLoggedIn()) {
        // Guests only keep the default list name locally
        AppPreferenceManager.getInstance().guestDefaultFav= favName
        // If parsing yields null, the guest sees an Error even though the new name was already
        // saved to preferences.
        val defaultBags = parseDefaultBagsFromJson(DEFAULT_BAGS_JSON)
        defaultBags?.let {
            _renameList.value = FavouriteUiState.Success(it)
        } ?: run {
            _renameList.value = FavouriteUiState.Error("Something went wrong")
        }
       return
    }else{

        // Loading is set before the suspending call, so observers see it for the whole time the
        // request is in flight.
        _renameList.value = FavouriteUiState.Loading
        val rawApiResponse = getAllBagsUseCase.callRenameFavouriteList(bagId,favName)

        when (rawApiResponse) {
            is GetAllBagsUseCase.ResultFavourite.Success -> {
                // A Success result with null bags is still reported as an Error.
                rawApiResponse.bags?.let {
                    _renameList.value = FavouriteUiState.Success(it)
                } ?: run {
                    _renameList.value = FavouriteUiState.Error("Something went wrong")
                }
            }

            is GetAllBagsUseCase.ResultFavourite.Failure -> {
                _renameList.value =
                    FavouriteUiState.Error("Something went wrong")
            }

            is GetAllBagsUseCase.ResultFavourite.ValidationError -> {
                // ValidationError gets its own message so the UI can tell it apart from a general
                // failure.
                _renameList.value =
                    FavouriteUiState.Error("Validation error")
            }
        }
    }
}
