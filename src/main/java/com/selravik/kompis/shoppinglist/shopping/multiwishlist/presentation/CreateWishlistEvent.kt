/*
 * User inputs on this screen: editing the name, pressing save or pressing back.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

sealed interface CreateWishlistEvent {
    data class NameChanged(val value: String) : CreateWishlistEvent
    data object SaveClicked : CreateWishlistEvent
    data object BackClicked : CreateWishlistEvent
}
