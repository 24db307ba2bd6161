/*
 * Sealed set of UI entries: a single header object, or a named category holding retail items.
 */
package com.selravik.product

import com.selravik.kompis.base.products.model.RetailItemCommunication

sealed class UiItem {
    object HeaderTop: UiItem()
    data class Category(val name: String, val items: List<RetailItemCommunication>): UiItem();
}
