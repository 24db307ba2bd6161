/*
 * Builds a FavouriteListViewModel for any requested class: the shared network service and
 * repository singletons go into a GetAllBagsUseCase, which the view model receives.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListNetworkService
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase.GetAllBagsUseCase

class ALLBAGSViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val networkService = ShoppingListNetworkService.getInstance()!!
        val repository = ShoppingListRepository.getInstance()

        val useCase = GetAllBagsUseCase(
            networkService,
            repository
        )
        // The cast is unchecked because the returned type does not depend on modelClass, so
        // callers must ask for FavouriteListViewModel.
        @Suppress("UNCHECKED_CAST")
        return FavouriteListViewModel(useCase) as T
    }
}
