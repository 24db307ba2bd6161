/*
 * A no-op action that takes no arguments and returns Unit.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

internal object FavouriteListRouteEmptyAction : () -> Unit { override fun invoke() = Unit }
