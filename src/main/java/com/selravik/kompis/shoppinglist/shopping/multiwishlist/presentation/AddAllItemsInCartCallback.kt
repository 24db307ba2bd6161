package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.base.util.ServiceCallback

/**
 * Maps the add-all-to-cart service callback onto the view model's UI state.
 */
class AddAllItemsInCartCallback(private val viewModel: FavouriteListViewModel):ServiceCallback<Boolean>() {
    override fun done(result: Boolean?, exception: Exception?) {
        try {
            // Success is posted only for a true result without an exception; the catch only covers a
            // failure of this assignment.
            if (exception != null || result != true) {
                viewModel._addAllItemToCart.value =
                    FavouriteListViewModel.FavouriteUiState.Error("Something went wrong")
            } else {
                viewModel._addAllItemToCart.value = FavouriteListViewModel.FavouriteUiState.SuccessApiCall
            }
        } catch (ex: Exception) {
            viewModel._addAllItemToCart.value =
                FavouriteListViewModel.FavouriteUiState.Error("Something went wrong")
        }
    }
}
