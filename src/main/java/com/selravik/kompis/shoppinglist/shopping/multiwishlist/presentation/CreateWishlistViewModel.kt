/*
 * Drives the create-wishlist screen. Each name change is validated at once, and the name and any
 * error go into a state flow the UI observes. Save and back events start coroutine work, and the
 * one-off results (messages and navigation) go through a buffered channel exposed as a flow. Save
 * reads the current state, marks it as saving and calls the create use case. It then either
 * navigates back or clears the saving flag and reports failure.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase.CreateWishlistUseCase
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase.ValidateWishlistName
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CreateWishlistViewModel(
    private val createWishlist: CreateWishlistUseCase,
    private val validate: ValidateWishlistName,
) : ViewModel() {

    private val _state = MutableStateFlow(CreateWishlistUiState())
    val state: StateFlow<CreateWishlistUiState> = _state.asStateFlow()

    /**
     * The buffer holds effects until the UI collects them, and receiveAsFlow hands each effect to
     * a single collector once, unlike the replayed state.
     */
    private val _effects = Channel<CreateWishlistEffect>(capacity = Channel.BUFFERED)
    val effects: Flow<CreateWishlistEffect> = _effects.receiveAsFlow()

    private val _renameList =
        MutableStateFlow<FavouriteListViewModel.FavouriteUiState>(FavouriteListViewModel.FavouriteUiState.Idle)
    val renameList: StateFlow<FavouriteListViewModel.FavouriteUiState> = _renameList

    fun onEvent(e: CreateWishlistEvent) {
        when (e) {
            is CreateWishlistEvent.NameChanged -> {
                // Validation runs on every change, so the stored error always matches the stored
                // name, and it is null when the name is valid.
                val validation = validate(e.value)
                val error = when (validation) {
                    is ValidateWishlistName.Result.Valid -> null
                    is ValidateWishlistName.Result.Error -> validation.msg
                }
                _state.value = _state.value.copy(name = e.value, error = error)
            }
            CreateWishlistEvent.SaveClicked -> save()
            CreateWishlistEvent.BackClicked -> emit(CreateWishlistEffect.NavigateBack)
            else -> Unit
        }
    }

    private fun save(): Job = viewModelScope.launch {
        val current = _state.value
        // The check uses the single snapshot read above, so the name that is checked is the same
        // name sent to the use case.
        if (!current.canSave) return@launch
        // The saving flag is set before the suspending call so the UI can show progress while the
        // request runs.
        _state.value = current.copy(isSaving = true)
        when (val result = createWishlist(current.name)) {
            is CreateWishlistUseCase.ResultFavourite.Success -> {
                // A Success result counts only when the first bag ref carries a non-empty id; a
                // null chain or an empty id falls to the failure branch.
                val id = result.bags?.shoppingBagRefList?.shoppingBagRef?.firstOrNull()?.bagId
                if (!id.isNullOrEmpty()) {
                    emit(CreateWishlistEffect.ShowMessage("Wishlist created"))
                    emit(CreateWishlistEffect.NavigateBack)
                } else {
                    // The state is read again instead of reusing the snapshot, so name edits made
                    // while saving are kept.
                    _state.value = _state.value.copy(isSaving = false)
                    emit(CreateWishlistEffect.ShowMessage("Failed"))
                }
            }
            is CreateWishlistUseCase.ResultFavourite.Failure -> {
                _state.value = _state.value.copy(isSaving = false)
                emit(CreateWishlistEffect.ShowMessage("Failed"))
            }
            is CreateWishlistUseCase.ResultFavourite.ValidationError -> TODO()
            else -> Unit
        }
    }

    /**
     * Each effect is sent from its own coroutine in the view model scope, so callers never
     * suspend.
     */
    private fun emit(effect: CreateWishlistEffect): Job = viewModelScope.launch { _effects.send(effect) }
}
