/*
 * Callback that a product list uses to add a row's item to the shopping cart or the shopping list,
 * passing the row position.
 */
package com.selravik.kompis.base.util

import com.selravik.kompis.base.products.model.RetailItemCommunication

interface ProductListClickListener {
    fun addToShoppingCart(position: Int, retailItemCommunication: RetailItemCommunication)
    fun addToShoppingList(position: Int, retailItemCommunication: RetailItemCommunication)

}
