package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel.FavouriteUiState

// True when any of the three combined states is still loading.
fun isGuestApiLoading(
    first: FavouriteUiState,
    second: FavouriteUiState,
    third: FavouriteUiState,
): Boolean {
    fun isLoading(state: FavouriteUiState) = state is FavouriteUiState.Loading
    // Stops at the first Loading; three non-loading states give false.
    return isLoading(first) ||
        isLoading(second) ||
        isLoading(third)
}
