/*
 * Gives a wishlist name its own type, separate from a plain String.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.model

@JvmInline
value class WishlistName(val value: String)
