/*
 * Builds CreateWishlistViewModel by hand for ViewModelProvider. It takes the network service from
 * its shared instance and creates one ValidateWishlistName, which both the use case and the view
 * model receive, so the same validator checks names in both.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListNetworkService
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase.CreateWishlistUseCase
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase.ValidateWishlistName

class CreateWishlistViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val service = ShoppingListNetworkService.getInstance()
        val validate = ValidateWishlistName()
        val createUC = CreateWishlistUseCase(service!!, validate)
        // The cast is unchecked because modelClass is ignored and this factory returns this one
        // view model type.
        return CreateWishlistViewModel(createUC, validate) as T
    }
}
