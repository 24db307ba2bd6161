/*
 * Embeds the XML shopping list header in Compose through view binding, at full width and wrapped
 * height, and binds it to a StoreItemViewModel. Clicks on the header root go to the view model.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.selravik.kompis.shoppinglist.StoreItemViewModel
import com.selravik.kompis.shoppinglist.databinding.ShoppingListHeaderBinding

@Composable
fun StoreSelection(
    context: Context = LocalContext.current,
    vm: StoreItemViewModel
) {
    return AndroidViewBinding(
        ShoppingListHeaderBinding::inflate, modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
    ) {
        storeItem = vm
        // The update block runs on each recomposition, and invalidateAll makes the binding
        // re-evaluate every expression against the newly set view model.
        invalidateAll()
        root.setOnClickListener {
            vm.onStoreItemClick(root)
        }
    }

}
