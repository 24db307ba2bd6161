/*
 * Renders one row of a lazy list for a given index. The bag reference at that index is paired with
 * its item list from the shared ShoppingBags. Both are then handed, with the two click callbacks,
 * to BagRow.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags

internal class BagRowItemContent(
    private val items: List<ShoppingBagRef?>,
    private val bags: ShoppingBags,
    private val onItemClick: (bagId: String, bagName: String?) -> Unit,
    private val onMoreClick: (menuId: String, bagId: String, bagName: String) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val bag = items[index]
        // The item list is looked up before the bag itself is required to be non-null.
        val bagItems = bags.getShoppingBagItemList(bag?.bagId)
        // A null entry makes the !! throw here; an index outside items throws earlier.
        BagRow(bag!!, bagItems, onItemClick, onMoreClick)
    }
}
