/*
 * Form state for naming a wishlist, with a derived count and save permission.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

data class CreateWishlistUiState(
    val name: String = "",
    val error: String? = null,
    val isSaving: Boolean = false,
    val maxLen: Int = 20
) {
    /**
     * Counts trimmed characters, so "  ab " gives 2.
     */
    val count: Int get() = name.trim().length
    /**
     * A name of only spaces trims to empty, so saving stays off.
     */
    val canSave: Boolean get() = error == null && name.trim().isNotEmpty() && !isSaving
}
