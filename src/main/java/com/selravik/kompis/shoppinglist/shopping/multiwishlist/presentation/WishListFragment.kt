/*
 * Declares an empty WishListFragment class that has no members or behaviour.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

class WishListFragment
