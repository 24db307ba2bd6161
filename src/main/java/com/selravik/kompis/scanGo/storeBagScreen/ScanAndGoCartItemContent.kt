/*
 * Renders one row of the bag list by index. When the scanned item carries retail data, it draws an
 * ArtProductCard wired to the bag view model through a quantity listener and an item-bound
 * collected listener, followed by a gray divider.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.scanGo.component.ArtProductCard
import com.selravik.vision.R

class ScanAndGoCartItemContent(
    private val artProducts: List<ScanGoInfo.ScanItem>,
    private val sharedViewModel: ScanAndGoDataSharedViewModel,
    private val viewModel: ShoppingBagStoreViewModel
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val artProduct = artProducts[index]
        // An item with null retail data produces no composable output, not even a divider.
        artProduct.mRetailItemCom?.let { retailItemCommunication ->
            ArtProductCard(
                sharedViewModel,
                viewModel,
                artProduct,
                QuantityChangeListener(
                    viewModel, retailItemCommunication),
                ItemCollectedChangeListener(
                    viewModel, artProduct)
            )
            // With three items, indices 0 and 1 get a divider and index 2 (lastIndex) does not, so
            // none trails the final card.
            if (index < artProducts.lastIndex) {
                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.gray))
            }
        }
    }
}
