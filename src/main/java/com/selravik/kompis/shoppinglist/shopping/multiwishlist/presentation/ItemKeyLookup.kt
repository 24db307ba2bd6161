/*
 * Maps a list index to a key by passing the entry at that index to key.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef

internal class ItemKeyLookup(private val key: (Any?) -> Any, private val items: List<ShoppingBagRef?>) : (Int) -> Any? { override fun invoke(index: Int): Any = key(items[index]) }
