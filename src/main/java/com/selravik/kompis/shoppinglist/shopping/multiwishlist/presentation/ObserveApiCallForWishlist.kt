/*
 * Links a fragment's view to three streams from FavouriteListViewModel: a loading flag shows or
 * hides loadingView, navigation events go to onNavigate, and item-click results open an error
 * dialog or call onSuccessDialog. startObserving launches the three collectors in the view
 * lifecycle's scope. It has to run after the view exists, since viewLifecycleOwner throws when
 * there is none. The collectors end when that view is destroyed.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selravik.kompis.base.products.model.RetailItemCommunication
import kotlinx.coroutines.launch

class ObserveApiCallForWishlist(
    private val fragment: Fragment,
    private val viewModel: FavouriteListViewModel,
    private val onNavigate: (RetailItemCommunication) -> Unit,
    private val onSuccessDialog: () -> Unit,
    private val loadingView: View
) {

    fun startObserving() {

// ------------------- Collect Loading State -------------------
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again on the
            // next start, so views are touched only while visible.
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isGuestApiLoading
                    .collect { isLoading ->
                        if (isLoading) {
                            loadingView.visibility = View.VISIBLE
                        } else {
                            // GONE rather than INVISIBLE, so the hidden view takes no layout
                            // space.
                            loadingView.visibility = View.GONE
                        }
                    }
            }
        }

// ------------------- Collect Navigate Event -------------------
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted product is passed unchanged to onNavigate, which decides where to
                // go.
                viewModel.navigateToSelectList
                    .collect { product ->
                        onNavigate(product)
                    }
            }
        }

// ------------------- Collect UI State (Success / Error) -------------------
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.itemClickState
                    .collect { state ->
                        when (state) {
                            is FavouriteListViewModel.FavouriteUiState.Error -> {
                                // The message is shown as given, with a single OK button that only
                                // dismisses the dialog.
                                showErrorDialog(state.message)
                            }
                            is FavouriteListViewModel.FavouriteUiState.SuccessApiCall -> {
                                onSuccessDialog()
                            }
                            else -> { /* no-op */ }
                        }
                        // Shown once: the view's next start would collect the same answer again.
                        if (state !is FavouriteListViewModel.FavouriteUiState.Loading) viewModel._itemClickState.value = FavouriteListViewModel.FavouriteUiState.Idle
                    }
            }
        }
    }

    /**
     * Called only from the collector, which runs while the view is started, so requireContext
     * finds the fragment attached.
     */
    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }
}
