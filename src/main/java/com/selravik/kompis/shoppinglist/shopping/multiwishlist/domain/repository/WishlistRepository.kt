/*
 * Declares a suspending operation that creates a wishlist from a WishlistName.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.repository

import com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.model.WishlistName

interface WishlistRepository {
    /**
     * Success carries no value, so the Result only tells success from failure.
     */
    suspend fun createWishlist(name: WishlistName): Result<Unit>
}
