/*
 * One-off screen actions: show a message or navigate back.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

sealed interface CreateWishlistEffect {
    data class ShowMessage(val msg: String) : CreateWishlistEffect
    data object NavigateBack : CreateWishlistEffect
}
