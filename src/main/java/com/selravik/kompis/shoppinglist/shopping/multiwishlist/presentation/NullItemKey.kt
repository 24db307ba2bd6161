/*
 * A function that ignores its argument and always returns null.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

internal object NullItemKey : (Any?) -> Any? { override fun invoke(item: Any?): Any? = null }
