/*
 * Maps a list index to a content type by passing that index's entry to contentType.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef

internal class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<ShoppingBagRef?>) : (Int) -> Any? { override fun invoke(index: Int): Any? = contentType(items[index]) }
